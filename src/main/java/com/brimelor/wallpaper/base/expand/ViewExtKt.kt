/*
 * Adds click throttling, whose timestamp is shared by every view, and a slide-out-left animation
 * that reports its end through a callback.
 */
package com.brimelor.wallpaper.base.expand

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.dalritro.pipi.wallpaper.utils.R

// 上次点击时间，所有 View 共用
var lastClickTime: Long = 0

fun View.setThrottleClickListener(intervalMillis: Long = 1000, listener: (View) -> Unit) {
    setOnClickListener { v ->
        val currentTime = System.currentTimeMillis()
        // Every click, passed or not, restarts the window: with 1000 ms, clicks at t, t+600 and
        // t+1300 run only the first, since 700 < 1000.
        if (currentTime - lastClickTime >= intervalMillis) {
            listener.invoke(v)
        }
        lastClickTime = currentTime
    }
}
fun View.slideOutLeft(onAnimationEnd: () -> Unit = {}) {
    // Visibility is not changed here; onAnimationEnd is where a caller can hide the view.
    val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_left)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            onAnimationEnd.invoke()
        }
        override fun onAnimationRepeat(animation: Animation?) {}
    })
    startAnimation(animation)
}
