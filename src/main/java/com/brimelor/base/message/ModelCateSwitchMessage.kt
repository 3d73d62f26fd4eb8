/*
 * Message that pairs a module code with a category id; the companion holds two module codes,
 * decoded once when the companion is initialized.
 */
package com.brimelor.base.message

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
class ModelCateSwitchMessage(
    val modelCode: String, // 模块编号
    val categoryId: String // 类型id
) {
    companion object{
        // 模块编号
        // 视频
        @JvmField
        val MODEL_VIDEO: String = StringDecoder.decode("BQUI")
        // 图片
        @JvmField
        val MODEL_IMAGE: String = StringDecoder.decode("BQUK")
    }
}
