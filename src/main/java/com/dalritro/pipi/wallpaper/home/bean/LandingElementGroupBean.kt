package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class LandingElementGroupBean : Serializable {
    var groupCode: String? = null

    var groupName: String? = null

    var elementTotal: Int = 0

    var elements: ArrayList<LandingElementBean> = ArrayList()

    var imgUrl: String? = null
}
