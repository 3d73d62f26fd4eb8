package com.quaronia.finevideo.utils

import com.blankj.utilcode.util.Utils

/** Directories of the main product's files. */
object FileUtils {
    /** The app's files directory. */
    @JvmStatic
    fun getBaseDir(): String = Utils.getApp().filesDir.absolutePath

    /** The app's cache directory. */
    @JvmStatic
    fun getCacheRootPath(): String = Utils.getApp().cacheDir.absolutePath
}
