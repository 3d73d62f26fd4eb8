package com.brimelor.wallpaper.base.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import unnamed.PopupTracker

open class BaseCenterPopupView(mContext: Context) : CenterPopupView(mContext) {

    /**
     * Registers with PopupTracker only after the super call has finished.
     */
    override fun 嚫垜曓嚫垜垜() {
        super.嚫垜曓嚫垜垜()
        PopupTracker.INSTANCE.add(this)
    }

    /**
     * Unregisters after the super call, so the popup stays tracked while it runs.
     */
    override fun 渆垜渆垜曓嚫() {
        super.渆垜渆垜曓嚫()
        PopupTracker.INSTANCE.remove(this)
    }
}
