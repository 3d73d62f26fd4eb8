package com.quaronia.finevideo.ui.activity

import android.view.View

/** Told the touches on a picture layer of the editor: a tap selects it; a press and its release (moved or not). */
interface ImageSelectorListener {
    fun onSelected(view: View?, selected: Boolean)
    fun onPressed(time: Long)
    fun onReleased(time: Long, moved: Boolean)
}
