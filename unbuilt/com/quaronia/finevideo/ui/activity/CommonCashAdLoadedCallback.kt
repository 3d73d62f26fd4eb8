package com.quaronia.finevideo.ui.activity

private class CommonCashAdLoadedCallback(
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.commonCashAd?.show(activity)
    }
}
