/*
 * Centered popup that only supplies the save-loading layout; showing and dismissing come from the
 * base popup class.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context

import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R

class SaveLoadingDialog(context: Context) : BaseCenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_result_save_loading

}
