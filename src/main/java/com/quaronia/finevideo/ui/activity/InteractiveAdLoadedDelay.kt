package com.quaronia.finevideo.ui.activity

import kotlinx.coroutines.delay

private suspend fun MainActivity.showInteractiveAdAfterDelay() {
    delay(2000L)
    interactiveAd?.show(this)
}

/** Shows [MainActivity.interactiveAd] 2 s on; the function stays private to this file. */
internal suspend fun showInteractiveAdLater(activity: MainActivity) = activity.showInteractiveAdAfterDelay()
