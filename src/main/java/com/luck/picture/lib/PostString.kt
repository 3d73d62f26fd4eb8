/*
 * Sends a synchronous POST from a coroutine and returns the response converted to String. The
 * request is built, then adjusted by the optional block and then by the configured interceptor. It
 * is then executed on its client and converted. Cancellation and network errors are rethrown as
 * they are, and other failures become ConvertException.
 */
package com.luck.picture.lib

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import unnamed.ClickCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import unnamed.Converter as ConverterFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.attach
import com.drake.net.request.BodyRequest
import unnamed.StringDecoder

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postString(path: String, tag: Any?, block: ClickCallback<BodyRequest, Unit>?): String {
    // This check runs first, so a scope that is already cancelled sends nothing.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = Method.POST
    request.contextElement = coroutineContext[CoroutineExceptionHandler]
    request.tag = tag
    // The block runs before the interceptor, so the interceptor sees the block's changes.
    block?.invoke(request)
    NetConfig.requestInterceptor?.intercept(request)
    request.builder().attach(typeOf<String>())
    // execute() blocks the current thread until a response arrives.
    val response = request.client.newCall(request.build()).execute()
    try {
        val result = ConverterFactory.of(response.request)
            .convert<String?>(typeOf<String>().javaType, response)
        // This NullPointerException is caught below and rewrapped as a ConvertException.
        if (result == null) {
            throw NullPointerException(StringDecoder.decode("WkBUWRJbUFxaW0EYV1cYUlNHQBVMWhJWXlwZWkBUWRJMSEJRFF5XQV5RXxxnQEdRW1U="))
        }
        return result
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response,
            StringDecoder.decode("dVsYQFxdSUJRV0FdURJdQ0BbRhVXVlFNQ0BRUBVRWxJMWVcUV1pWQ1dKRVdG"), e)
    }
}
