package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import unnamed.StringDecoder
import java.io.Serializable

@kotlinx.serialization.Serializable
@Keep
data class PhotoFaceResp(
    val faceImgUrls: List<String>,
    val urls: List<String>,
    val faceSizeList: List<Int>
) : Serializable {
    override fun toString(): String {
        return StringDecoder.decode("") + faceImgUrls +
                StringDecoder.decode("") + urls +
                StringDecoder.decode("") + faceSizeList + ")"
    }

}
