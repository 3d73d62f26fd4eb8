package com.quaronia.business.bean.videofacedriven

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quaronia.business.net.bean.TCVisualError

/** The answer to CancelVideoJob: the error when the job was not cancelled. Written from TCNetHelper (not in the first commit). */
@Keep
data class TCCancelVideoJobResponse(@SerializedName("Response") val response: Response = Response()) {
    @Keep
    data class Response(
        @SerializedName("Error") val error: TCVisualError? = null
    )
}
