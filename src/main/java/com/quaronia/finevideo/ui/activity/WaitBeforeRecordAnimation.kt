package com.quaronia.finevideo.ui.activity

import kotlinx.coroutines.delay

internal suspend fun waitBeforeRecordAnimation() = delay(3000)
