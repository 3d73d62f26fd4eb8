package com.dalritro.pipi.wallpaper.functions.img2video.helper

import android.content.Context
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResult
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VMakeRawMaterial
import com.drake.net.utils.scopeNet
import com.luck.picture.lib.entity.LocalMedia
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import com.brimelor.base.oss.OssParameters
import unnamed.Logger
import unnamed.OssUploader
import unnamed.PollingResult
import unnamed.StringDecoder
import unnamed.TaskResult

/**
 * 图生视频任务：主界面创建时初始化
 */
class I2VHelper private constructor() {

    var initialized = false
        private set

    fun init() {
        if (initialized) return
        initialized = true
        // 收集轮询结果，分发给任务的回调
        asyncScope.launch { collectPollingTaskStatus() }
        // 接着轮询上次还在队列里的任务
        asyncScope.launch { I2VInitializer().run() }
        // 查用户的制作次数
        scopeNet { queryUserMakeTimes() }.catch(QueryUserMakeTimesErrorHandler)
    }

    /** 任务结果回调 */
    interface TaskCallback {
        fun onFailure(taskId: String, errorMsg: String)

        fun onSuccess(result: I2VTaskResult)
    }

    companion object {
        val instance: I2VHelper by lazy { I2VHelper() }

        /** 有图生视频任务完成时回调 */
        var onFinishCallback: (() -> Unit)? = null

        /** 用户可同时制作的任务数 */
        var queueLimit = 0

        /** 用户剩余的制作次数 */
        var pendingCount = 0

        /** 轮询间隔 */
        private const val POLLING_INTERVAL = 2000L

        private val materialNames = mutableMapOf<String, String>()

        private val asyncScope by lazy { AsyncScopeInitializer() }

        private val callbacks = ConcurrentHashMap<String, TaskCallback>()

        private val pollingFlow = MutableSharedFlow<PollingResult<I2VTaskResult>>(extraBufferCapacity = 16)

        /** 记下素材名称（按素材 id） */
        fun storeMaterialName(id: String, name: String) {
            materialNames[id] = name
        }

        /** 素材 id 对应的名称：记下过的直接给，否则向服务器查（MaterialNameLoader），查不到时为空串 */
        suspend fun getMaterialNameById(id: String): String = materialNames[id] ?: suspendCoroutine { cont ->
            scopeNet { with(MaterialNameLoader(id, cont)) { load() } }.catch(MaterialNameErrorHandler(cont))
        }

        /** 指定任务的轮询结果 */
        fun getPollingFlow(): SharedFlow<PollingResult<I2VTaskResult>> = pollingFlow

        /** 由选中的图片组成制作素材：全是模板样图时直接取样本视频（按样图地址组合），否则上传用户图片 */
        fun buildRawMaterial(result: List<LocalMedia>, listItem: I2VListItem): I2VMakeRawMaterial {
            val samples = result.mapNotNull { it.i2VSampleOriginUrl?.takeIf { url -> url.isNotEmpty() } }
            val isSample = result.isNotEmpty() && samples.size == result.size
            val combinedId = listItem.phToVodGraphDtos.filter { it.graphUrl in samples }.joinToString(",") { it.graphId.toString() }
            return I2VMakeRawMaterial(
                listItem, result,
                if (isSample) I2VMakeRawMaterial.Type.SAMPLE else I2VMakeRawMaterial.Type.NORMAL,
                if (isSample) combinedId else listItem.prompt
            )
        }

        /** 取模板样图组合对应的样本视频地址；失败时为空串 */
        suspend fun requestSampleVideo(item: I2VListItem, combinedId: String): String = suspendCoroutine { cont ->
            scopeNet {
                submitSampleTask(cont, combinedId, item)
            }.catch(sampleTaskErrorHandler(cont))
        }

        /** 上传用户图片，返回图片地址；失败时为空串 */
        suspend fun uploadImg(context: Context, fileName: String?, path: String?): String = suspendCoroutine { cont ->
            val parameters = OssParameters().apply {
                name = fileName
                this.path = path
                ossFilePath = OssUploader.OssPathConfig.pathPrefix + fileName
            }
            OssUploader.upload(context, parameters, I2VUploadCallback(cont))
        }

        /** 提交图生视频任务，并轮询到任务结束，结果交给 [callback] */
        suspend fun submitTask(item: I2VListItem, userImgUrl: String, callback: TaskCallback) {
            val resp = try {
                kotlinx.coroutines.coroutineScope {
                    postI2VSubmitTask(StringDecoder.decode(""), null, submitTaskBlock(item, userImgUrl))
                }
            } catch (e: Throwable) {
                callback.onFailure("", e.message.orEmpty())
                return
            }
            callbacks[resp.id] = callback
            asyncScope.launch { pollTask(item.id, resp.id) }
        }

        /** 查询队列中的任务，逐个轮询到结束（结果经轮询流分发）；查询失败时不轮询 */
        suspend fun checkTaskInQueue() {
            val tasks = try {
                queryTaskInQueue()
            } catch (e: Throwable) {
                Logger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.message)
                return
            }
            tasks.forEach { asyncScope.launch { pollTask(it.materialId.toIntOrNull() ?: 0, it.processId) } }
        }

        /** 每隔 [POLLING_INTERVAL] 查询一次任务，直到成功或失败 */
        private suspend fun pollTask(id: Int, taskId: String) {
            while (true) {
                delay(POLLING_INTERVAL)
                when (val result = querySpecifyTask(id, taskId)) {
                    is TaskResult.Success -> {
                        pollingFlow.emit(PollingResult.Success(result.value))
                        return
                    }
                    is TaskResult.Processing -> continue
                    is TaskResult.Failure -> {
                        pollingFlow.emit(PollingResult.Failed(taskId, result.message))
                        return
                    }
                }
            }
        }

        fun removeCallback(callback: TaskCallback) {
            callbacks.values.remove(callback)
        }

        fun dispatchSuccess(taskId: String, result: I2VTaskResult) {
            callbacks.remove(taskId)?.onSuccess(result)
            onFinishCallback?.invoke()
        }

        fun dispatchFailure(taskId: String, errorMsg: String) {
            callbacks.remove(taskId)?.onFailure(taskId, errorMsg)
        }
    }
}
