package com.luck.picture.lib

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.brimelor.base.oss.OssParameters
import unnamed.OssUploader

/**
 * The dual-face check's upload step ([DualFaceMediaExecHelper.uploadToOss]): the media's cache copy goes to OSS
 * under its file name, as the face-change upload puts it; the continuation gets the object's URL, or "" when
 * the upload fails.
 */
internal suspend fun uploadToOssTask(localMedia: LocalMedia, context: Context, cont: Continuation<String>) {
    val parameters = OssParameters()
    parameters.ossFilePath = OssUploader.OssPathConfig.pathPrefix + localMedia.fileName
    parameters.contentType = OssUploader.OssPathConfig.folder
    parameters.path = localMedia.cacheFileName
    cont.resume(OssUploader.uploadAwait(context, parameters))
}
