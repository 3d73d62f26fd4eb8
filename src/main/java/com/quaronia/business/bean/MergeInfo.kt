package com.quaronia.business.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One face of a FuseFace request: the template's face it replaces and the user's photo (Base64)
 * or its address. Written from its callers (not in the first commit).
 */
@Keep
data class MergeInfo(
    @SerializedName("TemplateFaceID") val templateFaceId: String = "",
    @SerializedName("Image") val base64: String? = null,
    @SerializedName("Url") val url: String? = null
)
