package com.quaronia.finevideo.module.making.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

/**
 * 预测宝宝信息
 */
@Keep
data class BabyPredictInfo(
    // 父亲文件路径
    val fatherFilePath: String?,
    // 母亲文件路径
    val motherFilePath: String?,
    // 预测结果文件路径
    val completedFilePath: String,

    val girlTemplateFaceId: String?, //女儿
    val girlModelId: String?,
    val girlProjectId: String?,

    val boyTemplateFaceId: String?,
    val boyModelId: String?,
    val boyProjectId: String?,

    val isSelectGirl: Boolean,
) {
    override fun toString(): String {
        return StringDecoder.decode("", "") + fatherFilePath +
            StringDecoder.decode("", "") + motherFilePath +
            StringDecoder.decode("", "") + completedFilePath +
            StringDecoder.decode("", "") + girlTemplateFaceId +
            StringDecoder.decode("", "") + girlModelId +
            StringDecoder.decode("", "") + girlProjectId +
            StringDecoder.decode("", "") + boyTemplateFaceId +
            StringDecoder.decode("", "") + boyModelId +
            StringDecoder.decode("", "") + boyProjectId +
            StringDecoder.decode("", "") + isSelectGirl + ")"
    }
}
