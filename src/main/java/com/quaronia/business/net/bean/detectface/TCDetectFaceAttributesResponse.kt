package com.quaronia.business.net.bean.detectface

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quaronia.business.net.bean.TCVisualError

/** The answer to DetectFaceAttributes: the error when no face can be told. Written from TCNetHelper (not in the first commit). */
@Keep
data class TCDetectFaceAttributesResponse(@SerializedName("Response") val response: Response = Response()) {
    @Keep
    data class Response(
        @SerializedName("Error") val error: TCVisualError? = null
    )
}
