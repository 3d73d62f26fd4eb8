/*
 * Holds video frame count, height, width and URL, defaulting to zero or empty.
 */
package com.dalritro.pipi.wallpaper.core

import androidx.annotation.Keep

@Keep
data class FaceTaskVideoInfo (var frame: Long = 0, var height: Long = 0, var width: Long = 0,var videoUrl: String = "")
