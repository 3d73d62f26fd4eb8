package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.internal.NetDeferred
import com.drake.net.utils.scopeNet
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResult
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import unnamed.Logger
import unnamed.StringDecoder
import unnamed.TaskResult

suspend fun querySpecifyTask(id: Int, taskId:String): TaskResult<I2VTaskResult> = suspendCoroutine { cont ->
    scopeNet {
        var url = StringDecoder.decode("")

        val requestBlock:SpecifyTaskRequestBlock = SpecifyTaskRequestBlock(id, taskId)

        val postTask:NetDeferred<I2VTaskResult> = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
            postForTask(url, block = requestBlock)
        })

        var result = postTask.await()

        Logger.d(StringDecoder.decode(""),
            StringDecoder.decode("") +
                    id +
                    StringDecoder.decode("") +
                    taskId +
                    StringDecoder.decode("") +
                    result.taskStatus +
                    StringDecoder.decode("") +
                    result.model +
                    StringDecoder.decode("") +
                    result.requestId)

        if (result.id.isEmpty())
            result.id = taskId

        when(result.taskStatus) {
            StringDecoder.decode("")
            -> {
                cont.resumeWith(Result.success(TaskResult.Success(result)))
            }

            StringDecoder.decode("")
            -> {
                cont.resumeWith(Result.success(TaskResult.Processing(result)))
            }

            StringDecoder.decode("")
            -> {
                cont.resumeWith(Result.success(TaskResult.Failure(result.id, result.taskStatusMsg)))
            }

            else
            -> {
                cont.resumeWith(Result.success(TaskResult.Failure(result.id, result.taskStatusMsg)))
            }
        }
    }.catch(SpecifyTaskErrorBlock(id, taskId, cont))
}
