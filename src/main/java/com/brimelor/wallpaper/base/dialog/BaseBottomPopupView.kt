package com.brimelor.wallpaper.base.dialog

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import unnamed.PopupTracker

open class BaseBottomPopupView(mContext: Context) : BottomPopupView(mContext) {

    /**
     * Registers with PopupTracker before the super call runs; the other base popups register after
     * it.
     */
    override fun 嚫垜曓嚫垜垜() {
        PopupTracker.INSTANCE.add(this)
        super.嚫垜曓嚫垜垜()
    }

    /**
     * Unregisters only after the super call has finished.
     */
    override fun 渆垜渆垜曓嚫() {
        super.渆垜渆垜曓嚫()
        PopupTracker.INSTANCE.remove(this)
    }

}
