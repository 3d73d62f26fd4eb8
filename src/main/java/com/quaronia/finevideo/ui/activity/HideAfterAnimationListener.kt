package com.quaronia.finevideo.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * 动画播放完之后隐藏lottie动画view
 */
class HideAfterAnimationListener(private val animationView: LottieAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animationView.visibility = View.GONE
    }
}
