package com.dalritro.pipi.wallpaper.functions.img2video.helper

import unnamed.RequestParamsBody as ParamList
import com.drake.net.request.BodyRequest
import unnamed.StringDecoder

object QueueRequestBlock: (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.body = (
            ParamList(
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to 0
            ))
    }
}
