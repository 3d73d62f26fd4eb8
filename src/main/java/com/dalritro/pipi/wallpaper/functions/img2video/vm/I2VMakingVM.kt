package com.dalritro.pipi.wallpaper.functions.img2video.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drake.net.Get
import com.luck.picture.lib.entity.LocalMedia
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VSubmitTaskResp
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResult
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResultVideo
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VMakeRawMaterial
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VCacheReleaseHelper
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VHelper
import com.dalritro.pipi.wallpaper.functions.img2video.helper.ImgCombiner
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DurationFormatter
import unnamed.LogUtil
import unnamed.StringDecoder

class I2VMakingVM : ViewModel() {

    companion object {
        /**
         * 日志 Tag 标识
         */
        private val logTag = StringDecoder.decode("")
    }

    private var submitResp: I2VSubmitTaskResp? = null

    /**
     * 异步任务回调
     */
    private var callback: I2VHelper.TaskCallback? = null

    /**
     * 是否正在提交中
     */
    private var submitting = false

    /**
     * 任务开始的毫秒时间
     */
    private var startTime = 0L

    /**
     * 列表项目，可能为 null
     */
    private var listItem: I2VListItem? = null

    /**
     * 转换素材数据
     */
    private var rawMaterial: I2VMakeRawMaterial? = null

    /**
     * 提示文案
     */
    private val tip = StringDecoder.decode("")

    /**
     * 占位文案
     */
    private val placeholder = StringDecoder.decode("")

    /**
     * 视频结果通知回调
     */
    private val videoResultLiveData = MutableLiveData<I2VTaskResultVideo>()

    /**
     * 消息回调
     */
    private val messageLiveData = MutableLiveData<String>()

    private fun postError(result: I2VTaskResult?, extra: String) {
        submitting = false
        LogUtil.error(
            logTag, StringDecoder.decode("") + rawMaterial!!.getListItem().materialName
                    + StringDecoder.decode("")
                    + result?.model + StringDecoder.decode("")
                    + extra
        )
        messageLiveData.postValue(StringDecoder.decode(""))

    }

    private fun handleTaskResult(result: I2VTaskResult) {
        submitting = false
        LogUtil.info(
            logTag, StringDecoder.decode("") + rawMaterial!!.getListItem().materialName
                    + StringDecoder.decode("")
                    + DurationFormatter.format(System.currentTimeMillis() - startTime) + StringDecoder.decode("")
                    + result.id + StringDecoder.decode("")
                    + result.videoResult.first().url
        )
        videoResultLiveData.postValue(result.videoResult.first())
    }

    /**
     * 多张图片时先合成一张，再交给 I2VHelper 处理得到图片地址
     */
    private suspend fun preProcessingUserImg (context: Context): String {
        val material = rawMaterial!!
        val localMedia = if (material.getMediaList().size <= 1) {
            material.getMediaList().first()
        }else {
            val imgUrl1 = material.getMediaList().first()
            val imgUrl2 = material.getMediaList()[1]
            val absPath1 = material.getMediaList().first().cacheFileName.run {
                if (isNullOrEmpty()) {
                    downloadImg(context, imgUrl1.path)
                }else {
                    this
                }
            }
            val absPath2 = material.getMediaList().run {
                get(1).cacheFileName?.takeIf { it.isNotEmpty() }
                    ?: downloadImg(context, imgUrl2.path)
            }
            val file = ImgCombiner.combine(
                context,
                absPath1,
                absPath2
            )
            LocalMedia().also {
                it.fileName = file.name
                it.cacheFileName = file.absolutePath
            }
        }

        return I2VHelper.uploadImg(
            context,
            localMedia.fileName,
            localMedia.cacheFileName
        )
    }

    /**
     * 下载用户上传的图片
     */
    private suspend fun downloadImg(context: Context, imgUrl: String): String {
        return withContext(Dispatchers.IO) {
            Get<File>(imgUrl) {
                setDownloadDir(context.cacheDir)
            }.await().absolutePath
        }
    }

    private fun submitSampleTask() {
        viewModelScope.launch {
            val taskId =
                I2VHelper.requestSampleVideo(rawMaterial!!.getListItem(), rawMaterial!!.getPrompt())
            delay(5000)
            if (taskId.isNotEmpty()) {
                //耗时 5s 就直接展示视频
                handleTaskResult(
                    I2VTaskResult(
                        videoResult = listOf(
                            I2VTaskResultVideo(
                                url = taskId
                            )
                        )
                    )
                )
            }else {
                postError(null, StringDecoder.decode(""))
            }
        }
    }

    private fun submitNormalTask(context: Context) {
        LogUtil.debug(logTag, StringDecoder.decode(""))

        viewModelScope.launch {
            val imgUrl = try {
                preProcessingUserImg(context)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                postError(null, e.toString())
                return@launch
            }
            //开始图生视频
            callback = object : I2VHelper.TaskCallback {
                override fun onFailure(taskId: String, errorMsg: String) {
                    postError(null, errorMsg)
                    LogUtil.info(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + taskId
                                + StringDecoder.decode("") + errorMsg
                    )
                }

                override fun onSuccess(result: I2VTaskResult) {
                    handleTaskResult(result)
                    LogUtil.info(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + result.id
                                + StringDecoder.decode("")
                                + result.videoResult.first().url
                    )
                }
            }

            callback?.let {
                I2VHelper.submitTask(
                    rawMaterial!!.getListItem(),
                    imgUrl,
                    it
                )
                I2VCacheReleaseHelper.releaseCache()
            }
        }
    }

    private fun elapsedText(): String {
        val cost = System.currentTimeMillis() - startTime
        return StringDecoder.decode("") + DurationFormatter.format(
            cost
        )
    }

    fun submitTask(context: Context) {
        submitting = true
        if (rawMaterial == null) return

        viewModelScope.launch {
            startTime = System.currentTimeMillis()
            if (rawMaterial!!.getType() == I2VMakeRawMaterial.Type.SAMPLE) {
                LogUtil.debug(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                submitSampleTask()
            } else
                submitNormalTask(context)
        }
    }

    override fun onCleared() {
        super.onCleared()
        //这里就是说手动进行销毁功能
        callback?.run { I2VHelper.removeCallback(this) }
    }

    // ****************************************************************************************
    //
    // getter & setter 相关方法
    //
    // ****************************************************************************************


    fun getMessage(): LiveData<String> {
        return messageLiveData
    }
    fun getVideoResult(): LiveData<I2VTaskResultVideo> {
        return videoResultLiveData
    }

    fun getTip(): String {
        return tip
    }

    fun getPlaceholder(): String {
        return placeholder
    }

    fun getItemName(): String {
        return listItem?.materialName.orEmpty()
    }

    fun isSubmitting(): Boolean {
        return submitting
    }

    fun setListItem(listItem: I2VListItem?) {
        this.listItem = listItem
    }

    fun setSubmitting(submitting: Boolean) {
        this.submitting = submitting
    }

    fun setRawMaterial(rawMaterial: I2VMakeRawMaterial?) {
        this.rawMaterial = rawMaterial
    }

    fun getListItem(): I2VListItem? {
        return listItem
    }

    fun getRawMaterial(): I2VMakeRawMaterial? {
        return rawMaterial
    }
}
