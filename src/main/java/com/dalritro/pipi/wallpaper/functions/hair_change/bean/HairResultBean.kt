package com.dalritro.pipi.wallpaper.functions.hair_change.bean

import androidx.annotation.Keep

/**
 *
 * desc   :  结果
 *
 */
@kotlinx.serialization.Serializable
@Keep
data class HairResultBean(
    var activityId: String = "",
    var materialId: String = "",
    var resultUrl: String = "",
    var videoNo: String = "",
    var name: String = "",
)
