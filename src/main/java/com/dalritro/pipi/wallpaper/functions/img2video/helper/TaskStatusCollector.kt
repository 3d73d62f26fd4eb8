package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResult
import kotlinx.coroutines.flow.FlowCollector
import unnamed.Logger
import unnamed.PollingResult
import unnamed.StringDecoder

/**
 * 处理轮询指定taskId任务执行结果的flow
 */
object TaskStatusCollector : FlowCollector<PollingResult<I2VTaskResult>> {
    override suspend fun emit(value: PollingResult<I2VTaskResult>) {
        handleTaskResult(value)
    }
}

private suspend fun handleTaskResult(status: PollingResult<I2VTaskResult>) {
    when (status) {
        is PollingResult.Success -> {
            val taskId = status.value.id
            Logger.d(
                StringDecoder.decode(""),
                StringDecoder.decode("") + taskId + StringDecoder.decode("")
            )
            if (status.value.videoResult.isEmpty()) {
                I2VHelper.dispatchFailure(taskId, StringDecoder.decode(""))
            } else {
                I2VHelper.dispatchSuccess(taskId, status.value)
            }
        }

        is PollingResult.Completed -> {
            val taskId = status.value.id
            Logger.i(
                StringDecoder.decode(""),
                StringDecoder.decode("") + taskId + StringDecoder.decode("")
            )
        }

        is PollingResult.Failed -> {
            Logger.e(
                StringDecoder.decode(""),
                StringDecoder.decode("") + status.taskId +
                    StringDecoder.decode("") + status.message
            )
            val taskId = status.taskId ?: ""
            I2VHelper.dispatchFailure(taskId, status.message)
        }

        else -> {}
    }
}
