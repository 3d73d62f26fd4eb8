package com.luck.picture.lib

import com.brimelor.base.bigdata.BigDataSubmitCheckPhotoResp
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import unnamed.CoroutineScopeOwner
import unnamed.LogUtils
import unnamed.StringDecoder
import unnamed.withMain

suspend fun retryCheckPhoto(
    n: Int,
    coroutineScope: CoroutineScopeOwner,
    response: BigDataSubmitCheckPhotoResp,
    requestUrlSuffix: String,
    cont: Continuation<DualFaceMediaExecHelper.CheckResult>
) {
    //需要多次查询结果
    var delayCount = n
    while (delayCount < 5) {
        delay(2000L)
        delayCount += 1
        val verifyRsp = DualFaceMediaExecHelper.checkPhotoResultOn(
            coroutineScope, response.requestId, requestUrlSuffix
        )
        if (verifyRsp is DualFaceMediaExecHelper.CheckResult.Status) {
            //需要继续查询
            LogUtils.d(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        } else {
            cont.resume(verifyRsp)
            return
        }
    }

    withMain {
        execBigDataDetectFallback(cont)
    }
}
