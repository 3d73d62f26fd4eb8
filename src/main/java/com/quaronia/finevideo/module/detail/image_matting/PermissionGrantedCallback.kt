package com.quaronia.finevideo.module.detail.image_matting

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PermissionGrantedCallback(private val continuation: Continuation<Boolean>) :
    () -> Unit {
    override fun invoke() {
        continuation.resume(true)
    }
}
