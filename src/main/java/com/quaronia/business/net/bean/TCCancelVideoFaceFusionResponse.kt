package com.quaronia.business.net.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName


/** The answer to CancelVideoFaceFusionJob: the error when the job was not cancelled. Written from TCNetHelper (not in the first commit). */
@Keep
data class TCCancelVideoFaceFusionResponse(@SerializedName("Response") val response: Response = Response()) {
    @Keep
    data class Response(
        @SerializedName("Error") val error: TCVisualError? = null
    )
}
