package com.quaronia.finevideo.ui.activity

private class CommonCashAdCloseCallback(
    private val activity: MainActivity
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        with(activity) {
            restorePendingReward()
            playCashFlyAnim()
            triggerRefreshCashFloat()
        }
    }
}

/** The close callback of [MainActivity.commonCashAd]; the class stays private to this file. */
internal fun commonCashAdCloseCallback(activity: MainActivity): (Boolean) -> Unit = CommonCashAdCloseCallback(activity)
