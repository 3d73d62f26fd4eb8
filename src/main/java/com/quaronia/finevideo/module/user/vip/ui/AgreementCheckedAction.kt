package com.quaronia.finevideo.module.user.vip.ui

internal class AgreementCheckedAction(private val dialog: VipSubscribePlanDialog) :
    () -> Unit {
    override fun invoke() {
        with(dialog) {
            getBinding().cbPaymentAgreement.isChecked = true
            onPayRequested()
        }
    }
}
