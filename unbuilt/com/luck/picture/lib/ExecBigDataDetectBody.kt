package com.luck.picture.lib

import com.drake.net.internal.NetDeferred
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.CoroutineScopeOwner
import unnamed.LogUtils
import unnamed.StringDecoder
import unnamed.asyncTask
import unnamed.ioDispatcher
import unnamed.newJob
import unnamed.withIO

suspend fun CoroutineScopeOwner.execBigDataDetectBody(
    ossUrl: String,
    cont: Continuation<DualFaceMediaExecHelper.CheckResult>,
    coroutineScope: CoroutineScopeOwner
) {

    val requestUrlSuffix = ossUrl.removePrefix(
        StringDecoder.decode("")
    )

    val realAction = StringDecoder.decode("")
    val postBody = checkPhotoReqBuilder(requestUrlSuffix)

    // The request runs in its own coroutine started from this scope
    val requestDef = NetDeferred(asyncTask(ioDispatcher() + newJob()) {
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
    withIO {
        retryCheckPhoto(delayCount, coroutineScope, response, requestUrlSuffix, cont)
    }
}
