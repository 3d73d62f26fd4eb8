// Stand-in for XPopup (com.lxj:xpopup), which no registry serves: a popup filling the window. Its
// own shrunk-name hook runs after each show.
package com.lxj.xpopup.impl

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

open class FullScreenPopupView(context: Context) : BasePopupView(context) {

    open fun 曓嚫嚫渆渆嚫曓() {}

    override fun onShow() {
        super.onShow()
        曓嚫嚫渆渆嚫曓()
    }
}
