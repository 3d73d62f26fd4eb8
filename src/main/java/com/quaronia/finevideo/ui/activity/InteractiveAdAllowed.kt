package com.quaronia.finevideo.ui.activity

private object InteractiveAdAllowed : Function1<Boolean, Boolean> {
    override fun invoke(allowed: Boolean) = true
}
