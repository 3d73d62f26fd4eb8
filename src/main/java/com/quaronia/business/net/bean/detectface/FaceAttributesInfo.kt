package com.quaronia.business.net.bean.detectface

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A detected face's attributes: its age and gender (0 to 100, 50 and over male). */
@Keep
data class FaceAttributesInfo(
    @SerializedName("Age") val age: Int = 0,
    @SerializedName("Gender") val gender: Int = 0
)
