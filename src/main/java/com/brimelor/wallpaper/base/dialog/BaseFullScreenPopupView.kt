package com.brimelor.wallpaper.base.dialog

import android.content.Context
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.PopupTracker

open class BaseFullScreenPopupView(mContext: Context) : FullScreenPopupView(mContext) {

    /**
     * Full-screen popups register from this hook rather than the one the bottom and center popups
     * override.
     */
    override fun 曓嚫嚫渆渆嚫曓() {
        super.曓嚫嚫渆渆嚫曓()
        PopupTracker.INSTANCE.add(this)
    }

    /**
     * Unregisters after the super call completes.
     */
    override fun 渆垜渆垜曓嚫() {
        super.渆垜渆垜曓嚫()
        PopupTracker.INSTANCE.remove(this)
    }

}
