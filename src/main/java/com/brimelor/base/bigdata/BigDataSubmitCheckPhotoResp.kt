package com.brimelor.base.bigdata

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import unnamed.StringDecoder

@Serializable
@Keep
data class BigDataSubmitCheckPhotoResp(
    var requestId: String
) {
    override fun toString(): String {
        return StringDecoder.decode("") + requestId + ")"
    }
}
