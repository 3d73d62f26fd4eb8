package com.quaronia.business.net.bean.detectface

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quaronia.business.net.bean.TCVisualError

/** Tencent Cloud's DetectFace answer: the faces found, or the error. */
@Keep
data class TCDetectFaceResponse(
    @SerializedName("Response") val response: DetectFaceResult
)

@Keep
data class DetectFaceResult(
    @SerializedName("FaceInfos") val faceInfos: List<DetectedFaceInfo>? = null,
    @SerializedName("Error") val error: TCVisualError? = null
)

/** One face found, with its attributes when they were asked for. */
@Keep
data class DetectedFaceInfo(
    @SerializedName("FaceAttributesInfo") val faceAttributesInfo: FaceAttributesInfo? = null
)
