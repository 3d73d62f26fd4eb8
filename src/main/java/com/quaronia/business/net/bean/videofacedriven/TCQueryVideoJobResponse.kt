package com.quaronia.business.net.bean.videofacedriven

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quaronia.business.net.bean.TCVisualError

/** The answer to QueryVideoJob: the error when the job cannot be told. Written from TCNetHelper (not in the first commit). */
@Keep
data class TCQueryVideoJobResponse(@SerializedName("Response") val response: Response = Response()) {
    @Keep
    data class Response(
        @SerializedName("Error") val error: TCVisualError? = null
    )
}
