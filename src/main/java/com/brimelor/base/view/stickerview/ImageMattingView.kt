package com.brimelor.base.view.stickerview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import unnamed.MattingResult
import unnamed.StickerElement

/**
 * 贴纸画布：一组贴纸 [StickerElement]，其上可盖一张前景图。点中的贴纸被选中（虚线框，右上角删除、
 * 底部中间替换两个按钮）并可拖动；保存前 [resetView] 取消选中，截下的图里没有框。贴纸的加入、拖动、替换与删除
 * 经刷新、更新、移除的监听交给画布的 [MattingElement]
 */
class ImageMattingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ElementContainerView(context, attrs, defStyle) {

    interface OnReplaceClickListener {
        fun onElementSelected(index: Int)

        fun onReplaceClick()

        fun onDeleteClick()

        fun onTouchUp()

        fun onTouchDown()
    }

    private val elements = mutableListOf<StickerElement>()
    private var selected: StickerElement? = null
    private var foregroundBitmap: Bitmap? = null
    private var listener: OnReplaceClickListener? = null
    private var needAutoUnSelect = true

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        pathEffect = DashPathEffect(floatArrayOf(15f, 15f), 0f)
    }
    private val buttonPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val buttonSize = 24 * resources.displayMetrics.density

    private var lastX = 0f
    private var lastY = 0f
    private var pressedButton = BUTTON_NONE

    /** 画布上的贴纸层：按监听刷新、更新、移除贴纸，记着选中贴纸的抠图装饰信息 */
    inner class MattingElement : ContainerElement {
        var result: MattingResult? = null
            private set

        override fun refreshSticker(sticker: StickerElement) {
            invalidate()
        }

        override fun updateSticker(sticker: StickerElement) {
            sticker.fitInto((if (width > 0) width else resources.displayMetrics.widthPixels) * MAX_STICKER_RATIO)
            invalidate()
        }

        override fun removeSticker(sticker: StickerElement) {
            elements.remove(sticker)
            if (selected === sticker) {
                selected = null
            }
            invalidate()
        }

        fun applyResult(result: MattingResult) {
            this.result = result
            invalidate()
        }

        fun restoreResult(result: MattingResult) {
            this.result = result
            invalidate()
        }

        fun showResult(result: MattingResult) {
            this.result = result
            invalidate()
        }
    }

    init {
        addContainerElement(MattingElement())
    }

    fun setOnReplaceClickCallBack(listener: OnReplaceClickListener) {
        this.listener = listener
    }

    /** 为 false 时点空白处不取消选中（替换作用于当前选中的贴纸） */
    fun setNeedAutoUnSelect(needAutoUnSelect: Boolean) {
        this.needAutoUnSelect = needAutoUnSelect
    }

    fun getElements(): List<StickerElement> = elements

    fun getSelectedElement(): StickerElement? = selected

    /** 放入一张贴纸，select 为 true 时选中它 */
    fun addElement(element: StickerElement, select: Boolean) {
        element.fitInto((if (width > 0) width else resources.displayMetrics.widthPixels) * MAX_STICKER_RATIO)
        elements.add(element)
        if (select) {
            selectElement(element)
        }
        forEachElement(RefreshStickerListener2(element))
    }

    /** 换掉当前选中贴纸的位图；没有选中的贴纸时不做什么 */
    fun setBitmap4CurSelectElement(bitmap: Bitmap) {
        val element = selected ?: return
        element.bitmap = bitmap
        forEachElement(UpdateStickerListener(element))
    }

    fun setForegroundBitmap(bitmap: Bitmap?) {
        foregroundBitmap = bitmap
        invalidate()
    }

    fun clearElements() {
        elements.clear()
        selected = null
        foregroundBitmap = null
        invalidate()
    }

    /** 取消当前选中 */
    fun clearCurrentElement() {
        selected = null
        invalidate()
    }

    /** 回到不选中的状态（截图前调用） */
    fun resetView() {
        clearCurrentElement()
    }

    private fun selectElement(element: StickerElement) {
        selected = element
        listener?.onElementSelected(elements.indexOf(element))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (element in elements) {
            element.draw(canvas, bitmapPaint)
        }
        foregroundBitmap?.let {
            canvas.drawBitmap(it, Rect(0, 0, it.width, it.height), Rect(0, 0, width, height), bitmapPaint)
        }
        val element = selected ?: return
        canvas.drawRect(element.bounds(), framePaint)
        canvas.drawOval(deleteButton(element), buttonPaint)
        canvas.drawOval(replaceButton(element), buttonPaint)
    }

    private fun deleteButton(element: StickerElement): RectF {
        val bounds = element.bounds()
        return RectF(bounds.right - buttonSize / 2, bounds.top - buttonSize / 2, bounds.right + buttonSize / 2, bounds.top + buttonSize / 2)
    }

    private fun replaceButton(element: StickerElement): RectF {
        val bounds = element.bounds()
        return RectF(bounds.centerX() - buttonSize / 2, bounds.bottom - buttonSize / 2, bounds.centerX() + buttonSize / 2, bounds.bottom + buttonSize / 2)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                listener?.onTouchDown()
                lastX = x
                lastY = y
                val current = selected
                pressedButton = when {
                    current != null && deleteButton(current).contains(x, y) -> BUTTON_DELETE
                    current != null && replaceButton(current).contains(x, y) -> BUTTON_REPLACE
                    else -> BUTTON_NONE
                }
                if (pressedButton == BUTTON_NONE) {
                    // 上面的贴纸先被点中
                    val hit = elements.lastOrNull { it.contains(x, y) }
                    if (hit != null) {
                        selectElement(hit)
                    } else if (needAutoUnSelect) {
                        clearCurrentElement()
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val current = selected
                if (pressedButton == BUTTON_NONE && current != null) {
                    current.moveBy(x - lastX, y - lastY)
                    forEachElement(RefreshStickerListener(current))
                }
                lastX = x
                lastY = y
            }

            MotionEvent.ACTION_UP -> {
                val current = selected
                // 按钮在手指抬起时仍在按钮内才算点击
                if (current != null && pressedButton == BUTTON_DELETE && deleteButton(current).contains(x, y)) {
                    forEachElement(RemoveStickerListener(current))
                    listener?.onDeleteClick()
                } else if (current != null && pressedButton == BUTTON_REPLACE && replaceButton(current).contains(x, y)) {
                    listener?.onReplaceClick()
                }
                pressedButton = BUTTON_NONE
                listener?.onTouchUp()
            }
        }
        return true
    }

    private companion object {
        const val BUTTON_NONE = 0
        const val BUTTON_DELETE = 1
        const val BUTTON_REPLACE = 2

        /** 放入的贴纸最长边不超过画布宽的这一比例 */
        const val MAX_STICKER_RATIO = 0.6f
    }
}
