package com.brimelor.wallpaper.utils

/**
 * 保存到相册失败的原因：下载或写入相册时的异常
 */
class MediaSaveError(message: String, cause: Throwable? = null) : Exception(message, cause)
