package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/** A picture or video file on the device that the user picked: its path. */
@Keep
class LocalFile(var path: String = "") : Serializable
