package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.request.BodyRequest
import unnamed.JsonParams
import unnamed.StringDecoder

class SpecifyTaskRequestBlock(private val id: Int, private val taskId: String): (BodyRequest) -> Unit {

    override fun invoke(request: BodyRequest) {
        request.json(
            JsonParams(
                StringDecoder.decode("XVE=") to id,
                StringDecoder.decode("QFRLXntc") to taskId,
            )
        )
    }
}
