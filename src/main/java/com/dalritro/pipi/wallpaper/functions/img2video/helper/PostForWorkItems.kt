package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VWorkItem
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import unnamed.Converter
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.StringDecoder
import unnamed.attach

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postForWorkItems(
    path: String,
    tag: Any? = null,
    block: ((BodyRequest) -> Unit)? = null
): List<I2VWorkItem> {
    coroutineContext.ensureActive()
    val requestBuilder = BodyRequest()
    requestBuilder.path = path
    requestBuilder.method = Method.POST
    requestBuilder.contextElement = coroutineContext[CoroutineExceptionHandler]
    requestBuilder.tag = tag
    block?.invoke(requestBuilder)
    NetConfig.requestInterceptor?.intercept(requestBuilder)
    requestBuilder.builder().attach(typeOf<List<I2VWorkItem>>())
    val request = requestBuilder.build()
    val response = requestBuilder.client.newCall(request).execute()
    try {
        return Converter.of(response.request)
            .convert(typeOf<List<I2VWorkItem>>().javaType, response) as List<I2VWorkItem>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, StringDecoder.decode(""), e)
    }
}
