/*
 * A horizontal slider view with a track, a filled progress segment and a round thumb.
 * onSizeChanged lays a straight track across the vertical middle, inset by half the thumb size at
 * each end, and loads it into pathMeasure. onDraw strokes the whole track, then the leading part
 * up to progress times the track length, then the thumb at that point, and then reports the
 * percentage to the listener. A touch that starts inside the thumb's last drawn rectangle drags
 * it, and each move shifts progress by the finger's horizontal delta, clamped to the track. The
 * paints and paths are lateinit and are created by initPaints in init, before any size change or
 * draw.
 */
package com.brimelor.wallpaper.base.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import unnamed.ColorHelper
import unnamed.StringDecoder
import kotlin.math.floor

/**
 * Des: 拖动进度条
 */

class DragProgressBar @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    /**
     * Receives floor(progress * 100) on every redraw, not only when the value changes, so the same
     * number can arrive repeatedly.
     */
    interface ProgressListener {
        fun onProgressChanged(progress: Int)
    }

    //进度条线宽
    private val strokeWidth = ConvertUtils.dp2px(4f).toFloat()
    /**
     * Thumb diameter in pixels; it also sets the track inset at each end and the height used when
     * the height is not exact.
     */
    private val thumbSize = ConvertUtils.dp2px(16f).toFloat()
    /**
     * Rebuilt in onSizeChanged; pathMeasure reads its length, which equals the view width minus
     * thumbSize.
     */
    private lateinit var trackPath: Path
    /**
     * Reused on each draw to hold the filled part of the track.
     */
    private lateinit var segmentPath: Path
    private lateinit var pathMeasure: PathMeasure

    // 轨道背景色
    private val trackColor = ColorHelper.parseColor(StringDecoder.decode("F3MOcwV+CA=="))

    // 进度色
    private val progressColor = ColorHelper.parseColor(StringDecoder.decode("FwcAcQZ7dw=="))

    // 拖动把手颜色
    private val thumbColor = ColorHelper.parseColor(StringDecoder.decode("FwcAcQZ7dw=="))

    // 拖动把手内部颜色
    private val thumbInnerColor = Color.WHITE

    private lateinit var strokePaint : Paint

    private lateinit var thumbPaint : Paint
    private lateinit var thumbInnerPaint : Paint

    //---------------------绘制文字 start-----------------//
    private val textSize = 30f
    private val textColor = Color.WHITE
    private val labelOffsetX = 10f
    private val labelOffsetY = 20f
    private val labelPaddingBottom = 10f
    private lateinit var textPaint: Paint
    private lateinit var fontMetrics: Paint.FontMetricsInt
    private val labelText = StringDecoder.decode("BQUIEA==")

    /**
     * Fraction of the track length; dragging keeps it within 0..1, but the setter does no
     * clamping. Each set redraws, and the redraw fires the callback again.
     */
    var progress: Float = 0.5f
        set(value) {
            field = value
            invalidate()
        }

    //---------------------绘制文字 end-----------------//
    init {
        initPaints()
    }

    /**
     * 画进度条
     */
    private fun drawProgressTrack(canvas: Canvas) {
        segmentPath.reset()
        strokePaint.color = trackColor
        canvas.drawPath(trackPath, strokePaint)
        // With a track 300 px long and progress 0.5, the filled segment runs from 0 to 150 px.
        val stop = pathMeasure.length * progress
        pathMeasure.getSegment(0f, stop, segmentPath, true)
        strokePaint.color = progressColor
        canvas.drawPath(segmentPath, strokePaint)
    }

    private fun initPaints() {
        // Forces software rendering for this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeWidth = this@DragProgressBar.strokeWidth
        }
        thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = thumbColor
        }
        thumbInnerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = thumbInnerColor
        }

        //---------------------绘制文字 start-----------------//

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 1f
            style = Paint.Style.FILL
            color = textColor
            textSize = this@DragProgressBar.textSize
            textAlign = Paint.Align.CENTER
        }
        fontMetrics = textPaint.fontMetricsInt
        trackPath = Path()
        segmentPath = Path()
        pathMeasure = PathMeasure()
    }

    /**
     * 画手掌
     */
    private fun drawThumb(canvas: Canvas) {
        // The track starts at x = thumbSize/2, so that offset is added: with a 48 px thumb, 300 px
        // track and progress 0.5, the centre is at 174.
        val shouldAt = pathMeasure.length * progress + thumbSize / 2
        val halfSize: Float = thumbSize / 2f
        val left = shouldAt - halfSize
        val top = (height / 2f) - halfSize
        val right = shouldAt + halfSize
        val bottom = (height / 2f) + halfSize
        // Stored for hit testing in onTouchEvent; it stays null until the first draw, so no drag
        // can start before then.
        thumbRect = RectF(left, top, right, bottom)
        canvas.drawCircle(
            thumbRect!!.centerX(),
            thumbRect!!.centerY(),
            thumbSize / 2,
            thumbPaint
        )
        // The inner circle's radius is 4dp smaller, which leaves a 4dp ring in thumbColor; with
        // the 16dp thumb the inner radius is 4dp.
        canvas.drawCircle(
            thumbRect!!.centerX(),
            thumbRect!!.centerY(),
            thumbSize / 2 - ConvertUtils.dp2px(4f),
            thumbInnerPaint
        )
    }

    /**
     * 回调监听进度值
     */
    private var progressCallback: ProgressListener? = null
    private fun dispatchProgress(canvas: Canvas) {
        // floor truncates the value, so 0.999 gives 99 and only a progress of exactly 1.0 gives
        // 100.
        val curProgress = floor(100 * progress).toInt()
        progressCallback?.onProgressChanged(curProgress)
    }

    /**
     * 重设view宽高
     */
    private fun measureWidth(widthMeasureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(widthMeasureSpec)
        var specSize = MeasureSpec.getSize(widthMeasureSpec)
        if (specMode != MeasureSpec.EXACTLY) {
            // UNSPECIFIED gives 200 px, and AT_MOST gives the smaller of 200 and the limit; an
            // AT_MOST of 150 yields 150.
            specSize = if (specMode == MeasureSpec.UNSPECIFIED) 200 else 200.coerceAtMost(specSize)
        }
        return specSize
    }

    private fun measureHeight(measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        // 我们将高度总大小设置为控件为竖直方向设置的大小
        val specSize = MeasureSpec.getSize(measureSpec)
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize
        } else {
            // Any non-exact mode uses the thumb diameter and ignores an AT_MOST limit.
            result = thumbSize.toInt()
        }
        return result
    }

    private var lastTouchX = 0f
    private var thumbRect: RectF? = null
    private var dragging = false

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Runs on every event and stops ancestors from intercepting, so a scrolling parent cannot
        // take over a horizontal drag.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgressTrack(canvas)
        drawThumb(canvas)
        dispatchProgress(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureWidth(widthMeasureSpec)
        val height = measureHeight(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 构建轨道
        trackPath.reset()
        // The track is inset by half the thumb at both ends, so the thumb stays fully inside the
        // view at 0 and at 1.
        trackPath.moveTo(thumbSize/2, h/2f)
        trackPath.lineTo(w-thumbSize/2, h/2f)
        pathMeasure.setPath(trackPath,false)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                // The drag starts only if the press lands on the thumb; otherwise the method
                // returns false and this view gets no more events from the gesture.
                if (thumbRect?.contains(event.x, event.y) == true) {
                    // 发生触摸事件
                    lastTouchX = event.x
                    dragging = true
                }

            }

            MotionEvent.ACTION_MOVE -> {

                if (dragging) {
                    //限制在轨道范围内
                    val offsetX = event.x - lastTouchX
                    // With a 300 px track at progress 0.5, a move of +30 px gives 180, so progress
                    // becomes 0.6.
                    var curProgress = pathMeasure.length * progress + offsetX
                    if (curProgress < 0) {
                        curProgress = 0f
                    } else if (curProgress > pathMeasure.length) {
                        curProgress = pathMeasure.length
                    }
                    progress = curProgress / pathMeasure.length
                    invalidate()
                    // This updates even after clamping, so once the finger passes an end, moving
                    // back moves the thumb at once.
                    lastTouchX = event.x
                }

            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
            }

            else -> {}
        }


        // Returning true only while dragging keeps the gesture coming to this view; ACTION_UP and
        // ACTION_CANCEL return false.
        return dragging
    }

    /**
     * 设置进度回调
     */
    fun setProgressCallBack(callBack: ProgressListener) {
        // Holds one listener, and each call replaces the previous one.
        this.progressCallback = callBack
    }
}
