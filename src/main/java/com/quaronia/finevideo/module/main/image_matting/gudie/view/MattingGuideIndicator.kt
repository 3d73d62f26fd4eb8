package com.quaronia.finevideo.module.main.image_matting.gudie.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.zhpan.indicator.base.BaseIndicatorView
import kotlin.jvm.JvmOverloads
import unnamed.ColorHelper
import unnamed.DensityUtils
import unnamed.StringDecoder

class MattingGuideIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseIndicatorView(
    context,
    attrs,
    defStyleAttr
) {

    private val selectedColor = ColorHelper.parseColor(StringDecoder.decode("", ""))
    private val normalColor = ColorHelper.parseColor(StringDecoder.decode("", ""))

    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = normalColor
        style = Paint.Style.FILL
    }

    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = selectedColor
        style = Paint.Style.FILL
    }

    private val itemSpacing = DensityUtils.floatDpToPx(8f, context)
    private val dotRadius = DensityUtils.floatDpToPx(3f, context)
    private val selectedRadius = DensityUtils.floatDpToPx(8f, context)

    private var indicatorWidth = 0
    private var indicatorHeight = 0
    private var drawX = 0
    private val rectF = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawX = 0
        val count = pageSize
        for (i in 0 until count) {
            if (i == currentPosition) {
                rectF.top = 0f
                rectF.bottom = indicatorHeight.toFloat()
                rectF.left = drawX.toFloat()
                rectF.right = rectF.left + selectedRadius * 2f
                canvas.drawRoundRect(
                    rectF,
                    dotRadius.toFloat(),
                    dotRadius.toFloat(),
                    selectedPaint
                )
                drawX += selectedRadius * 2
            } else {
                canvas.drawCircle(
                    (drawX + dotRadius).toFloat(), getDrawCenterY().toFloat(),
                    dotRadius.toFloat(), normalPaint
                )
                drawX += dotRadius * 2
            }
            drawX += itemSpacing
        }
    }

    private fun getDrawCenterY(): Int {
        return indicatorHeight / 2
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageSize
        indicatorWidth =
            (selectedRadius * 2 + (count - 1) * dotRadius * 2 + (itemSpacing * (count - 1))).toInt()
        indicatorHeight = (dotRadius * 2).toInt()
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(indicatorWidth, widthMode),
            MeasureSpec.makeMeasureSpec(indicatorHeight, heightMode)
        )
    }
}
