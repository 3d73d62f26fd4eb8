package com.quaronia.finevideo.module.detail.face

import kotlin.coroutines.resume

internal class CameraPermissionGrantedAction(
    private val continuation: kotlin.coroutines.Continuation<Boolean>
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        continuation.resume(true)
    }
}
