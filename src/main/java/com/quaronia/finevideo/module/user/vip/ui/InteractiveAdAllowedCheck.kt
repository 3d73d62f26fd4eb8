package com.quaronia.finevideo.module.user.vip.ui

private object InteractiveAdAllowedCheck : (Boolean) -> Boolean {
    override fun invoke(select: Boolean): Boolean {
        return true
    }
}
