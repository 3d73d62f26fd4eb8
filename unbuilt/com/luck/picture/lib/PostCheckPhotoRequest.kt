package com.luck.picture.lib

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.brimelor.base.bigdata.BigDataSubmitCheckPhotoResp
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import unnamed.CoroutineScopeOwner
import unnamed.NetRequest
import unnamed.RequestGroup
import unnamed.StringDecoder
import unnamed.checkActive
import unnamed.converter
import unnamed.setKType

@OptIn(ExperimentalStdlibApi::class)
suspend inline fun postCheckPhotoRequest(
    path: String,
    tag: Any? = null,
    block: (NetRequest.() -> Unit)? = null,
    coroutineScope: CoroutineScopeOwner
): BigDataSubmitCheckPhotoResp {
    val scope = coroutineScope
    scope.coroutineContext.checkActive()
    val request = NetRequest()
    request.setPath(path)
    request.setMethod(Method.POST)
    request.setGroup(scope.coroutineContext[RequestGroup.Key])
    request.setTag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest().setKType(typeOf<BigDataSubmitCheckPhotoResp>())

    val okRequest = request.buildRequest()
    val response = request.okHttpClient().newCall(okRequest).execute()
    try {
        return response.request.converter()
            .convert(typeOf<BigDataSubmitCheckPhotoResp>().javaType, response) as BigDataSubmitCheckPhotoResp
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
