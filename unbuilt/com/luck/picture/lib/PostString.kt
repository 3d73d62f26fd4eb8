package com.luck.picture.lib

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import unnamed.ClickCallback
import unnamed.ConverterFactory
import unnamed.ConverterHelper
import unnamed.CoroutineScopeOwner
import unnamed.NetContextKeys
import unnamed.RequestBuilder
import unnamed.StringDecoder
import unnamed.ensureActive

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScopeOwner.postString(path: String, tag: Any?, block: ClickCallback<RequestBuilder, Unit>?): String {
    // Fails fast if the coroutine is already cancelled, before any request is built.
    coroutineContext.ensureActive()
    val request = RequestBuilder()
    request.setPath(path)
    request.setMethod(Method.POST)
    request.setGroup(coroutineContext[NetContextKeys.KEY])
    request.setTag(tag)
    // The caller's block runs before the global interceptor, so the interceptor sees and may
    // override its settings.
    block?.invoke(request)
    NetConfig.渆垜垜曓垜嚫曓渆嚫垜()?.intercept(request)
    ConverterHelper.setResponseType(request.httpBuilder(), typeOf<String>())
    // The call executes synchronously, blocking the current thread.
    val response = request.okHttpClient().newCall(request.buildRequest()).execute()
    try {
        val result = ConverterFactory.converterOf(response.request)
            .convert(typeOf<String>().javaType, response)
        if (result == null) {
            throw NullPointerException(StringDecoder.decode("WkBUWRJbUFxaW0EYV1cYUlNHQBVMWhJWXlwZWkBUWRJMSEJRFF5XQV5RXxxnQEdRW1U="))
        }
        return result as String
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response,
            StringDecoder.decode("dVsYQFxdSUJRV0FdURJdQ0BbRhVXVlFNQ0BRUBVRWxJMWVcUV1pWQ1dKRVdG"), e)
    }
}
