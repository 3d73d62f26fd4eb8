package com.luck.picture.lib

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.Keep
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
import unnamed.MediaCallback as Base64Callback
import top.zibin.luban.Luban as Compressor
import com.brimelor.base.tc.FaceDetectCallback as DetectCallback
import unnamed.EventTracker4 as EventTracker
import unnamed.LoadingDialogHelper
import unnamed.MediaExecCallback
import top.zibin.luban.OnCompressListener
import unnamed.ResultCallback
import unnamed.SceneMapper
import unnamed.StringDecoder
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale

object MediaExecuteHelper {

    @Keep
    data class Params(
        val localMedia: LocalMedia,
        val scene: FunctionScene,        //发起功能的场景
        val getPhotoMode: String,        //选取方式
        val fromPage: PageTag,           //从哪个页面进入
    )

    private fun queryPaths(context: Context, media: LocalMedia): ArrayList<String> {
        //源头文件
        val list = ArrayList<String>()
        val path = try {
            val uri = Uri.parse(media.smartPath)
            val projection = arrayOf(StringDecoder.decode(""))

            val contentResolver = context.contentResolver
            val cursor = contentResolver.query(uri, projection, null, null, null)
            val path = cursor?.use {
                it.moveToFirst()
                val columnIndex = it.getColumnIndex(projection[0])
                it.getString(columnIndex)
            }
            path!!
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val path = media.path
                val file = File(path)
                if (file.exists() && file.isFile) {
                    path
                } else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        if (path != null) {
            list.add(path)
        }
        return list
    }


    private fun ensureCacheDir(context: Context): String {
        val path = StringBuilder().run {
            append(context.externalCacheDir?.absolutePath)
            append(File.separator)
            append(StringDecoder.decode(""))
            append(File.separator)
            toString()
        }
        val dir = File(path)
        if (dir.mkdirs()) {
        }
        return path
    }

    private fun isAcceptableName(filePath: String): Boolean {
        if (TextUtils.isEmpty(filePath)) return false
        val lowerCaseFilePath = filePath.lowercase(Locale.getDefault())
        return !lowerCaseFilePath.contains(StringDecoder.decode(""))
    }

    private fun logAndReturn(fileName: String, filePath: String): String {
        Tag.log(StringDecoder.decode("") + filePath)
        return fileName
    }


    /**
     * 拷贝到缓存目录
     */
    private fun copyToCache(
        context: Context,
        localMedia: LocalMedia, targetFilePath: String,
        callback: ResultCallback<File, Any?>
    ) {
        executeCached {
            var inputStream: InputStream? = null
            var fileOutputStream: FileOutputStream? = null
            try {
                val originSource = Uri.parse(localMedia.smartPath)
                val contentResolver = context.contentResolver
                inputStream = contentResolver.openInputStream(originSource)
                val targetFile = File(targetFilePath)
                fileOutputStream = FileOutputStream(targetFile)
                val buffer = ByteArray(1024)
                var length: Int
                while (inputStream!!.read(buffer).also { length = it } != -1) {
                    fileOutputStream.write(buffer, 0, length)
                }
                inputStream.close()
                fileOutputStream.close()
                runOnMainThread {
                    callback.onSuccess(targetFile)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                File(targetFilePath).delete()
                runOnMainThread {
                    callback.onFailure(null)
                }
            } finally {
                runCatching { inputStream?.close() }
                runCatching { fileOutputStream?.close() }
            }
        }
    }

    private fun isOversized(context: Context, localMedia: LocalMedia): Boolean {
        return localMedia.size > 75 * 1024
    }

    private fun processMedia(
        context: Context,
        params: Params,
        callback: MediaExecCallback
    ) {
        val dirPath = ensureCacheDir(context)
        //目标文件名
        val targetFilePath = dirPath + File.separator + params.localMedia.fileName
        val file = File(targetFilePath)
        if (!file.exists()) {
            //缓存文件不存在
            if (isOversized(context, params.localMedia)) {
                Tag.log(StringDecoder.decode(""))
                val path = queryPaths(context, params.localMedia)
                if (path.size == 0) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    callback.onFailed()
                } else {
                    val fileName = params.localMedia.fileName

                    Compressor.with(context)
                        .load(path)
                        .ignoreBy(75)
                        .setTargetDir(dirPath)
                        .filter { filePath -> isAcceptableName(filePath) }
                        .setRenameListener { filePath -> logAndReturn(fileName, filePath) }
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                                //do nothing
                            }

                            override fun onSuccess(index: Int, outputFile: File?) {
                                Tag.log(StringDecoder.decode(""))
                                params.localMedia.cacheFileName = outputFile?.absolutePath.orEmpty()
                                requestKeyInfo(context, params, callback)
                            }

                            override fun onError(index: Int, e: Throwable?) {
                                ToastUtils.showShort(StringDecoder.decode(""))
                                callback.onFailed()
                            }
                        }).launch()
                }

            } else {
                Tag.log(StringDecoder.decode(""))
                copyToCache(context, params.localMedia, targetFilePath, object :
                    ResultCallback<File, Any?> {
                    override fun onSuccess(result: File) {
                        params.localMedia.cacheFileName = file.absolutePath
                        requestKeyInfo(context, params, callback)
                    }

                    override fun onFailure(result: Any?) {
                        ToastUtils.showShort(StringDecoder.decode(""))
                        callback.onFailed()
                    }
                })
            }
        } else {
            Tag.log(StringDecoder.decode(""))
            params.localMedia.cacheFileName = targetFilePath
            requestKeyInfo(context, params, callback)
        }
    }

    private fun requestKeyInfo(context: Context, params: Params, callback: MediaExecCallback) {
        //请求KeyInfo
        TCNetServer.fetchKey { tcKeyBean: TCKeyBean? ->
            if (null == tcKeyBean || !tcKeyBean.isOk()) {
                ToastUtils.showShort(StringDecoder.decode(""))
                callback.onFailed()
            } else {
                Tag.log(StringDecoder.decode(""))
                detectCachedFile(context, tcKeyBean, params, callback)
            }
        }
    }


    private fun detectCachedFile(
        context: Context,
        bean: TCKeyBean,
        params: Params,
        callback: MediaExecCallback
    ) {
        //缓存文件路径
        val path = params.localMedia.cacheFileName
        //转为Base64后发起检测
        TCFuncUtils.media2Base64(path, object : Base64Callback {
            override fun onFailed() {
                ToastUtils.showShort(StringDecoder.decode(""))
                callback.onFailed()
            }

            override fun onSuccess(base64: String) {
                Tag.log(StringDecoder.decode(""))
                if (!TextUtils.isEmpty(base64)) {
                    TCNetServer(bean).detectFace(base64, 5, object : DetectCallback {
                        override fun onFailed() {
                            callback.onFailed()
                        }

                        override fun onSuccess(datas: DetectResponse) {
                            Tag.log(StringDecoder.decode(""))
                            callback.onSuccess(datas)
                        }

                    })
                } else {
                    callback.onFailed()
                }
            }
        })
    }

    /**
     * 执行媒体处理流程
     */
    fun execMedia(
        context: Context,
        params: Params,
        callback: MediaExecCallback
    ) {
        LoadingDialogHelper.show(StringDecoder.decode(""))
        processMedia(context, params, callback = object : MediaExecCallback {
            override fun onSuccess(datas: DetectResponse) {
                runOnMainThread {
                    LoadingDialogHelper.dismiss()
                    EventTracker.track(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        params.getPhotoMode,
                        SceneMapper.toSceneCode(params.scene),
                        StringDecoder.decode(""))
                    callback.onSuccess(datas)
                }
            }

            override fun onFailed(error: MediaExecError) {
                runOnMainThread {
                    LoadingDialogHelper.dismiss()
                    EventTracker.track(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        params.getPhotoMode,
                        SceneMapper.toSceneCode(params.scene),
                        StringDecoder.decode(""))
                    callback.onFailed(error)
                }
            }

        })
    }


}
