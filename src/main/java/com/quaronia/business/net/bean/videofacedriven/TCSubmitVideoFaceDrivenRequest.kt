package com.quaronia.business.net.bean.videofacedriven

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** SubmitVideoFaceDrivenJob: the still picture that drives the model video. Written from TCNetHelper (not in the first commit). */
@Keep
data class TCSubmitVideoFaceDrivenRequest(
    @SerializedName("Image") val image: String,
    @SerializedName("ModelId") val modelId: String,
    @SerializedName("ProjectId") val projectId: String,
    @SerializedName("DisableGlobalDriven") val disableGlobalDriven: String
)
