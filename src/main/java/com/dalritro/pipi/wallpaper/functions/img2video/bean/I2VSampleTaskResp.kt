/*
 * Serializable holder for a video URL, which falls back to an empty string when the field is
 * missing.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.bean

import kotlinx.serialization.Serializable

@Serializable
data class I2VSampleTaskResp(var graphVideoUrl: String = "") {

}
