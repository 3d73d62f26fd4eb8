package com.luck.picture.lib

import unnamed.StringDecoder
import kotlin.coroutines.Continuation as SuspendContinuation

internal suspend fun execBigDataDetectFailure(
    cont: SuspendContinuation<DualFaceMediaExecHelper.CheckResult>
) {
    cont.resumeWith(
        Result.success(
            DualFaceMediaExecHelper.CheckResult.Failure((StringDecoder.decode("")))))
}
