package com.luck.picture.lib

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.brimelor.base.bigdata.BigDataSubmitCheckPhotoResp
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import unnamed.Converter
import com.drake.net.request.BodyRequest as NetRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.StringDecoder
import unnamed.attach

@OptIn(ExperimentalStdlibApi::class)
suspend inline fun postCheckPhotoRequest(
    path: String,
    tag: Any? = null,
    noinline block: (NetRequest.() -> Unit)? = null,
    coroutineScope: CoroutineScope
): BigDataSubmitCheckPhotoResp {
    val scope = coroutineScope
    scope.coroutineContext.ensureActive()
    val request = NetRequest()
    request.path = path
    request.method = Method.POST
    request.contextElement = scope.coroutineContext[CoroutineExceptionHandler]
    request.tag = tag
    block?.invoke(request)
    NetConfig.requestInterceptor?.intercept(request)
    request.builder().attach(typeOf<BigDataSubmitCheckPhotoResp>())

    val okRequest = request.build()
    val response = request.client.newCall(okRequest).execute()
    try {
        return Converter.of(response.request)
            .convert<BigDataSubmitCheckPhotoResp>(typeOf<BigDataSubmitCheckPhotoResp>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (throwable: Throwable) {
        throw ConvertException(
            response,
            StringDecoder.decode(""),
            throwable
        )
    }
}
