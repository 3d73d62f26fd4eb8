package unnamed

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.oss.OssParameters
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.TaskError
import com.dalritro.pipi.wallpaper.core.AgeChangeTaskBean
import org.json.JSONObject

object MediaUploader {

    private fun uploadMedia(
        context: Context,
        id: Int,
        media: LocalMedia,
        callback: TaskCallback
    ) {
        OssUploader.upload(
            context,
            OssParameters().apply {
                ossFilePath = OssUploader.OssPathConfig.pathPrefix + media.fileName
                contentType = OssUploader.OssPathConfig.folder
                path = media.cacheFileName
            },
            object : OssUploadCallback {
                override fun onError() {
                    callback.onFailure(TaskError.OSS_UPLOAD_ERROR)
                }

                override fun onSuccess(fileUrl: String) {
                    Tag.log(StringDecoder.decode("") + fileUrl)
                    submitAgeChangeTask(context, id, fileUrl, media, callback)
                }
            }
        )
    }

    private fun submitAgeChangeTask(
        context: Context,
        id: Int,
        fileUrl: String,
        media: LocalMedia,
        callback: TaskCallback
    ) {
        val paramObj = JSONObject().apply {
            put(StringDecoder.decode(""), id)
            put(StringDecoder.decode(""), fileUrl)
            put(StringDecoder.decode(""), 1)
        }
        RequestSender2().sendNotify(
            paramObj,
            object : NetRequest.ResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    // A missing response or an unparsable task bean both count as a failed task
                    response?.let {
                        GsonUtils.fromJson(
                            it.optString(StringDecoder.decode("")),
                            AgeChangeTaskBean::class.java
                        )
                    }?.let {
                        Tag.log(StringDecoder.decode("") + it.resultUrl)
                        callback.onSuccess(it)
                    } ?: callback.onFailure(TaskError.TASK_EXECUTE_FAILED)
                }

                override fun onError(response: JSONObject?) {
                    callback.onFailure(TaskError.TASK_EXECUTE_FAILED)
                }
            }
        )
    }

    fun process(
        context: Context,
        id: Int,
        media: LocalMedia,
        callback: TaskCallback
    ) {
        uploadMedia(context, id, media, callback)
    }
}
