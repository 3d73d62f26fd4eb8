/*
 * Wraps one POST request whose response is parsed into an I2VTaskResult.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResult
import kotlinx.coroutines.CoroutineScope

class SpecifyTaskPost(
    private val path: String,
    private val tag: Any?,
    private val block: (BodyRequest.() -> Unit)?,
) {

    /**
     * Request and parse failures are thrown from await, and the annotation declares them to Java
     * callers.
     */
    @Throws(Throwable::class)
    suspend fun CoroutineScope.post(): I2VTaskResult = Post<I2VTaskResult>(path, tag, block).await()
}
