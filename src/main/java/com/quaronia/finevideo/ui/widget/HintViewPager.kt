package com.quaronia.finevideo.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that can hint the user to swipe: it drags the page a little to the left and back,
 * over and over, until the hint is stopped.
 */
class HintViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var hintAnimator: ValueAnimator? = null
    private var lastOffset = 0f

    fun startHintAnimation() {
        stopHintAnimation()
        if (adapter == null || currentItem >= (adapter?.count ?: 0) - 1 || !beginFakeDrag()) return
        lastOffset = 0f
        hintAnimator = ValueAnimator.ofFloat(0f, width / 4f, 0f).apply {
            duration = 1200L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val offset = it.animatedValue as Float
                if (isFakeDragging) fakeDragBy(lastOffset - offset)
                lastOffset = offset
            }
            start()
        }
    }

    fun stopHintAnimation() {
        hintAnimator?.cancel()
        hintAnimator = null
        if (isFakeDragging) {
            fakeDragBy(lastOffset)
            endFakeDrag()
        }
        lastOffset = 0f
    }
}
