package com.quaronia.finevideo.ui.activity

internal object ShowInteractiveAdPredicate : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean = true
}
