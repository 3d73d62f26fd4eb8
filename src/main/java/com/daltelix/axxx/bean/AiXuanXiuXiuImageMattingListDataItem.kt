package com.daltelix.axxx.bean

import androidx.annotation.Keep

import java.io.Serializable

import unnamed.StringDecoder

@Keep
data class AiXuanXiuXiuImageMattingListDataItem(
    val cid: Long,
    val materialList: List<AiXuanXiuXiuImageMattingMaterial>,
    val name: String
) : Serializable {
    override fun toString(): String {
        return StringDecoder.decode("") + cid +
                StringDecoder.decode("") + materialList +
                StringDecoder.decode("") + name +
                ")"
    }
}
