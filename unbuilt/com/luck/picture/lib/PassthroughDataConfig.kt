package com.luck.picture.lib

import unnamed.ClickCallback
import unnamed.ParamPairs
import unnamed.PassThroughData
import unnamed.RequestBuilder
import unnamed.StringDecoder

/**
 * Attaches reqId as a single pass-through parameter on each request it configures.
 */
class PassthroughDataConfig(private val reqId: String) : ClickCallback<RequestBuilder, Unit> {
    override fun invoke(request: RequestBuilder) {
        request.setPassThroughData(PassThroughData(ParamPairs.of(StringDecoder.decode("RlBJQFdLRXtQ"), reqId)))
    }
}
