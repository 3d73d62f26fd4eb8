package com.quaronia.finevideo.module.main.template.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class PhotoStudioTabItem(
    val actionType: Int,
    val channels: String,
    val id: String,
    val lockType: Int,
    val name: String,
    val needAd: Int,
    val type: Int,
    val classifyUrl :String?
){
    override fun toString(): String {
        return StringDecoder.decode("", "") + actionType + StringDecoder.decode(
            "",
            ""
        ) + channels + StringDecoder.decode("", "") + id + StringDecoder.decode(
            "",
            ""
        ) + lockType + StringDecoder.decode("", "") + name + StringDecoder.decode(
            "",
            ""
        ) + needAd + StringDecoder.decode("", "") + type + StringDecoder.decode(
            "",
            ""
        ) +classifyUrl+ ")"
    }
}
