package com.brimelor.base.view.stickerview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import unnamed.AppConfig2
import unnamed.AppState
import unnamed.DisplayUtils2
import unnamed.MattingResult
import unnamed.MattingToolStyle
import unnamed.ColorHelper
import unnamed.StringDecoder

open class DecorationView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var interactive = true
    private var currentInfo: MattingResult? = null

    init {
        // the shared bitmaps and paints must be set up through initialize() first
        if (!initialized) {
            throw RuntimeException(StringDecoder.decode(""))
        }
    }

    private fun shouldDrawCenterBottom(): Boolean {
        if (!AppState.isPremiumActive()) {
            return true
        }
        return drawEnabled && (AppConfig2.getAppFlavor() != StringDecoder.decode("") && AppConfig2.getAppFlavor() != StringDecoder.decode(""))
    }

    private fun shouldDrawTopRight(): Boolean {
        if (AppState.isPremiumActive() && AppConfig2.getAppFlavor() != StringDecoder.decode("")) {
            return true
        }
        return false
    }

    private fun shouldDrawSizeBitmap(): Boolean {
        if (AppState.isPremiumActive() && AppConfig2.getAppFlavor() != StringDecoder.decode("")) {
            return true
        }
        return false
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (this.currentInfo == null) {
            return
        }
        canvas.save()
        var iconWidth = sizeBitmap?.width ?: DisplayUtils2.dpToPx(context, 50f)
        var iconHeight = sizeBitmap?.height ?: DisplayUtils2.dpToPx(context, 50f)
        // the dashed frame is inset by the icon size on every side
        var left = iconWidth.toFloat()
        var top = iconHeight.toFloat()
        var right = (width - iconWidth).toFloat()
        var bottom = (height - iconHeight).toFloat()
        val path = borderPath
        path.reset()
        path.moveTo(left, top)
        path.lineTo(right, top)
        canvas.drawPath(path, dashedPaint)
        path.reset()
        path.moveTo(right, top)
        path.lineTo(right, bottom)
        canvas.drawPath(path, dashedPaint)
        path.reset()
        path.moveTo(right, bottom)
        path.lineTo(left, bottom)
        canvas.drawPath(path, dashedPaint)
        path.reset()
        path.moveTo(left, bottom)
        path.lineTo(left, top)
        canvas.drawPath(path, dashedPaint)
        canvas.setDrawFilter(PaintFlagsDrawFilter(0, 3))
        if (shouldDrawSizeBitmap()) {
            sizeBitmap?.let { bitmap ->
                val bitmapLeft = iconWidth / 2
                val bitmapTop = iconHeight / 2
                val srcRect = Rect(0, 0, iconWidth, iconHeight)
                val destRect = Rect(bitmapLeft, bitmapTop, iconWidth + bitmapLeft, iconHeight + bitmapTop)
                canvas.drawBitmap(bitmap, srcRect, destRect, dashedPaint)
            }
        }
        bottomRightBitmap?.let { bitmap ->
            val srcRect = Rect(0, 0, bitmap.width, bitmap.height)
            val destRect = Rect(
                (width - bitmap.width) - bitmap.width / 2,
                (height - bitmap.height) - bitmap.height / 2,
                width - bitmap.width / 2,
                height - bitmap.height / 2
            )
            canvas.drawBitmap(bitmap, srcRect, destRect, dashedPaint)
        }
        if (shouldDrawTopRight() && (currentInfo?.count ?: 0) > 1) {
            topRightBitmap?.let { bitmap ->
                val srcRect = Rect(0, 0, bitmap.width, bitmap.height)
                val destRect = Rect(
                    (width - bitmap.width) - bitmap.width / 2,
                    bitmap.height / 2,
                    width - bitmap.width / 2,
                    bitmap.height.plus(bitmap.height / 2)
                )
                canvas.drawBitmap(bitmap, srcRect, destRect, dashedPaint)
            }
        }
        bottomLeftBitmap?.let { bitmap ->
            val bitmapLeft = iconWidth / 2
            val bitmapTop = height - bitmap.height - bitmap.height / 2
            val srcRect = Rect(0, 0, bitmap.width, bitmap.height)
            val destRect = Rect(bitmapLeft, bitmapTop, bitmap.width + bitmapLeft, bitmap.height + bitmapTop)
            canvas.drawBitmap(bitmap, srcRect, destRect, dashedPaint)
        }
        if (shouldDrawCenterBottom()) {
            centerBottomBitmap?.let { bitmap ->
                val srcRect = Rect(0, 0, bitmap.width, bitmap.height)
                val destRect = Rect(
                    (width / 2) - (MattingResult.iconWidth / 2),
                    (height - (MattingResult.iconHeight * 1.5)).toInt() - MattingResult.topOffset,
                    (width / 2) + (MattingResult.iconWidth / 2),
                    (height - (MattingResult.iconHeight * 1.5)).toInt()
                )
                canvas.drawBitmap(bitmap, srcRect, destRect, dashedPaint)
            }
        }
        canvas.restore()
    }

    fun setDecoration(info: MattingResult?, isInteractive: Boolean) {
        currentInfo = info
        interactive = isInteractive
    }

    companion object {
        private val borderPath = Path()
        private const val STROKE_WIDTH = 8
        private var bottomLeftBitmap: Bitmap? = null
        private var bottomRightBitmap: Bitmap? = null
        private var centerBottomBitmap: Bitmap? = null
        private var drawEnabled = true
        private val dashedPaint = Paint()
        private var initialized = false
        private val solidPaint = Paint()
        private var sizeBitmap: Bitmap? = null
        private var topRightBitmap: Bitmap? = null

        fun initialize(resources: Resources?, context: Context?, style: MattingToolStyle) {
            drawEnabled = style.isReplaceEnable
            if (resources == null || context == null || initialized) {
                return
            }
            sizeBitmap = BitmapFactory.decodeResource(resources, style.copyIcon)
            bottomRightBitmap = BitmapFactory.decodeResource(resources, style.rotateIcon)
            topRightBitmap = BitmapFactory.decodeResource(resources, style.deleteIcon)
            bottomLeftBitmap = BitmapFactory.decodeResource(resources, style.mirrorIcon)
            centerBottomBitmap = BitmapFactory.decodeResource(resources, style.replaceIcon)
            dashedPaint.color = style.lineColor
            dashedPaint.style = Paint.Style.STROKE
            dashedPaint.isAntiAlias = true
            dashedPaint.strokeWidth = 8f
            solidPaint.setColor(ColorHelper.parseColor(StringDecoder.decode("")))
            solidPaint.style = Paint.Style.STROKE
            solidPaint.isAntiAlias = true
            solidPaint.strokeWidth = 8f
            dashedPaint.pathEffect = DashPathEffect(floatArrayOf(15f, 15f), 0f)
            initialized = true
            MattingResult.iconWidth = sizeBitmap?.width ?: DisplayUtils2.dpToPx(context, 50f)
            MattingResult.iconHeight = DisplayUtils2.dpToPx(context, 120f)
            MattingResult.topOffset = DisplayUtils2.dpToPx(context, 36f)
        }
    }
}
