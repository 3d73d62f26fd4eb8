/*
 * Draws a pill-shaped progress bar straight onto the canvas. A colored full-width track with
 * rounded ends sits under a white fill that grows from the left by progressWidth pixels.
 * startProgressAnimation feeds setCurProgress with values from 0 to 100 over the given duration.
 * setCurProgress turns that percentage into pixels using the current size, so calls made before
 * measurement use the default dimensions.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.blankj.utilcode.util.ConvertUtils

import unnamed.ColorHelper
import unnamed.StringDecoder

class MakingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * These default sizes of 251dp by 8dp apply until onMeasure replaces them.
     */
    private var viewWidth = ConvertUtils.dp2px(251f)
    private var viewHeight = ConvertUtils.dp2px(8f)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progressWidth = 0f

    init {
        progressPaint.color = ColorHelper.parseColor(StringDecoder.decode("FwFcc3R+d3Ry"))
        thumbPaint.color = Color.WHITE
    }

    /**
     * Each call builds a new animator that eases in and out over 0 to 100. An earlier animator is
     * not cancelled by this method.
     */
    fun startProgressAnimation(duration: Long) {
        val animator = ValueAnimator.ofFloat(0f, 100f)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation -> updateProgress(animation) }
        animator.duration = duration
        animator.start()
    }

    private fun updateProgress(animation: ValueAnimator) {
        val value = animation.animatedValue as Float

        setCurProgress(value)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // 绘制左圆角
        canvas?.drawArc(0f, 0f, viewHeight.toFloat(), viewHeight.toFloat(), 270f, -180f, true, progressPaint)
        // The two arcs use useCenter=true, so they fill half-discs of diameter viewHeight. This
        // rectangle joins them across the middle.
        canvas?.drawRect(viewHeight / 2f, 0f, viewWidth.toFloat() - viewHeight / 2, viewHeight.toFloat(), progressPaint)
        // 绘制右圆角
        canvas?.drawArc(viewWidth - 1.0f * viewHeight, 0f, viewWidth.toFloat(), viewHeight.toFloat(), 270f, 180f, true, progressPaint)
        // top
        canvas?.drawCircle(viewHeight / 2f, viewHeight / 2f, viewHeight / 2f, thumbPaint)
        // The fill is a circle fixed at the left cap, a rectangle of length progressWidth, and a
        // circle at its right end. At 100% that circle's center reaches viewWidth - viewHeight/2,
        // so it touches the right edge.
        canvas?.drawRect(viewHeight / 2f, 0f, viewHeight / 2f + progressWidth, viewHeight.toFloat(), thumbPaint)
        canvas?.drawCircle(viewHeight / 2f + progressWidth, viewHeight / 2f, viewHeight / 2f, thumbPaint)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The size is taken straight from the specs whatever their mode, so wrap_content gets the
        // full space offered.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)
    }

    fun setCurProgress(progress: Float) {
        // The usable length excludes one viewHeight, the two half-caps. For example, with width
        // 800 and height 24, progress 50 gives (800-24)*0.5 = 388, placing the end circle's center
        // at 12+388 = 400.
        progressWidth = (viewWidth - viewHeight) * (progress / 100f)
        invalidate()
    }
}
