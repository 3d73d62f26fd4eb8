/*
 * Shows a centered loading popup from dialog_loading; a non-empty text replaces the tvInfo text in
 * onCreate, otherwise the layout's own text stays.
 */
package com.brimelor.wallpaper.base

import android.app.Activity
import android.text.TextUtils
import android.widget.TextView
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.utils.R

class LoadingDialog(
    var activity: Activity, private val text: String = ""
) : BaseCenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading
    }

    override fun onCreate() {
        super.onCreate()
        if (!TextUtils.isEmpty(text)) {
            findViewById<TextView>(R.id.tvInfo).text = text
        }
    }
}
