/*
 * Shows a network image with rounded corners and draws one text string over it, sized to fill a
 * rectangle given in the image's own pixel coordinates. The outer view stacks an ImageView and an
 * OverlayView in a FrameLayout. loadImage records the drawable's intrinsic size, and after the
 * next layout pass the ratio of view size to image size is pushed to the overlay. The overlay
 * scales its stored bounds by that ratio on each draw, fits the font to them and paints shadow,
 * stroke and fill. Stroke and shadow settings live on the outer view and are read by the overlay
 * at draw time, so their setters only need to invalidate the overlay.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import unnamed.DimenUtil
import unnamed.ImageLoader4
import unnamed.ImageTarget
import unnamed.ImageTransition

class LastNameAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // With a WRAP_CONTENT height, adjustViewBounds lets the height follow the image's aspect
        // ratio.
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.CENTER_CROP

        // 设置圆角 outline
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val radius = DimenUtil.dpToPxF(24, view.context) // 将24dp转换为像素
                // The outline is rebuilt from the view's current size on each query, so the
                // rounded corners follow any resize.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true // 开启裁剪
    }

    private val overlay: OverlayView

    private var scale: Float = 1f
    /**
     * This stays null until an image loads; while it is null, updateScale leaves scale at 1, so
     * the bounds are drawn unscaled.
     */
    private var imageSize: Pair<Int, Int>? = null

    // 描边相关属性
    private var strokeWidth: Float = 2f
    private var strokeColor: Int = Color.BLACK

    // 阴影相关属性
    private var shadowRadius: Float = 3f
    private var shadowDx: Float = 1f
    private var shadowDy: Float = 1f
    private var shadowColor: Int = Color.BLACK


    inner class OverlayView(context: Context) : View(context) {
        private var bounds: RectF? = null

        private val strokePaint = Paint().apply {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = 5f
        }

        private val textPaint = Paint().apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }

        private var text: String = ""
        private var scale: Float = 1f

        // 文字颜色
        private var textColor: Int = Color.WHITE

        private var shadowColor: Int = Color.WHITE


        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            // Nothing is drawn until setBounds has been called; the shared scaledRect is refilled
            // on each draw, so no new rectangle is allocated per frame.
            bounds?.let { rect ->
                scaledRect.set(
                    rect.left * scale,
                    rect.top * scale,
                    rect.right * scale,
                    rect.bottom * scale
                )

                if (text.isNotEmpty()) {
                    drawCenteredText(canvas, scaledRect)
                }
            }
        }

        fun setBounds(x: Float, y: Float, w: Float, h: Float) {
            // Turns x, y, width and height into left, top, right and bottom, still in unscaled
            // image pixels.
            bounds = RectF(x, y, x + w, y + h)
            invalidate()
        }

        fun setTextColor(color: Int) {
            textColor = color
            invalidate()
        }

        fun setFont(fontPath: String) {
            try {
                val typeface = Typeface.createFromFile(fontPath)
                textPaint.typeface = typeface
            } catch (e: Exception) {
                e.printStackTrace()
                textPaint.typeface = Typeface.DEFAULT
            }
            invalidate()
        }

        fun setText(newText: String) {
            text = newText
            invalidate()
        }

        fun setScale(newScale: Float) {
            scale = newScale
            invalidate()
        }

        // 阴影参数保存在外层视图中
        fun setShadow(radius: Float, dx: Float, dy: Float, color: Int) {
            shadowRadius = radius
            shadowDx = dx
            shadowDy = dy
            // The name is qualified because this inner class has its own shadowColor field;
            // drawCenteredText reads the outer one.
            this@LastNameAvatarView.shadowColor = color
            invalidate()
        }

        private fun drawCenteredText(canvas: Canvas, rect: RectF) {
            // The font size is searched upward from 1px on every draw.
            textPaint.textSize = 1f
            var textWidth = textPaint.measureText(text)
            var textHeight = textPaint.fontMetrics.run { bottom - top }
            var fontSize = 1f

            // 逐步放大字号，直到文字占满区域的 90%
            while (textWidth < rect.width() * 0.9 && textHeight < rect.height() * 0.9) {
                fontSize += 1f
                textPaint.textSize = fontSize
                textWidth = textPaint.measureText(text)
                textHeight = textPaint.fontMetrics.run { bottom - top }
            }
            // Steps back one size to the last one that fit inside both limits. If the rectangle
            // has zero width or height, the loop never runs and the size ends at 0.
            textPaint.textSize = fontSize - 1f

            val x = rect.centerX()
            // ascent is negative, so with an ascent of -40 and a descent of 10 the baseline sits
            // 15px below the center, which centers the glyphs vertically.
            val y = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2

            // 绘制文字阴影
            textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, this@LastNameAvatarView.shadowColor)

            // 绘制描边
            textPaint.style = Paint.Style.STROKE
            // The stroke width is applied in pixels and is not multiplied by scale.
            textPaint.strokeWidth = strokeWidth
            textPaint.color = strokeColor
            // The stroke is drawn first, so the fill covers its inner half and only an outer
            // outline shows; the shadow layer applies to both passes.
            canvas.drawText(text, x, y, textPaint)

            // 绘制填充
            textPaint.style = Paint.Style.FILL
            textPaint.color = textColor
            canvas.drawText(text, x, y, textPaint)
        }
    }

    /**
     * Declared on the outer class and reused by OverlayView.onDraw.
     */
    private val scaledRect = RectF()

    init {
        addView(imageView)
        overlay = OverlayView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        addView(overlay)
    }

    private fun updateScale() {
        // 等待布局完成后计算缩放比例
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first callback, so each updateScale call computes the scale once.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                imageSize?.let { (imgWidth, imgHeight) ->
                    val widthScale = width.toFloat() / imgWidth
                    val heightScale = height.toFloat() / imgHeight
                    // For a 1080x1440 view and a 540x960 image, the two ratios are 2 and 1.5, so
                    // scale becomes 1.5, the fit-inside ratio.
                    scale = minOf(widthScale, heightScale)
                    overlay.setScale(scale)
                }
            }
        })
    }

    fun setCustomFont(fontPath: String) {
        overlay.setFont(fontPath)
    }

    fun setFontColor(color: Int) {
        overlay.setTextColor(color)
    }

    fun setText(newText: String) {
        overlay.setText(newText)
    }

    fun setShadow(radius: Float, dx: Float, dy: Float, color: Int) {
        overlay.setShadow(radius, dx, dy, color)
    }

    fun setStroke(width: Float, color: Int) {
        strokeWidth = width
        strokeColor = color
        // Only an invalidate is needed, because the overlay reads strokeWidth and strokeColor at
        // draw time.
        overlay.invalidate()
    }

    fun setBounds(x: Int, y: Int, width: Int, height: Int) {
        // The bounds are in the original image's pixels; the overlay multiplies them by the
        // current scale.
        overlay.setBounds(x.toFloat(), y.toFloat(), width.toFloat(), height.toFloat())
    }

    fun loadImage(url: String) {
        ImageLoader4.with(context).load(url).into(object : ImageTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: ImageTransition<in Drawable>?) {
                imageView.setImageDrawable(resource)
                // 保存原始图片尺寸
                imageSize = Pair(resource.intrinsicWidth, resource.intrinsicHeight)
                updateScale()
            }

            // When the load is cleared, the current drawable is left in place.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
