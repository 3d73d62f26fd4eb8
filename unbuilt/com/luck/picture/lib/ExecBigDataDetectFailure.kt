package com.luck.picture.lib

import unnamed.StringDecoder
import unnamed.SuspendContinuation

private suspend fun execBigDataDetectFailure(
    cont: SuspendContinuation<DualFaceMediaExecHelper.DetectResult>
) {
    cont.resumeWith(
        Result.success(
            DualFaceMediaExecHelper.DetectResult.Failure((StringDecoder.decode("")))))
}
