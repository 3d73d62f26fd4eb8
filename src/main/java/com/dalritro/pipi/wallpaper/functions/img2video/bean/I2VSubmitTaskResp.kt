package com.dalritro.pipi.wallpaper.functions.img2video.bean

import kotlinx.serialization.Serializable

/**
 * 图生视频 - 提交任务响应
 */
@Serializable
data class I2VSubmitTaskResp(
    var id: String = "",
    var requestId: String = ""
)
