package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.request.BodyRequest
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import unnamed.JsonParams
import unnamed.StringDecoder

/**
 * 动态图任务提交请求封装
 */
internal fun submitTaskBlock(item: I2VListItem, userImgUrl: String): BodyRequest.() -> Unit = {
    json(
        JsonParams(
            StringDecoder.decode("XVE=") to item.id,
            StringDecoder.decode("XVhZUldtQ14=") to userImgUrl,
            StringDecoder.decode("WVpcUF4=") to StringDecoder.decode("V1pfQ1tcVF1M"),
            StringDecoder.decode("REdXWEJM") to item.prompt
        )
    )
}
