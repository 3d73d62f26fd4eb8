// Stand-in for XPopup (com.lxj:xpopup), which no registry serves: a popup centred in the window,
// at most getMaxWidth() wide when that is set.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

open class CenterPopupView(context: Context) : BasePopupView(context) {

    val popupContainer: FrameLayout = FrameLayout(context).also {
        it.isClickable = true
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun getPopupContainer(): ViewGroup = popupContainer

    override fun onCreate() {
        super.onCreate()
        if (getMaxWidth() > 0) popupContainer.layoutParams.width = getMaxWidth()
    }
}
