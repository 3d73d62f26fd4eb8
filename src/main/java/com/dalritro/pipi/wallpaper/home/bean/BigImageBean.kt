package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class BigImageBean : Serializable {
    var width: String ? = ""
    var height: String ? = ""
    var index = 0
    var img_url: String ? = ""
    var imgUrl: String = ""
}
