package com.quaronia.business.net.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName


/** The answer to ImageModeration: the error when the picture cannot be checked. Written from TCNetHelper (not in the first commit). */
@Keep
data class TCImageModerationResponse(@SerializedName("Response") val response: Response = Response()) {
    @Keep
    data class Response(
        @SerializedName("Error") val error: TCVisualError? = null
    )
}
