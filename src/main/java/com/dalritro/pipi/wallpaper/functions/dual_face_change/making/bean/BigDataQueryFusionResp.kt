package com.dalritro.pipi.wallpaper.functions.dual_face_change.making.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** 双人换脸任务的查询结果：任务状态码（3 为失败）与做好时的图片地址 */
@Serializable
@Keep
data class BigDataQueryFusionResp(
    var jobStatusCode: Int = 0,
    var imageUrl: String? = null
)
