package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The logged-in user: id, session token and how the account was registered (0 guest); the profile
 * (avatar, nickname, bound phone), the VIP state (days to its end, 0 none; the end as text;
 * isAutoRenewal 1: renewed by itself; vipContext, the server's line for non-members) and how many
 * templates the user has collected; the profile page's fields: vip (above 0: a member, with its end as
 * vipExpireTime), gender (1 male, 2 female, 0 unset), province, city and describe (the self-description).
 */
@Keep
data class LoginResponse @JvmOverloads constructor(
    val userId: String = "",
    val token: String = "",
    val registerType: Int = 0,
    val avatarUrl: String = "",
    val nickname: String = "",
    val phone: String = "",
    val vipExpireDay: Long = 0L,
    val vipExpireTimeStr: String = "",
    val isAutoRenewal: Int = 0,
    val vipContext: String = "",
    val collectCount: Int = 0,
    val vip: Int = 0,
    val vipExpireTime: String = "",
    val gender: Int = 0,
    val province: String = "",
    val city: String = "",
    val describe: String = ""
) : Serializable
