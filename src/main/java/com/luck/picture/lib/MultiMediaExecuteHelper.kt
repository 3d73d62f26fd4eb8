package com.luck.picture.lib

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.tc.DetectResponse
import com.brimelor.base.tc.TCFuncUtils
import com.brimelor.base.tc.TCKeyBean
import com.brimelor.base.tc.TCNetServer
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.base.expand.executeCached
import com.brimelor.wallpaper.base.expand.runOnMainThread
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.brimelor.base.tc.FaceDetectCallback as DetectCallback
import unnamed.EventTracker4 as EventReporter
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import top.zibin.luban.OnRenameListener
import unnamed.ResultCallback
import unnamed.MediaCallback as StringCallback
import unnamed.StringDecoder

object MultiMediaExecuteHelper {

    @Keep
    data class MediaCheckResult(
        val result: Boolean,
        val failMsg: String
    )

    interface MediaCheckCallback {
        fun onResults(results: List<MediaCheckResult>)
        fun onAllPassed(medias: List<LocalMedia>)
    }

    @Keep
    data class MultiMediaParams(
        val medias: List<LocalMedia>,
        val scene: FunctionScene,
        val getPhotoMode: String,
        val fromPage: PageTag,
        val faceCheckRequired: Boolean = true
    )

    fun checkMedia(
        fragment: Fragment,
        params: MultiMediaParams,
        callback: MediaCheckCallback
    ) {
        val context = fragment.context
        if (context == null) {
            callback.onResults(emptyList())
            return
        }
        execI2VMediaCheck(fragment.viewLifecycleOwner.lifecycleScope, fragment.requireContext(), params, callback)
    }

    fun execI2VMediaCheck(
        scope: CoroutineScope, context: Context, params: MultiMediaParams,
        callback: MediaCheckCallback
    ) {
        scope.launch {
            val results = mutableListOf<MediaCheckResult>()
            val medias = params.medias
            if (medias.isEmpty()) {
                callback.onResults(results)
                return@launch
            }

            val keyBean = TCNetServer.awaitKey()
            if (keyBean == null) {
                results.add(
                    MediaCheckResult(
                        result = false,
                        failMsg = StringDecoder.decode("")
                    )
                )
                callback.onResults(results)
                return@launch
            }

            for (media in medias) {
                val isPhotoToVideoSample = media.i2VSampleOriginUrl.isNullOrEmpty().not()
                if (isPhotoToVideoSample.not()) {
                    if (!prepareCachedMedia(context, media)) {
                        results.add(MediaCheckResult(result = false, failMsg = StringDecoder.decode("")))
                        callback.onResults(results)
                        return@launch
                    }
                }

                if (params.faceCheckRequired && isPhotoToVideoSample.not()) {
                    val detectResponse = detectFace(keyBean, media)
                    if (detectResponse == null) {
                        results.add(
                            MediaCheckResult(
                                result = false,
                                failMsg = StringDecoder.decode("")
                            )
                        )
                        callback.onResults(results)
                        return@launch
                    } else {
                        results.add(MediaCheckResult(result = true, failMsg = ""))
                    }
                } else {
                    results.add(MediaCheckResult(result = true, failMsg = ""))
                }
            }
            callback.onAllPassed(medias)
        }
    }

    private suspend fun prepareCachedMedia(context: Context, media: LocalMedia): Boolean =
        suspendCoroutine { cont ->
            val cacheDirPath = getCacheDirPath(context)
            val cachePath = cacheDirPath + File.separator + media.fileName
            val cacheFile = File(cachePath)
            if (cacheFile.exists()) {
                Tag.log(StringDecoder.decode(""))
                media.cacheFileName = cachePath
                cont.resume(true)
            } else if (isLargeFile(context, media).not()) {
                Tag.log(StringDecoder.decode(""))
                copy2Cache(context, media, cachePath, object : ResultCallback<File, Any> {
                    override fun onSuccess(file: File) {
                        media.cacheFileName = cacheFile.absolutePath
                        cont.resume(true)
                    }

                    override fun onFailure(error: Any?) {
                        ToastUtils.showShort(StringDecoder.decode(""))
                        cont.resume(false)
                    }
                })
            } else {
                Tag.log(StringDecoder.decode(""))
                val paths = resolveLocalPaths(context, media)
                if (paths.size == 0) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    cont.resume(false)
                } else {
                    val fileName = media.fileName
                    Luban.with(context)
                        .load(paths)
                        .ignoreBy(75)
                        .setTargetDir(cacheDirPath)
                        .filter(NonEmptyNotContainsFilter)
                        .setRenameListener(object : OnRenameListener {
                            override fun rename(path: String?): String? {
                                Tag.log(StringDecoder.decode("") + path)
                                return fileName
                            }

                        })
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {

                            }

                            override fun onSuccess(index: Int, file: File?) {
                                Tag.log(StringDecoder.decode(""))
                                media.cacheFileName = file?.absolutePath ?: ""
                                cont.resume(true)
                            }

                            override fun onError(index: Int, e: Throwable?) {
                                ToastUtils.showShort(StringDecoder.decode(""))
                                cont.resume(false)
                            }
                        }).launch()
                }
            }
        }

    private suspend fun detectFace(
        keyBean: TCKeyBean,
        media: LocalMedia
    ): DetectResponse? =
        suspendCoroutine { cont ->
            val picFile = media.cacheFileName
            TCFuncUtils.media2Base64(
                picFile,
                object : StringCallback {
                    override fun onFailed() {
                        ToastUtils.showShort(StringDecoder.decode(""))
                        cont.resume(null)
                    }

                    override fun onSuccess(result: String) {
                        Tag.log(StringDecoder.decode(""))
                        if (TextUtils.isEmpty(result)) {
                            cont.resume(null)
                            return
                        }
                        TCNetServer(keyBean).detectFace(
                            result,
                            5,
                            object : DetectCallback {
                                override fun onFailed() {
                                    EventReporter.report(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        "",
                                        StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                    )
                                    cont.resume(null)
                                }

                                override fun onSuccess(response: DetectResponse) {
                                    Tag.log(StringDecoder.decode(""))
                                    media.detectResponse = response
                                    EventReporter.report(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        "",
                                        StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                    )
                                    cont.resume(response)
                                }
                            })
                    }
                })
        }

    private fun getCacheDirPath(context: Context) = StringBuilder().apply {
        append(context.externalCacheDir?.absolutePath)
        append(File.separator)
        append(StringDecoder.decode(""))
        append(File.separator)
        File(this@apply.toString()).mkdirs()
    }.toString()

    private fun isLargeFile(context: Context, media: LocalMedia): Boolean {
        return media.size > 75 * 1024L
    }

    private fun resolveLocalPaths(context: Context, media: LocalMedia): ArrayList<String> {
        val paths = ArrayList<String>()
        try {
            val mediaUri = Uri.parse(media.smartPath)
            val filePathColumn = arrayOf(StringDecoder.decode(""))
            val cursor: Cursor? =
                context.contentResolver.query(mediaUri, filePathColumn, null, null, null)
            val path = cursor?.use {
                it.moveToFirst()
                val columnIndex = it.getColumnIndex(filePathColumn[0])
                it.getString(columnIndex)
            }
            paths.add(path!!)
        } catch (e: Exception) {
            e.printStackTrace()
            // Fall back to the plain file path when the content query gives nothing usable
            try {
                val path = media.path
                val imageFile = File(path)
                val imageRealPath =
                    if (imageFile.exists() && imageFile.isFile) path else null
                imageRealPath?.let {
                    paths.add(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return paths
    }

    private fun copy2Cache(context: Context, localMedia: LocalMedia, targetFilePath: String, callBack: ResultCallback<File, Any>) {
        executeCached {
            try {
                val mediaUri = Uri.parse(localMedia.smartPath)
                val inputStream = context.contentResolver.openInputStream(mediaUri)
                val destFile = File(targetFilePath)
                val outStream = FileOutputStream(destFile)
                val buffer = ByteArray(1024)
                var byteRead: Int
                outStream.use {
                    inputStream.use {
                        while (inputStream!!.read(buffer).also { byteRead = it } != -1) {
                            outStream.write(buffer, 0, byteRead)
                        }
                    }
                }
                runOnMainThread { callBack.onSuccess(destFile) }
            } catch (e: Exception) {
                e.printStackTrace()
                File(targetFilePath).delete()
                runOnMainThread { callBack.onFailure(null) }
            }
        }
    }
}
