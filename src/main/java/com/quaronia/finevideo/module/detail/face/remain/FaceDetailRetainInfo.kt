package com.quaronia.finevideo.module.detail.face.remain

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class FaceDetailRetainInfo(
    val userFlag: Boolean,
) {
    override fun toString(): String {
        return StringDecoder.decode("", "") + userFlag + ")"
    }
}
