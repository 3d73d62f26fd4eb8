package com.quaronia.finevideo.ui.activity

internal class ShowExitAdAction(private val activity: VipActivity) : () -> Unit {
    override fun invoke() {
        activity.adLoader?.show(activity)
    }
}
