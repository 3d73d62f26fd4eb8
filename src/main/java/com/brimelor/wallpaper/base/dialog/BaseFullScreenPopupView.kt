/*
 * Tracks each full-screen popup in PopupTracker.INSTANCE from the end of the base onShow until the
 * base onDismiss has finished.
 */
package com.brimelor.wallpaper.base.dialog

import android.content.Context
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.PopupTracker

open class BaseFullScreenPopupView(mContext: Context) : FullScreenPopupView(mContext) {

    override fun onShow() {
        super.onShow()
        PopupTracker.INSTANCE.add(this)
    }

    override fun onDismiss() {
        super.onDismiss()
        PopupTracker.INSTANCE.remove(this)
    }

}
