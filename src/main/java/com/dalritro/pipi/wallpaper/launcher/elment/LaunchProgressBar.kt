/*
 * Draws a horizontal bar as a filled rounded background, a rounded outline over it and a filled
 * rounded progress segment whose right edge follows curProgress as a percentage. startProgress
 * drives it with a ValueAnimator whose frames go through the companion's updateProgress into
 * setCurProgress, which moves progressRect and calls invalidate. onMeasure stores the spec sizes
 * in width and height, and onSizeChanged builds both rectangles from them. A separate map caches
 * child views looked up by id.
 */
package com.dalritro.pipi.wallpaper.launcher.elment

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder

class LaunchProgressBar  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)  {

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    private var width = ConvertUtils.dp2px(218f)
    private var height = ConvertUtils.dp2px(10f)
    private var strokeWidth = ConvertUtils.dp2px(1f).toFloat()
    private var bgPaint: Paint = Paint()
    private var strokePaint: Paint = Paint()
    private var progressPaint: Paint = Paint()
    private val bgRect = RectF()
    private val progressRect = RectF()
    private var curProgress = 0f
    /**
     * Computed once from the default 10dp height minus two stroke widths, so later measured sizes
     * do not change the corner radius used by all three rectangles.
     */
    private val radius = height - 2 * strokeWidth

    init {
        bgPaint.apply {
            color = ColorUtils.getColor(R.color.bg_launch_progressbar)
        }

        strokePaint.apply {
            strokeWidth = this@LaunchProgressBar.strokeWidth
            color = ColorUtils.getColor(R.color.stroke_launch_progressbar)
            style = Paint.Style.STROKE
        }


        progressPaint.apply {
            color = ColorUtils.getColor(R.color.progress_launch_progressbar)
        }
    }


    /**
     * Order matters: the fill goes first, the outline is drawn over its edge, and the progress
     * segment is drawn last on top.
     */
    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.run {
            drawRoundRect(bgRect, radius, radius, bgPaint)
            drawRoundRect(bgRect, radius, radius, strokePaint)
            drawRoundRect(progressRect, radius, radius, progressPaint)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The spec sizes are used whatever the measure mode, replacing the dp defaults.
        width = MeasureSpec.getSize(widthMeasureSpec)
        height = MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(width, height)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        bgRect.set(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth)
        // Both rectangles are inset by strokeWidth so the outline is not clipped; with width 440,
        // stroke 2 and progress 50 the right edge is (440 - 4) * 0.5 = 218.
        progressRect.set(strokeWidth, strokeWidth, (width - 2 * strokeWidth) * (curProgress / 100f), height - strokeWidth)
    }

    private fun setCurProgress(progress: Float) {
        curProgress = progress
        // Uses the same formula as onSizeChanged, so an animation frame and a resize put the edge
        // in the same place.
        progressRect.right = (width - 2 * strokeWidth) * (progress / 100f)
        invalidate()
    }

    fun startProgress(listener: ProgressListener? = null) {

        ValueAnimator().run {
            // The bar is filled only to 95 percent, and the listener check in updateProgress
            // relies on this end value.
            setFloatValues(0f, 95f)
            addUpdateListener { updateProgress(this@LaunchProgressBar, listener, it) }
            duration = 1500L
            start()
        }
    }

    companion object {
        private fun updateProgress(bar: LaunchProgressBar, listener: ProgressListener?, it: ValueAnimator?) {
            val progress = (it?.animatedValue ?: throw NullPointerException(StringDecoder.decode("WkBUWRJbUFxaW0EYV1cYUlNHQBVMWhJWXlwZWkBUWRJMSEJRFF5XQV5RXxxyWFpZQQ==")))
            // The cast holds because the animator was given float values.
            bar.setCurProgress(progress as Float)

            // The animation ends at 95, so this fires on its last frame
            if (progress == 95f) {
                listener?.onComplete()
            }

        }
    }

    interface ProgressListener {
        fun onComplete()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(resId: Int): View? {
        if (!viewCache.containsKey(resId)) {
            // A missing id returns before anything is stored, so a later call looks it up again.
            viewCache[resId] = findViewById(resId) ?: return null
        }

        return viewCache[resId]
    }

}
