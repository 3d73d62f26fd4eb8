package com.quaronia.business.net.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName


/** The answer to SubmitVideoFaceFusionJob: the id of the job made (for the query and cancel calls), or the error. Written from TCNetHelper (not in the first commit). */
@Keep
data class TCSubmitVideoFaceFusionJobResponse(@SerializedName("Response") val response: Response = Response()) {
    @Keep
    data class Response(
        @SerializedName("JobId") val jobId: String? = null,
        @SerializedName("Error") val error: TCVisualError? = null
    )
}
