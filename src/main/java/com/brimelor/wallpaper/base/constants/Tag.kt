package com.brimelor.wallpaper.base.constants

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import unnamed.AppContextProvider2
import unnamed.StringDecoder

object Tag {
    private val TAG = StringDecoder.decode("")
    private val APP_TAG = StringDecoder.decode("")
    private val HELLO_TAG = StringDecoder.decode("")
    private val HELLO_CS_SOURCE = StringDecoder.decode("")


    // Logs only while logging is enabled, optionally also showing a toast
    fun log(info: String, tag: String = TAG, showToast: Boolean = false) {
        if (AppContextProvider2.isLogEnabled()) {
            Log.i(tag, "$info")
            if (showToast) ToastUtils.showShort(info)
        }
    }

    fun logDefault(info: String, tag: String = APP_TAG, showToast: Boolean = false) {
        log(info, tag, showToast)
    }

    fun showLog(info: String, showToast: Boolean = false) {
        log(info, HELLO_TAG, showToast)
    }
}
