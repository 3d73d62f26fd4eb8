package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The logged-in user: id, session token and how the account was registered (0 guest); the profile
 * (avatar, nickname, bound phone), the VIP state (days to its end, 0 none; the end as text;
 * isAutoRenewal 1: renewed by itself; vipContext, the server's line for non-members) and how many
 * templates the user has collected.
 */
@Keep
data class LoginResponse(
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
    val collectCount: Int = 0
) : Serializable
