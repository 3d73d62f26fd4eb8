/*
 * Holds a remaining count and a total count, both zero unless set.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.bean

import kotlinx.serialization.Serializable

@Serializable
data class I2VUserMakeTimesResp(
    var remainNum: Int = 0,
    var totalNum: Int = 0
)
