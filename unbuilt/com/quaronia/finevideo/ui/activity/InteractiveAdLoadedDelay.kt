package com.quaronia.finevideo.ui.activity

import kotlinx.coroutines.delay

private suspend fun MainActivity.showInteractiveAdAfterDelay() {
    delay(2000L)
    interactiveAd?.show(this)
}
