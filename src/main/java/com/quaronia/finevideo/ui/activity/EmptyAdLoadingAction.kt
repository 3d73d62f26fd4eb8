package com.quaronia.finevideo.ui.activity

internal object EmptyAdLoadingAction : () -> Unit {
    override fun invoke() = Unit
}
