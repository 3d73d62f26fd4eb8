/*
 * Adds each centered popup to PopupTracker.INSTANCE once the base onShow has run and removes it
 * after the base onDismiss, so subclasses get the tracking.
 */
package com.brimelor.wallpaper.base.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import unnamed.PopupTracker

open class BaseCenterPopupView(mContext: Context) : CenterPopupView(mContext) {

    override fun onShow() {
        super.onShow()
        PopupTracker.INSTANCE.add(this)
    }

    override fun onDismiss() {
        super.onDismiss()
        PopupTracker.INSTANCE.remove(this)
    }
}
