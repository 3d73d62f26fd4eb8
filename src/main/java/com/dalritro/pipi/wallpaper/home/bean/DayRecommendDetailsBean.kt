package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import java.util.ArrayList

import unnamed.ExecTarget

@Keep
class DayRecommendDetailsBean(var type: Int = 0) : ExecTarget {

    var tagDes: String? = null

    var dayStr: String? = null
    var yyyyStr: String? = null
        private set

    var ddStr: String? = null
        private set

    var mmStr: String? = null
        private set

    var wallpaperList: ArrayList<WallPaperBean>? = null

    override val itemType: Int
        get() = type

}
