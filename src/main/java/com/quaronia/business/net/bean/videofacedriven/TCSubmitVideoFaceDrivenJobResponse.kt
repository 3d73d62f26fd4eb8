package com.quaronia.business.net.bean.videofacedriven

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quaronia.business.net.bean.TCVisualError

/** The answer to SubmitVideoFaceDrivenJob: the id of the job made (for queryVideoJob and cancelVideoJob), or the error. Written from TCNetHelper (not in the first commit). */
@Keep
data class TCSubmitVideoFaceDrivenJobResponse(@SerializedName("Response") val response: Response = Response()) {
    @Keep
    data class Response(
        @SerializedName("JobId") val jobId: String? = null,
        @SerializedName("Error") val error: TCVisualError? = null
    )
}
