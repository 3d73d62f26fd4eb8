/*
 * Carries a video URL and its cover image URL, both empty unless set.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.bean

import kotlinx.serialization.Serializable

@Serializable
data class I2VTaskResultVideo(
    var coverImageUrl: String = "",
    var url: String = "",
) : java.io.Serializable
