package com.brimelor.wallpaper.base.modify

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.RelativeLayout

import kotlin.math.abs

import unnamed.StringDecoder

/**
 * 可随意拖动位置的layout
 */
open class DragViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var mWindowManager: WindowManager
    private var xInView = 0f
    var yInView = 0f
    private var rawX = 0f
    private var rawY = 0f
    var floatLayoutParams: WindowManager.LayoutParams? = null
    var mScreenWidth = 0
    var mScreenHeight = 0
    var mWidth = 0
    var mHeight = 0
    var mLastX = 0
    var mLastY = 0
    var mTouchSlop = 0
    private var drag = false

    init {
        mScreenWidth = context.resources.displayMetrics.widthPixels
        mScreenHeight = context.resources.displayMetrics.heightPixels

        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        mWindowManager = context.getSystemService(StringDecoder.decode("")) as WindowManager


    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (mWidth == 0) {
            mWidth = width
            mHeight = height
        }
    }

    fun addToWindow() {
        floatLayoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
            //FLAG_NOT_FOCUSABLE  释放掉键盘输入焦点，避免可以代替返回键
            //FLAG_NOT_TOUCH_MODAL  不会被打断我们的触摸事件 使得背后应用也可以传递触摸事件
            //FLAG_LAYOUT_NO_LIMITS  允许窗口超出屏幕范围
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.RGBA_8888
        ).apply {
            gravity = Gravity.LEFT or Gravity.TOP
            x = 0
            y = (mScreenHeight * 0.4).toInt()
        }
        // 添加到当前的窗口上
        mWindowManager.addView(this, floatLayoutParams)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = ev.rawX.toInt()
                mLastY = ev.rawY.toInt()
                yInView = ev.y
                xInView = ev.x
                rawX = ev.rawX
                rawY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.rawX.toInt() - mLastX
                val dy = ev.rawY.toInt() - mLastY
                if (abs(dx) > mTouchSlop || abs(dy) > mTouchSlop) {
                    drag = true
                }
                rawX = ev.rawX
                rawY = ev.rawY
                mLastX = ev.rawX.toInt()
                mLastY = ev.rawY.toInt()
                updatePosition(false)
            }
            MotionEvent.ACTION_UP -> {
                if (drag) {
                    animateToEdge()
                    drag = false
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun isDragging(): Boolean = drag

    fun setDrag(drag: Boolean) {
        this.drag = drag
    }

    /**
     * 约束在屏幕内展示并更新位置
     * @param animation 是否需要动画
     */
    private fun updatePosition(animation: Boolean) {
        var finalX = (rawX - xInView).toInt()
        var finalY = (rawY - yInView).toInt()
        if (animation) {
            finalX = if (isOnRightHalf()) {
                mScreenWidth
            } else {
                0
            }
        }
        if (finalY < 0) {
            finalY = 0
        }
        if (finalY > (mScreenHeight - mHeight)) {
            finalY = mScreenHeight - mHeight
        }
        floatLayoutParams!!.x = finalX
        floatLayoutParams!!.y = finalY
        mWindowManager.updateViewLayout(this, floatLayoutParams)
    }

    /**
     * 自动移动到屏幕边缘
     */
    private fun animateToEdge() {
        val valueAnimator =
            if (floatLayoutParams!!.x < mScreenWidth / 2) {
                ValueAnimator.ofInt(floatLayoutParams!!.x, 0)
            } else {
                ValueAnimator.ofInt(floatLayoutParams!!.x, mScreenWidth - mWidth)
            }
        valueAnimator.duration = 200
        valueAnimator.addUpdateListener { updateLayoutX(this@DragViewLayout,it) }
        valueAnimator.start()
    }

    private fun updateLayoutX(layout: DragViewLayout, animation: ValueAnimator) {
        layout.floatLayoutParams!!.x = animation.animatedValue as Int
        layout.mWindowManager.updateViewLayout(layout, layout.floatLayoutParams)
    }

    fun isOnRightHalf() = rawX > mScreenWidth / 2

}
