package com.quaronia.business.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quaronia.business.net.bean.TCVisualError

/** The answer to SegmentPortraitPic: the portrait cut out of the picture (Base64), or the error. Written from TCNetHelper (not in the first commit). */
@Keep
data class TCSegmentPortraitPicResponse(@SerializedName("Response") val response: Response = Response()) {
    @Keep
    data class Response(
        @SerializedName("ResultImage") val resultImage: String? = null,
        @SerializedName("Error") val error: TCVisualError? = null
    )
}
