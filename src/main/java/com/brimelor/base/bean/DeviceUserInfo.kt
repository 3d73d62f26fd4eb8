package com.brimelor.base.bean

import androidx.annotation.Keep

@Keep
class DeviceUserInfo {
    var newAble: Boolean = false
    var vip: Int = 0
    var deviceId: String = ""
    var lastLoginDate: String = ""
    var nickName: String = ""
    var prdId: String = ""
    var userId: String = ""
    var vipDate: String? = ""
}
