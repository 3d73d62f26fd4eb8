package com.quaronia.finevideo.module.detail.face

internal object AdLoadingNoOpAction : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
    }
}
