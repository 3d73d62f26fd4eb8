/*
 * Connects an OSS upload callback to a suspended caller, resuming it with the uploaded url on
 * success.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import kotlin.coroutines.Continuation
import unnamed.Logger
import unnamed.OssUploadCallback
import unnamed.StringDecoder

class I2VUploadCallback(private val continuation: Continuation<String>) :
    OssUploadCallback {

    override fun onFailed() {
        // Failure resumes with an empty string instead of an exception, so callers must check for
        // it.
        continuation.resumeWith(Result.success(""))
    }

    override fun onSuccess(url: String) {
        Logger.i(
            StringDecoder.decode("fQdufVdUQVdG"),
            StringDecoder.decode("0I2y0Y6Y1KmK07y/07qo1LirGBVNR14YDBI=") + url
        )
        continuation.resumeWith(Result.success(url))
    }

}
