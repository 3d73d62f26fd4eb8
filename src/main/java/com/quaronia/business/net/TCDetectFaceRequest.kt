package com.quaronia.business.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body of Tencent Cloud's DetectFace request: how many faces to find in the Base64 image, with their
 * attributes (gender, age), which its callers read.
 */
@Keep
data class TCDetectFaceRequest(
    @SerializedName("MaxFaceNum") val maxFaceNum: Int,
    @SerializedName("Image") val image: String,
    @SerializedName("NeedFaceAttributes") val needFaceAttributes: Int = 1
)
