package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** A login; type 0 is the guest (device) login. */
@Keep
class LoginRequest(val type: Int) : BaseRequestData()
