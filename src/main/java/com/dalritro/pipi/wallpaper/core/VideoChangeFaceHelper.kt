package com.dalritro.pipi.wallpaper.core

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.oss.OssParameters
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.base.expand.executeCached
import com.brimelor.wallpaper.base.expand.runOnMainThread
import com.dalritro.pipi.wallpaper.base.TaskError
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ConfigFetcher
import unnamed.OssUploadCallback
import unnamed.OssUploader
import unnamed.RequestSender2
import unnamed.StringDecoder
import unnamed.SubmitTaskCallback
import unnamed.TaskException

object VideoChangeFaceHelper {
    // Remaining status polls before the task is reported as timed out
    var retryCount = 15

    
    private var isCancelled = false
    var pendingBean: SubmitTaskBean? = null

    fun cancel() {
        isCancelled = true
        val bean = pendingBean
        if (bean != null) {
            cancelJob(bean)
        }
    }

    private fun cancelJob(bean: SubmitTaskBean) {
        val cancelBody = JSONObject()
        cancelBody.put(StringDecoder.decode(""), bean.jobId)
        cancelBody.put(StringDecoder.decode(""), bean.processId)
        RequestSender2().sendUpload(cancelBody, object : ConfigFetcher.ResponseListener {
            override fun onSuccess(response: JSONObject?) {
                Tag.log(StringDecoder.decode("")+bean.jobId + StringDecoder.decode(""))
            }
            override fun onError(response: JSONObject?) {
                Tag.log(StringDecoder.decode("")+bean.jobId + StringDecoder.decode(""))
            }
        })
        pendingBean = null
    }



    
    private fun trySubmit(context: Context, scene: FunctionScene, bean: SubmitTaskBean, callback: SubmitTaskCallback) {
        if (isCancelled || bean !== pendingBean) return
        if (retryCount == 0) {
            Tag.log(StringDecoder.decode(""))
            callback.onError(TaskException(TaskError.TASK_TIME_OUT))
            return
        }

        val json = JSONObject()
        json.put(StringDecoder.decode(""), bean.jobId)
        json.put(StringDecoder.decode(""), bean.processId)
        RequestSender2().sendSync(json, object : ConfigFetcher.ResponseListener {
            override fun onSuccess(response: JSONObject?) {
                if (bean !== pendingBean) return
                if (response !=null){
                val bean1 = GsonUtils.fromJson(
                    response.optString(StringDecoder.decode("")),
                    FaceTaskResultBean::class.java
                )
                if (bean1!=null){
                    Tag.log( StringDecoder.decode("")+bean1.jobStatusCode + StringDecoder.decode("")+bean1.videoInfo)
                    if (bean1.jobStatusCode == 2 && bean1.videoInfo !=null){
                        val videoInfo =bean1.videoInfo!!
                        callback.onSuccess(videoInfo)

                    }else if (bean1.jobStatusCode == 3){//失败
                        Tag.log( StringDecoder.decode("")+bean1.jobStatus)
                        callback.onError(TaskException(TaskError.TASK_EXECUTE_FAILED))
                    }else{
                        postDelayCheck(context, scene, bean, callback)
                    }
                } else {
                    postDelayCheck(context, scene, bean, callback)
                }
            } else {
                postDelayCheck(context, scene, bean, callback)
            }}
            override fun onError(response: JSONObject?) {
                postDelayCheck(context, scene, bean, callback)
            }
        })
    }

    private fun postDelayCheck(context: Context, scene: FunctionScene, submitTaskBean: SubmitTaskBean, submitTaskCallback: SubmitTaskCallback) {
        if (submitTaskBean !== pendingBean) return
        retryCount--
        executeCached {
            Thread.sleep(2000)
            runOnMainThread {
                Tag.log(StringDecoder.decode(""))

                trySubmit(context, scene, submitTaskBean, submitTaskCallback)
            }
        }
    }

    
    private fun uploadMedia(
        context: Context,
        params: RequestTaskParams,
        media: LocalMedia,
        scene: FunctionScene,
        callback: SubmitTaskCallback
    ) {
        val ossUploader = OssUploader
        val ossParameters = OssParameters()
        ossParameters.ossFilePath = OssUploader.OssPathConfig.pathPrefix + media.fileName
        ossParameters.contentType = OssUploader.OssPathConfig.folder
        ossParameters.path = media.cacheFileName

        ossUploader.upload(context, ossParameters,
            object : OssUploadCallback {
                override fun onFailed() {
                    callback.onError(TaskException(TaskError.OSS_UPLOAD_ERROR))
                }
                override fun onSuccess(url: String) {
                    Tag.log(StringDecoder.decode("")+url)
                    buildAndSubmitJob(context, params, url, media, scene, callback)
                }
            })
    }

    private fun buildAndSubmitJob(
        context: Context,
        params: RequestTaskParams,
        ossUrl: String,
        media: LocalMedia,
        scene: FunctionScene,
        callback: SubmitTaskCallback
    ) {
        val rootObject = JSONObject()
        rootObject.put(StringDecoder.decode(""), params.activityId)
        rootObject.put(StringDecoder.decode(""), params.materialId)
        rootObject.put(StringDecoder.decode(""), params.innerMaterialId)
        rootObject.put(StringDecoder.decode(""), params.modelCode)

        val configArray = JSONArray()
        val configObject = JSONObject()
        configObject.put(StringDecoder.decode(""), ossUrl)
        configObject.put(StringDecoder.decode(""), StringDecoder.decode(""))

        val detectItem = media.detectResponse
        val selectDetect = detectItem?.selectFaceInfo
        if (selectDetect != null) {
            Tag.log(StringDecoder.decode("")+selectDetect)
            val aiAttrObject = JSONObject()
            aiAttrObject.put(StringDecoder.decode(""), selectDetect.Height)
            aiAttrObject.put(StringDecoder.decode(""), selectDetect.Width)
            aiAttrObject.put(StringDecoder.decode(""), selectDetect.X)
            aiAttrObject.put(StringDecoder.decode(""), selectDetect.Y)
            configObject.put(StringDecoder.decode(""), aiAttrObject)
        }

        configArray.put(configObject)
        rootObject.put(StringDecoder.decode(""), configArray)

        RequestSender2().sendToken(rootObject, object : ConfigFetcher.ResponseListener {
            override fun onSuccess(response: JSONObject?) {
                if (response != null){
                val bean = GsonUtils.fromJson(
                    response.optString(StringDecoder.decode("")),
                    SubmitTaskBean::class.java
                )
                if (bean != null) {
                    Tag.log(StringDecoder.decode(""))
                    pendingBean=bean
                    retryCount=15
                    callback.onSubmitted(bean)
                    trySubmit(context, scene, bean, callback)
                } else {
                    callback.onError(TaskException(TaskError.TASK_SUBMIT_FAILED))
                }
            } else {
                callback.onError(TaskException(TaskError.TASK_SUBMIT_FAILED))
            }}
            override fun onError(response: JSONObject?) {
                when (scene) {
                    FunctionScene.PORTRAIT_DRIVER -> {
                        val errorMsg = response?.optString(StringDecoder.decode(""))
                        callback.onError(TaskException(TaskError.TASK_SUBMIT_FAILED, errorMsg))
                    }
                    else -> callback.onError(TaskException(TaskError.TASK_SUBMIT_FAILED))
                }
            }
        })
    }

    
    fun startFaceChange(
        context: Context,
        params: RequestTaskParams,
        media: LocalMedia,
        scene: FunctionScene,
        callback: SubmitTaskCallback
    ) {
        isCancelled = false
        uploadMedia(context, params, media, scene, object : SubmitTaskCallback {
            override fun onSubmitted(bean: SubmitTaskBean) {
                if (!isCancelled) callback.onSubmitted(bean)
            }
            override fun onSuccess(info: FaceTaskVideoInfo) {
                pendingBean = null
                if (!isCancelled) callback.onSuccess(info)
            }
            override fun onError(error: TaskException) {
                pendingBean = null
                if (!isCancelled) callback.onError(error)
            }
        })
    }
}
