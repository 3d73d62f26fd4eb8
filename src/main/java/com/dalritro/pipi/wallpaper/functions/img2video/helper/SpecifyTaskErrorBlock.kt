package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.scope.AndroidScope
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResult
import kotlin.coroutines.Continuation
import unnamed.Logger
import unnamed.StringDecoder
import unnamed.TaskResult

// Reports a failed query to the suspended caller instead of letting the error escape.
class SpecifyTaskErrorBlock(
    private val id: Int,
    private val taskId: String,
    private val cont: Continuation<TaskResult<I2VTaskResult>>
): (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, e: Throwable) {
        Logger.e(StringDecoder.decode(""),
            StringDecoder.decode("") +
                    id +
                    StringDecoder.decode("") +
                    taskId +
                    StringDecoder.decode("") +
                    e.message)

        cont.resumeWith(
            Result.success(
                TaskResult.Failure(
                    taskId,
                    e.message?:StringDecoder.decode(""),
                )
            )
        )

    }

}
