package com.quaronia.finevideo.ui.activity

private object EmptyCashAdLoadingCallback : Function0<Unit> {
    override fun invoke() = Unit
}
