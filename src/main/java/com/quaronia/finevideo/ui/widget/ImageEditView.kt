package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.quaronia.finevideo.ui.activity.ImageSelectorListener
import kotlin.math.hypot
import kotlin.math.max

/**
 * A picture layer of the picture editor. It covers the whole canvas and draws its picture (the
 * template's placeholder until the user chooses one) filling its frame ([setStartX], [setStartY],
 * [setViewWidth] x [setViewHeight]), turned by [setImageRotation] degrees and kept within the frame
 * ([setAllImageClipBounds] with [clipRect]). A tap in the frame selects it (the listener is told);
 * while it may transform, dragging moves the user's picture within the frame, the template picture
 * over it ([setAlpahView]) going half transparent meanwhile. Touches outside the frame go to the
 * layers below.
 */
class ImageEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var listener: ImageSelectorListener? = null
    private var startX = 0f
    private var startY = 0f
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var frameScale = 1f
    private var imageRotation = 0f
    private var offsetX = 0f
    private var offsetY = 0f
    private var canTransform = true
    private var chooseImage = false
    private var showFrame = false
    private var hasUserImage = false
    private var placeholder: Drawable? = null
    private var scrollView: View? = null
    private var alphaView: ImageView? = null
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var moved = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.parseColor("#FFFF4081")
    }

    /** The frame, in this view's pixels, that the picture is drawn within (set by [refreshDisplay]). */
    val clipRect = Rect()

    /** The frame in this view's pixels. */
    val displayRect: Rect
        get() = Rect(startX.toInt(), startY.toInt(), (startX + viewWidth).toInt(), (startY + viewHeight).toInt())

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setImageSelectorListener(listener: ImageSelectorListener?) {
        this.listener = listener
    }

    fun setStartX(x: Float) {
        startX = x
    }

    fun setStartY(y: Float) {
        startY = y
    }

    fun setViewWidth(width: Float) {
        viewWidth = width
    }

    fun setViewHeight(height: Float) {
        viewHeight = height
    }

    /** The frame's width as a share of the canvas's. */
    fun setScale(scale: Float) {
        frameScale = scale
    }

    fun setImageRotation(degrees: Float) {
        imageRotation = degrees
    }

    fun setScrollView(view: View?) {
        scrollView = view
    }

    fun setAlpahView(view: ImageView?) {
        alphaView = view
    }

    fun setCanTransform(can: Boolean) {
        canTransform = can
    }

    /** Whether the frame is outlined, inviting the user to choose a picture. */
    fun setChooseImage(choose: Boolean) {
        chooseImage = choose
        invalidate()
    }

    fun setShowFrame(show: Boolean) {
        showFrame = show
        invalidate()
    }

    /** Shows the user's picture at [path] in the frame. */
    fun setImageFromFilePath(path: String) {
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        if (!hasUserImage) placeholder = drawable
        setImageBitmap(bitmap)
        hasUserImage = true
        offsetX = 0f
        offsetY = 0f
        refreshDisplay()
    }

    /** Lays the picture out in its frame again. */
    fun refreshDisplay() {
        clipRect.set(displayRect)
        val picture = drawable
        if (picture != null && picture.intrinsicWidth > 0 && picture.intrinsicHeight > 0) {
            val fill = max(viewWidth / picture.intrinsicWidth, viewHeight / picture.intrinsicHeight)
            val centerX = startX + viewWidth / 2
            val centerY = startY + viewHeight / 2
            imageMatrix = Matrix().apply {
                postScale(fill, fill)
                postTranslate(centerX - picture.intrinsicWidth * fill / 2 + offsetX, centerY - picture.intrinsicHeight * fill / 2 + offsetY)
                postRotate(imageRotation, centerX, centerY)
            }
        }
        invalidate()
    }

    fun setAllImageClipBounds(rect: Rect) {
        clipBounds = Rect(rect)
    }

    /** Awaits a new picture: the frame is outlined. */
    fun addMaterial() {
        setChooseImage(true)
    }

    /** Moves this layer [offset] places up (or down, when negative) among the canvas's layers. */
    fun changeMaterialIndex(offset: Int, refresh: Boolean) {
        val parent = parent as? ViewGroup ?: return
        val index = (parent.indexOfChild(this) + offset).coerceIn(0, parent.childCount - 1)
        parent.removeView(this)
        parent.addView(this, index)
        if (refresh) refreshDisplay()
    }

    /** Whether the picture may be moved. */
    fun lockMaterial(canMove: Boolean) {
        canTransform = canMove
    }

    /** Takes the user's picture away: the placeholder shows again. */
    fun deleteMaterial() {
        if (!hasUserImage) return
        setImageDrawable(placeholder)
        hasUserImage = false
        offsetX = 0f
        offsetY = 0f
        refreshDisplay()
    }

    /** Lets the picture be moved. */
    fun moveMaterial() {
        canTransform = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showFrame || chooseImage) canvas.drawRect(clipRect, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!displayRect.contains(event.x.toInt(), event.y.toInt())) return false
                downX = event.x
                downY = event.y
                lastX = event.x
                lastY = event.y
                moved = false
                scrollView?.parent?.requestDisallowInterceptTouchEvent(true)
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onPressed(event.eventTime)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!moved && hypot(event.x - downX, event.y - downY) > touchSlop) moved = true
                if (canTransform && hasUserImage && moved) {
                    alphaView?.alpha = 0.5f
                    offsetX += event.x - lastX
                    offsetY += event.y - lastY
                    refreshDisplay()
                }
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                alphaView?.alpha = 1f
                listener?.onReleased(event.eventTime, moved)
                if (event.actionMasked == MotionEvent.ACTION_UP && !moved) {
                    performClick()
                    listener?.onSelected(this, true)
                }
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
