package com.quaronia.finevideo.module.user

import androidx.annotation.Keep

@Keep
data class NewUserStatusBean(val userStatus: Int)
