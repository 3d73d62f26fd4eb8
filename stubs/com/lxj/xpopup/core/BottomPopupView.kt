// Stand-in for XPopup (com.lxj:xpopup), which no registry serves: a popup at the window's bottom.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

open class BottomPopupView(context: Context) : BasePopupView(context) {

    val bottomPopupContainer: FrameLayout = FrameLayout(context).also {
        it.isClickable = true
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    override fun getPopupContainer(): ViewGroup = bottomPopupContainer
}
