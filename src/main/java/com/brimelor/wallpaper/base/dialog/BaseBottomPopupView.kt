/*
 * Adds each bottom popup to PopupTracker.INSTANCE before the base onShow runs and removes it after
 * the base onDismiss, so every subclass is tracked while shown.
 */
package com.brimelor.wallpaper.base.dialog

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import unnamed.PopupTracker

open class BaseBottomPopupView(mContext: Context) : BottomPopupView(mContext) {

    override fun onShow() {
        PopupTracker.INSTANCE.add(this)
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        PopupTracker.INSTANCE.remove(this)
    }

}
