/*
 * Configures a body request by writing the stored reqId as one JSON field; it fits postString's
 * block.
 */
package com.luck.picture.lib

import unnamed.ClickCallback
import com.drake.net.request.BodyRequest
import unnamed.StringDecoder

class PassthroughDataConfig(private val reqId: String) : ClickCallback<BodyRequest, Unit> {
    override fun invoke(request: BodyRequest) {
        request.json(StringDecoder.decode("RlBJQFdLRXtQ") to reqId)
    }
}
