/*
 * Keeps every ancestor from intercepting touches by asking again before each dispatch, so gestures
 * inside this layout reach its children even under a scrolling parent.
 */
package com.brimelor.wallpaper.base.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 分发触摸事件时禁止父布局拦截
 */
class SuperFrameLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }
}
