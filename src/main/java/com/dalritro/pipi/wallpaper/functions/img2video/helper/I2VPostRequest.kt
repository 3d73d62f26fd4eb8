package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VSubmitTaskResp
import kotlinx.coroutines.CoroutineScope

/**
 * 动态图任务，通用post请求，支持自定义[block]
 */
internal suspend fun CoroutineScope.postI2VSubmitTask(
    path: String, tag: Any?, block: (BodyRequest.() -> Unit)? = null
): I2VSubmitTaskResp = Post<I2VSubmitTaskResp>(path, tag, block).await()
