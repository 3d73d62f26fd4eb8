package com.quaronia.finevideo.ui.activity

internal class AgreeAndPurchaseAction(private val activity: VipActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.cbPaymentAgreement.isChecked = true
        activity.startPurchaseFlow()
    }
}
