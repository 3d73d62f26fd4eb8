package com.dalritro.pipi.wallpaper.functions.img2video.helper

import unnamed.RequestParamsBody as ParamList
import unnamed.RequestBuilder
import unnamed.StringDecoder

object QueueRequestBlock: (RequestBuilder) -> Unit {
    override fun invoke(request: RequestBuilder) {
        request.body = (
            ParamList(
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to 0
            ))
    }
}
