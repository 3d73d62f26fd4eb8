package com.quaronia.finevideo.module.detail.face

import kotlin.coroutines.resume

internal class CameraPermissionDeniedAction(
    private val continuation: kotlin.coroutines.Continuation<Boolean>
) : kotlin.jvm.functions.Function1<MutableList<String>, kotlin.Unit> {
    override fun invoke(deniedPermissions: MutableList<String>) {
        continuation.resume(false)
    }
}
