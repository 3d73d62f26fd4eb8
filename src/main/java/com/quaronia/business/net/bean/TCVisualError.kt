package com.quaronia.business.net.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The error a Tencent Cloud vision API answers with: its code (such as FailedOperation.DetectNoFace) and message. */
@Keep
data class TCVisualError(
    @SerializedName("Code") val code: String = "",
    @SerializedName("Message") val message: String = ""
)
