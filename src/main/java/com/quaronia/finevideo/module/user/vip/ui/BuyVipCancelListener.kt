package com.quaronia.finevideo.module.user.vip.ui

import com.quaronia.finevideo.ui.widget.dialog.BuyVipCancelDialog
import unnamed.StringDecoder

class BuyVipCancelListener(val dialog: VipSubscribePlanDialog) : BuyVipCancelDialog.OnChoiceListener {

    override fun onChoice(confrim: Boolean) {
        if (confrim) {
            dialog.getViewModel().setChannel(
                StringDecoder.decode("", "")
            )
            dialog.getBinding().also {
                it.clBuyVip.performClick()
            }
        } else {
            dialog.getViewModel().setChannel(
                StringDecoder.decode("", "")
            )
        }
    }
}
