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
