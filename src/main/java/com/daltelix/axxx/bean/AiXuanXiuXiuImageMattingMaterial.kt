package com.daltelix.axxx.bean

import androidx.annotation.Keep

import java.io.Serializable

import unnamed.StringDecoder

@Keep
data class AiXuanXiuXiuImageMattingMaterial(
    val coverUrl: String,
    val extraJsonUrl: String,
    val name: String,
    val uiJsonUrl: String,
    val videoUrl: String,
    val visitCount: String
) : Serializable {
    override fun toString(): String {
        return StringDecoder.decode("") + coverUrl +
                StringDecoder.decode("") + extraJsonUrl +
                StringDecoder.decode("") + name +
                StringDecoder.decode("") + uiJsonUrl +
                StringDecoder.decode("") + videoUrl +
                StringDecoder.decode("") + visitCount +
                ")"
    }
}
