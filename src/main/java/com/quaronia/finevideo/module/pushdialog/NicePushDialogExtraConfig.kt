package com.quaronia.finevideo.module.pushdialog

import androidx.annotation.Keep

@Keep
data class NicePushDialogExtraConfig(
    val duration: Int,
    val dailyShowTimes: Int,
    val showInterval: Int
)
