package com.quaronia.finevideo.ui.activity

internal class ShowTryoutAdAction(private val activity: VipActivity) : () -> Unit {
    override fun invoke() {
        activity.adLoader?.show(activity)
    }
}
