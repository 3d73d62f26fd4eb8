/*
 * Holds sex and age descriptions, which stay null until set, and an age description list that
 * starts empty.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class UserInfoBean {
    var sexDesc: String? = null
    var ageDesc: String? = null
    var ageDescList: ArrayList<String> = ArrayList()
}
