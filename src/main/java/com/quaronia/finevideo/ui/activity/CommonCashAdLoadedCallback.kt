package com.quaronia.finevideo.ui.activity

private class CommonCashAdLoadedCallback(
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.commonCashAd?.show(activity)
    }
}

/** The loaded callback of [MainActivity.commonCashAd]; the class stays private to this file. */
internal fun commonCashAdLoadedCallback(activity: MainActivity): () -> Unit = CommonCashAdLoadedCallback(activity)
