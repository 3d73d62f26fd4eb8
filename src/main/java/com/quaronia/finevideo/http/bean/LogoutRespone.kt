package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/**
 * The logout answer: how the user last logged in (the settings page keeps it).
 * Not in the first commit: written from its caller (module/setting/SettingVM).
 */
@Keep
data class LogoutRespone(
    val lastLoginType: Int = 0
)
