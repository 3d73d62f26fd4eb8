/*
 * Request body pairing a Base64 image with an attribute-type string decoded by default.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class TCDetectFaceAttributesRequest(
    val Image: String, // 图片的Base64编码
    val FaceAttributesType: String = StringDecoder.decode("Z11ZRVc=")
)
