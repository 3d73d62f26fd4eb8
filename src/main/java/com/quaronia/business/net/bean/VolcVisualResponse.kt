package com.quaronia.business.net.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The image cloud's answer: its code (10000 is success), message and the pictures or video made. */
@Keep
data class VolcVisualResponse(
    val code: Int = 0,
    val message: String = "",
    val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("binary_data_base64") val images: List<String> = emptyList(),
        val video: String = ""
    ) {
        /** The first picture made (Base64). */
        val image: String get() = images.firstOrNull().orEmpty()
    }
}

/** Temporary credentials for the image cloud, from the app's server. */
@Keep
data class VolcTempKeyBean(
    val accessKeyId: String = "",
    val secretAccessKey: String = "",
    val sessionToken: String = ""
)
