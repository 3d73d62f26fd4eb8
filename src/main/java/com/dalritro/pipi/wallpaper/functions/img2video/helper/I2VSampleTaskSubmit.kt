/*
 * Sends the combined id and item id as a JSON POST, suspends until the sample-task response
 * arrives, logs its video URL and hands that URL to the caller's continuation.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.Post
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VSampleTaskResp
import kotlinx.coroutines.CoroutineScope
import unnamed.JsonParams
import unnamed.Logger
import unnamed.StringDecoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 提交样本任务，并通过[cont]返回结果中的视频地址
 */
internal suspend fun CoroutineScope.submitSampleTask(
    cont: Continuation<String>,
    combinedId: String,
    item: I2VListItem
) {
    // If the request or its await throws, the exception leaves this function before cont is
    // resumed.
    val resp: I2VSampleTaskResp = Post<I2VSampleTaskResp>(StringDecoder.decode("XVtWWkRZRVcZV1RVUEBZHEFRRkNRVlcXUEJdG0VQQV1OVVcbR0BaWFtMYlNZRFld")) {
        json(
            JsonParams(
                StringDecoder.decode("V1pVV1tWeFY=") to combinedId,
                StringDecoder.decode("WVRMUEBRUF59UA==") to item.id
            )
        )
    }.await()
    Logger.info(
        StringDecoder.decode("fQdufVdUQVdG"),
        StringDecoder.decode("05GC0Yyz1KmK0I6D0LiZ2Y2g0a6m0omr16yoDhU=") + resp.graphVideoUrl
    )
    // A Kotlin continuation may be resumed only once, so a second resume of cont throws
    // IllegalStateException.
    cont.resume(resp.graphVideoUrl)
}
