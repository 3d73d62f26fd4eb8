package com.dalritro.pipi.wallpaper.functions.img2video.helper

import unnamed.ParamList
import unnamed.RequestBuilder
import unnamed.StringDecoder

class SpecifyTaskRequestBlock(private val id: Int, private val taskId: String): (RequestBuilder) -> Unit {

    override fun invoke(request: RequestBuilder) {
        request.setBody(
            ParamList(
                StringDecoder.decode("XVE=") to id,
                StringDecoder.decode("QFRLXntc") to taskId,
            )
        )
    }
}
