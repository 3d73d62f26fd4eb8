package com.quaronia.business.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// The bodies of TCNetHelper's other requests, each field under the name the API reads. Written
// from TCNetHelper (not in the first commit).

/** SegmentPortraitPic: the picture whose portrait is cut out. */
@Keep
data class TCSegmentPortraitPic(@SerializedName("Image") val image: String)

/** ImageModeration: the picture checked. */
@Keep
data class TCImageModerationRequest(@SerializedName("Image") val image: String)

/** DetectFaceAttributes: at most maxFaceNum faces of the picture, with their attributes when needFaceAttributes is 1. */
@Keep
data class TCDetectFaceAttributesRequest(
    @SerializedName("MaxFaceNum") val maxFaceNum: Int,
    @SerializedName("Image") val image: String,
    @SerializedName("NeedFaceAttributes") val needFaceAttributes: Int
)

/** QueryVideoFaceFusionJob: the fusion job asked about. */
@Keep
data class TCQueryVideoFaceFusionJobRequest(@SerializedName("JobId") val jobId: String)

/** QueryVideoJob: the face-driven job asked about. */
@Keep
data class TCQueryVideoJobRequest(@SerializedName("JobId") val jobId: String)

/** CancelVideoFaceFusionJob: the fusion job cancelled. */
@Keep
data class TCCancelVideoRequest(@SerializedName("JobId") val jobId: String)

/** CancelVideoJob: the face-driven job cancelled. */
@Keep
data class TCCancelVideoJobRequest(@SerializedName("JobId") val jobId: String)
