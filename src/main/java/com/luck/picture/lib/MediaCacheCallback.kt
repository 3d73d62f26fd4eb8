/*
 * Adapts a compression listener to a suspended coroutine. On success the output path is stored on
 * the media and the caller resumes with true. On error a toast is shown and the caller resumes
 * with false. onStart does nothing.
 */
package com.luck.picture.lib

import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.constants.Tag
import java.io.File
import kotlin.coroutines.Continuation as SuspendContinuation
import top.zibin.luban.OnCompressListener as DownloadCallback
import unnamed.StringDecoder

class MediaCacheCallback(private val media: LocalMedia, private val continuation: SuspendContinuation<Boolean>) :
    DownloadCallback {
    override fun onStart() {
    }

    override fun onError(index: Int, e: Throwable?) {
        ToastUtils.showShort(StringDecoder.decode("0a6G0ru/1Ly/04mR0I661IqM"))
        continuation.resumeWith(Result.success(false))
    }

    override fun onSuccess(index: Int, file: File?) {
        Tag.log(StringDecoder.decode("UU1dVn9dVVtVFAsGFde2utWIndOwpdeyrg=="))
        // A null output file still resumes with true but leaves an empty cache name.
        media.cacheFileName = file?.absolutePath ?: ""
        continuation.resumeWith(Result.success(true))
    }
}
