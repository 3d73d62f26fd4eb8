package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.internal.NetDeferred
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VWorkItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.StringDecoder

suspend fun queryTaskInQueue(): List<I2VWorkItem> {
    var result = coroutineScope {
        var url = StringDecoder.decode("")

        var requstBlock: QueueRequestBlock = QueueRequestBlock

        val postTask = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
            postForWorkItems(url, block = requstBlock)
        })

        postTask.await()
    }

    return result
}
