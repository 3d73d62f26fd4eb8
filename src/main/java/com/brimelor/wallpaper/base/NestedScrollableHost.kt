/*
 * Lets a scrollable child inside a ViewPager2 take gestures while it can still scroll. On each
 * intercepted touch it finds the nearest ViewPager2 ancestor and, on ACTION_DOWN, stops the parent
 * chain from intercepting. On ACTION_MOVE, once the movement passes the touch slop, it lets the
 * parent intercept again for drags across the pager axis, or when the child cannot scroll further.
 * lastX and lastY hold the down point that each move is measured from.
 */
package com.brimelor.wallpaper.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {

    /**
     * Only the first child is checked for scrollability.
     */
    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    private var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var lastX = 0f
    private var lastY = 0f


    private fun canScroll(orientation: Int, delta: Float): Boolean {
        // The sign is flipped because a finger moving by a positive delta scrolls the content the
        // other way. For example, delta 12 gives direction -1.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }


    /**
     * Walks up the view tree on every call and returns null when there is no ViewPager2 ancestor.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v = parent as? View

            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }

            return v as? ViewPager2

        }

    private fun handleTouchEvent(e: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return

        // A child that cannot scroll either way leaves the pager's default handling alone.
        if (!canScroll(orientation, -1f) && !canScroll(orientation, 1f)) {
            return
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            lastX = e.x
            lastY = e.y
            // 禁止父ViewPager2滑动
            parent.requestDisallowInterceptTouchEvent(true)

        } else
            if (e.action == MotionEvent.ACTION_MOVE) {
                val dx = e.x - lastX
                val dy = e.y - lastY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // The pager-axis distance is halved. For example, in a horizontal pager with dx 40
                // and dy 30, scaledDx is 20 and scaledDy is 30, so the move counts as vertical
                // once 30 passes the slop.
                val scaledDx = dx.absoluteValue * (if (isVpHorizontal) .5f else 1f)
                val scaledDy = dy.absoluteValue * (if (isVpHorizontal) 1f else .5f)

                // 因为外层滑动是水平的，所以滑动倾斜45度（scaledDx == scaledDy),视为水平滑动
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // 上下滑动的child，允许父viewpage2滑动
                        parent.requestDisallowInterceptTouchEvent(false)

                    } else {
                        // 左右滑动的child，child是否可以滑动
                        if (canScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)

                        }


                    }

                }
            }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouchEvent(e)
        // This view itself never intercepts; it only sets the parent chain's disallow flag.
        return super.onInterceptTouchEvent(e)
    }

}
