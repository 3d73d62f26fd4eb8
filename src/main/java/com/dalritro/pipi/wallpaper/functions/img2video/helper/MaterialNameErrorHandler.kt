/*
 * Error handler for an AndroidScope that ignores the throwable and resumes the waiting
 * continuation with an empty string.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.scope.AndroidScope
import kotlin.coroutines.Continuation

class MaterialNameErrorHandler(private val cont: Continuation<String>) :
    (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, e: Throwable) {
        cont.resumeWith(Result.success(""))
    }
}
