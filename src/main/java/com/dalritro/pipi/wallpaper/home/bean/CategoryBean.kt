package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import java.io.Serializable

import unnamed.StringDecoder

@kotlinx.serialization.Serializable
@Keep
class CategoryBean : Serializable {
    var categoryCode: String? = ""
    var categoryName: String? = ""
    var modelCode: String? = ""
    var sort: Int? = 0

    override fun toString(): String {
        return StringDecoder.decode("") + categoryCode +
                StringDecoder.decode("") + categoryName + StringDecoder.decode("") +
                modelCode + StringDecoder.decode("") + sort + ")"
    }


}
