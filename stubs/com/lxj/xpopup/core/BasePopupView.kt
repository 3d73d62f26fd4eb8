// Stand-in for XPopup (com.lxj:xpopup), which no registry serves: a popup is a full-window layer
// added over the activity's content; it inflates getImplLayoutId() on first show, calls onCreate
// once, then onShow; dismiss removes it and calls onDismiss and doAfterDismiss. Back press and
// outside touch dismiss it unless turned off. The hooks with shrunk names are the ones the app's
// base popups override: the first runs after each show, the second after each dismiss.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lxj.xpopup.enums.PopupAnimation

abstract class BasePopupView(context: Context) : FrameLayout(context) {

    var dismissOnTouchOutside = true
    var dismissOnBackPressed = true
    var hasShadowBg = true
    var isDestroyOnDismiss = false
    var popupAnimation: PopupAnimation? = null

    /** The inflated implementation layout */
    lateinit var popupImplView: View
        protected set

    private var created = false

    var isShow = false
        private set

    open fun getImplLayoutId(): Int = 0

    open fun getMaxWidth(): Int = 0

    /** The container the implementation layout is inflated into */
    protected open fun getPopupContainer(): ViewGroup = this

    protected open fun initPopupContent() {
        val container = getPopupContainer()
        if (getImplLayoutId() != 0) {
            popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), container, false)
            container.addView(popupImplView)
        }
    }

    protected open fun onCreate() {}

    protected open fun onShow() {}

    protected open fun onDismiss() {}

    protected open fun doAfterDismiss() {}

    protected open fun onDestroy() {}

    open fun onBackPressed(): Boolean = false

    open fun 嚫垜曓嚫垜垜() {}

    open fun 渆垜渆垜曓嚫() {}

    private fun findActivity(): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    open fun show(): BasePopupView {
        if (isShow) return this
        val activity = findActivity() ?: return this
        if (!created) {
            created = true
            initPopupContent()
            onCreate()
        }
        if (hasShadowBg) setBackgroundColor(0x7f000000)
        isFocusableInTouchMode = true
        setOnClickListener { if (dismissOnTouchOutside) dismiss() }
        activity.findViewById<ViewGroup>(android.R.id.content)
            .addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        requestFocus()
        isShow = true
        onShow()
        嚫垜曓嚫垜垜()
        return this
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (isShow && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (!onBackPressed() && dismissOnBackPressed) dismiss()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    open fun dismiss() {
        if (!isShow) return
        isShow = false
        (parent as? ViewGroup)?.removeView(this)
        onDismiss()
        渆垜渆垜曓嚫()
        doAfterDismiss()
        if (isDestroyOnDismiss) onDestroy()
    }

    fun dismissWith(runnable: Runnable?) {
        dismiss()
        runnable?.run()
    }
}
