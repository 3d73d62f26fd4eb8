package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A font for a template's text: its id, name, the width of its sample and where it is downloaded
 * from (none for the built-in normal and bold fonts).
 */
@Keep
class TextFont(val id: Long = 0L, val name: String? = null, val sampleWidth: Int = 0, val fontUrl: String? = null) : Serializable
