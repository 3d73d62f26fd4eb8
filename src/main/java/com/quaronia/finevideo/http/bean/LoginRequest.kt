package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** A login; type 0 is the guest (device) login, type 2 a phone with its code. */
@Keep
class LoginRequest(val type: Int, val code: String? = null, val phone: String? = null) : BaseRequestData()

/** Asks the server to send a login code to phone. */
@Keep
class AuthCodeRequestData(val phone: String) : BaseRequestData()
