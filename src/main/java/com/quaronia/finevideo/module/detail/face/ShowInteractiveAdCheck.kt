package com.quaronia.finevideo.module.detail.face

internal object ShowInteractiveAdCheck : kotlin.jvm.functions.Function1<Boolean, Boolean> {
    override fun invoke(result: Boolean): Boolean {
        return true
    }
}
