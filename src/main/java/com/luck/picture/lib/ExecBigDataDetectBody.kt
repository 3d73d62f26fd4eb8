package com.luck.picture.lib

import com.drake.net.internal.NetDeferred
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import unnamed.Logger as LogUtils
import unnamed.StringDecoder

suspend fun CoroutineScope.execBigDataDetectBody(
    ossUrl: String,
    cont: Continuation<DualFaceMediaExecHelper.CheckResult>,
    coroutineScope: CoroutineScope
) {

    val requestUrlSuffix = ossUrl.removePrefix(
        StringDecoder.decode("")
    )

    val realAction = StringDecoder.decode("")
    val postBody = checkPhotoReqBuilder(requestUrlSuffix)

    // The request runs in its own coroutine started from this scope
    val requestDef = NetDeferred(async(Dispatchers.IO) {
        postCheckPhotoRequest(realAction, block = postBody, coroutineScope = this)
    })
    val response = requestDef.await()
    LogUtils.d(
        StringDecoder.decode(""),
        StringDecoder.decode("") + response.requestId
    )
    if (response.requestId.isEmpty()) {
        cont.resume(
            DualFaceMediaExecHelper.CheckResult.Failure(StringDecoder.decode(""))
        )
        return
    }

    //通过requestId查询图片检测结果
    var delayCount = 0
    withContext(Dispatchers.IO) {
        retryCheckPhoto(delayCount, coroutineScope, response, requestUrlSuffix, cont)
    }
}
