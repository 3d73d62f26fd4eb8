package com.quaronia.business.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quaronia.business.net.bean.TCVisualError

/**
 * The answer to a face transform (FT) request: the picture made (Base64), or the error when there
 * is none. Written from its callers (not in the first commit).
 */
@Keep
data class TCServiceFTResponse(@SerializedName("Response") val response: Response = Response()) {
    @Keep
    data class Response(
        @SerializedName("ResultImage") val resultImage: String? = null,
        @SerializedName("Error") val error: TCVisualError? = null
    )
}
