package com.dalritro.pipi.wallpaper.functions.dual_face_change.making

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drake.net.utils.scopeLife
import androidx.lifecycle.viewModelScope
import com.drake.net.Post
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.functions.dual_face_change.making.bean.BigDataQueryFusionResp
import com.dalritro.pipi.wallpaper.functions.dual_face_change.making.bean.BigDataSubmitFusionReq
import com.dalritro.pipi.wallpaper.functions.dual_face_change.making.bean.BigDataSubmitFusionResp
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppState
import unnamed.EventTracker4
import unnamed.LogUtil
import unnamed.RequestParamsBody as ParamBody
import unnamed.SceneMapper
import unnamed.StringDecoder
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class DualFaceMakingVM : ViewModel() {

    // UI 状态
    sealed class UiResult {
        data class Success(val imgUrl: String) : UiResult()
        data class Failure(val failMsg: String) : UiResult()
    }

    // 当前素材
    var material :MaterialBean? =null

    var mediaList = ArrayList<LocalMedia>()

    //  提交任务时间
    var submitTime = 0L

    private var visionProcessId = ""

    // 轮询任务
    private var taskJob: Job? =null
    private var pollCount = 0

    // liveData
    private val resultLiveData =MutableLiveData<UiResult>()
    fun getResultLiveData(): LiveData<UiResult> = resultLiveData
    private val estimateLiveData =MutableLiveData<Long>()
    fun getEstimateLiveData(): LiveData<Long> = estimateLiveData


    /**
     * 提交任务
     */
    fun submitTask() {
        if (!isReadyToSubmit()) {
            postFailure(StringDecoder.decode(""))
            return
        }

        scopeLife {
            val response = Post<BigDataSubmitFusionResp>(StringDecoder.decode("")) {
                body = BigDataSubmitFusionReq(
                    ossUrls = collectOssUrls(),
                    faceRects = collectFaceRects(),
                    keyPoints = collectKeyPoints(),
                    materialId = material?.materialId ?: "",
                    videoNo = material?.videoNo ?: ""
                )
            }.await()
            if (response.visionProcessId.isEmpty()) {
                postFailure(StringDecoder.decode(""))
                return@scopeLife
            }
            estimateLiveData.postValue(response.processTime * 1000L)

            submitTime = System.currentTimeMillis()
            visionProcessId = response.visionProcessId
            startTaskCheckLoop()
        }.catch {
            resultLiveData.postValue(UiResult.Failure(StringDecoder.decode("")))
        }
    }

    /**
     * 启动任务轮询逻辑
     */
    private fun startTaskCheckLoop() {
        taskJob = viewModelScope.launch {
            while (true) {
                if (pollCount >= maxPollCount) {
                    postFailure(StringDecoder.decode(""))
                    return@launch
                }
                pollCount++
                delay(pollIntervalMillis)
                val result = requestTaskResult()
                val job = result
                if (job == null) {
                    postFailure(StringDecoder.decode(""))
                    return@launch
                }
                // 状态码 3：任务失败
                if (job.jobStatusCode == 3) {
                    postFailure(StringDecoder.decode(""))
                    return@launch
                }
                val imgUrl = job.imageUrl
                if (imgUrl.isNullOrEmpty()) {
                    // 继续轮询
                    continue
                } else {
                    publishSuccess(imgUrl)
                    return@launch
                }
            }
        }
    }



    private fun publishSuccess(imgUrl: String) {
        // 任务结果埋点
        EventTracker4.report(
            StringDecoder.decode(""),
            EventTracker4.buildEvent(
                eventType = StringDecoder.decode(""),
                eventName = StringDecoder.decode(""),
                page = StringDecoder.decode(""),
                result = "",
                des = material?.unlockType()?.des ?: "",
                gender = AppState.gender.code,
                videoNo = material?.videoNo ?: "",
                sceneDetail = SceneMapper.mapSceneName(FunctionScene.DUAL_FACE_IMG),
                resourceName = material?.name ?: "",
                materialId = "",
                scene = SceneMapper.mapSceneCode(FunctionScene.DUAL_FACE_IMG)
            )
        )
        resultLiveData.postValue(UiResult.Success(imgUrl))

    }
    private fun postFailure(reason: String) {
        resultLiveData.postValue(UiResult.Failure(reason))
    }

    /**
     * 用于取消任务
     */
    fun cancelTask() {
        taskJob?.cancel()
    }
    private fun isReadyToSubmit(): Boolean {
        return !material?.materialId.isNullOrEmpty() && !material?.videoNo.isNullOrEmpty() && mediaList.isNotEmpty()
    }

    private suspend fun requestTaskResult(): BigDataQueryFusionResp? = suspendCancellableCoroutine { cont ->
        scopeLife {
            val resp = Post<BigDataQueryFusionResp>(StringDecoder.decode("")) {
                body = ParamBody(StringDecoder.decode("") to visionProcessId)
            }.await()
            LogUtil.d(TAG, resp.toString())
            cont.resume(resp)
        }.catch {
            cont.resume(null)
        }
    }

    private fun collectOssUrls(): List<String> {
        val resultList = mutableListOf<String>()
        mediaList.forEach { media ->
            val img = media.path
            if (img.isNullOrEmpty()) {
                resultList.add("")
            } else {
                resultList.add(media.detectResponse.bigDataOssUrl)
            }
        }
        return resultList
    }

    private fun collectKeyPoints(): List<List<List<Double>>> {
        val resultList = mutableListOf<List<List<Double>>>()
        mediaList.forEach { media ->
            val img = media.path
            if (img.isNullOrEmpty()) {
                return@forEach
            } else {
                val selectFaceInfo = media.detectResponse.selectFaceInfo
                    ?: media.detectResponse.FaceInfos?.firstOrNull() ?: return@forEach
                resultList.add(selectFaceInfo.keyPoints)
            }
        }
        return resultList
    }

    private fun collectFaceRects(): List<List<Int>> {
        val resultList = mutableListOf<List<Int>>()
        mediaList.forEach { media ->
            val img = media.path
            if (img.isNullOrEmpty()) {
                return@forEach
            } else {
                val selectFaceInfo = media.detectResponse.selectFaceInfo
                    ?: media.detectResponse.FaceInfos?.firstOrNull() ?: return@forEach
                resultList.add(
                    listOf(
                        selectFaceInfo.X,
                        selectFaceInfo.Y,
                        selectFaceInfo.X + selectFaceInfo.Width,
                        selectFaceInfo.Y + selectFaceInfo.Height,
                    )
                )
            }
        }
        return resultList
    }

    companion object {
        private val TAG = StringDecoder.decode("")

        private var maxPollCount = 15
        private var pollIntervalMillis = 2 * 1000L
    }
}
