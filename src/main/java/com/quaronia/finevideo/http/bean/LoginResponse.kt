package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/** The logged-in user: id, session token and how the account was registered (0 guest). */
@Keep
data class LoginResponse(
    val userId: String = "",
    val token: String = "",
    val registerType: Int = 0
) : Serializable
