/*
 * Bridges a file-result callback to a suspended coroutine. On success the caller resumes with true
 * after the media's cache path is recorded; on failure it resumes with false after a short toast.
 */
package com.luck.picture.lib

import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlin.coroutines.Continuation as SuspendContinuation
import unnamed.ResultCallback as FileCallback
import unnamed.StringDecoder

class CacheFileCallback(private val media: LocalMedia, private val cacheFile: File,
                        private val continuation: SuspendContinuation<Boolean>) : FileCallback<File, Any?> {
    override fun onFailure(unused: Any?) {
        ToastUtils.showShort(StringDecoder.decode("0a6G0ru/1I620Y2A"))
        // A failure resumes normally with false rather than with an exception.
        continuation.resumeWith(Result.success(false))
    }

    override fun onSuccess(file: File) {
        // The path stored is the constructor's cacheFile, not the file passed in.
        media.cacheFileName = cacheFile.absolutePath
        continuation.resumeWith(Result.success(true))
    }
}
