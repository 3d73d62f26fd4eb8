package com.quaronia.finevideo.module.user.vip.ui

private class AgreementCheckedAction(private val dialog: VipSubscribePlanDialog) :
    () -> Unit {
    override fun invoke() {
        with(dialog) {
            getBinding().cbPaymentAgreement.isChecked = true
            onPayRequested()
        }
    }
}
