package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A picture or video file on the device that the user picked: its path, size and when it was last
 * changed, and the gender of its face (0 unknown, 1 male, 2 female).
 */
@Keep
class LocalFile(var path: String = "", var size: Long = 0L, var lastModified: Long = 0L, var gender: Int = 0) : Serializable
