package com.quaronia.finevideo.module.wallpaper

import androidx.lifecycle.ViewModel
import unnamed.StringDecoder

class NiceWallpaperPreviewVM : ViewModel() {
    var enabled: Boolean = false

    fun matchesSource(source: String): Boolean = source.contains(StringDecoder.decode("", ""))
}
