package com.quaronia.util

import com.blankj.utilcode.util.Utils

/** Where the app keeps its working files. Written from its caller (not in the first commit). */
object NiceFileUtils {
    @JvmStatic
    fun cacheDirectory(): String = Utils.getApp().cacheDir.absolutePath
}
