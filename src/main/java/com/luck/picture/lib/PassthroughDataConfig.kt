package com.luck.picture.lib

import unnamed.ClickCallback
import unnamed.RequestBuilder
import unnamed.StringDecoder

/**
 * Attaches reqId as a single pass-through parameter on each request it configures.
 */
class PassthroughDataConfig(private val reqId: String) : ClickCallback<RequestBuilder, Unit> {
    override fun invoke(request: RequestBuilder) {
        request.json(StringDecoder.decode("RlBJQFdLRXtQ") to reqId)
    }
}
