package com.quaronia.business.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quaronia.business.net.bean.TCVisualError

/**
 * The answer to a FuseFace request: the fused picture (Base64), or the error when there is none.
 * Written from its callers (not in the first commit).
 */
@Keep
data class TCServiceFuseFaceResponse(@SerializedName("Response") val response: Response = Response()) {
    @Keep
    data class Response(
        @SerializedName("FusedImage") val fusedImage: String? = null,
        @SerializedName("Error") val error: TCVisualError? = null
    )
}
