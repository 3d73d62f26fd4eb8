package com.luck.picture.lib

import com.brimelor.base.bigdata.BigDataSubmitCheckPhotoResp
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger as LogUtils
import unnamed.StringDecoder

suspend fun retryCheckPhoto(
    n: Int,
    coroutineScope: CoroutineScope,
    response: BigDataSubmitCheckPhotoResp,
    requestUrlSuffix: String,
    cont: Continuation<DualFaceMediaExecHelper.CheckResult>
) {
    //需要多次查询结果
    var delayCount = n
    while (delayCount < 5) {
        delay(2000L)
        delayCount += 1
        val verifyRsp = DualFaceMediaExecHelper.checkPhotoResult(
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

    withContext(Dispatchers.Main) {
        execBigDataDetectFailure(cont)
    }
}
