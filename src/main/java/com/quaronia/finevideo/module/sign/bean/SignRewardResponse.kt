package com.quaronia.finevideo.module.sign.bean

import androidx.annotation.Keep

/** The server's answer to a sign-in: the money it gave. */
@Keep
class SignRewardResponse(val money: String? = null)
