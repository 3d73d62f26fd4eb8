package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

/**
 * 画布上的一张贴纸：位图、左上角位置（dp）、是否左右镜像；由
 * [com.brimelor.base.view.stickerview.ImageMattingView] 绘制、选中与拖动
 */
open class StickerElement(
    context: Context,
    var bitmap: Bitmap?,
    leftDp: Float,
    topDp: Float,
    var mirrored: Boolean
) {
    private val density = context.resources.displayMetrics.density

    /** 左上角位置（px） */
    var left: Float = leftDp * density
    var top: Float = topDp * density

    /** 位图绘制时的缩放，放入画布时按画布大小定下 */
    var scale: Float = 1f

    fun width(): Float = (bitmap?.width ?: 0) * scale

    fun height(): Float = (bitmap?.height ?: 0) * scale

    fun bounds(): RectF = RectF(left, top, left + width(), top + height())

    fun contains(x: Float, y: Float): Boolean = bounds().contains(x, y)

    fun moveBy(dx: Float, dy: Float) {
        left += dx
        top += dy
    }

    /** 让贴纸不超过 maxSize 见方（只缩小，不放大） */
    fun fitInto(maxSize: Float) {
        val bitmap = bitmap ?: return
        val largest = maxOf(bitmap.width, bitmap.height)
        scale = if (largest > maxSize && largest > 0) maxSize / largest else 1f
    }

    /** The view that shows this element (the canvas it was added to). */
    var containerView: View? = null

    fun getElementView(): View? = containerView

    open fun draw(canvas: Canvas, paint: Paint) {
        val bitmap = bitmap ?: return
        val matrix = Matrix()
        if (mirrored) {
            matrix.postScale(-1f, 1f, bitmap.width / 2f, 0f)
        }
        matrix.postScale(scale, scale)
        matrix.postTranslate(left, top)
        canvas.drawBitmap(bitmap, matrix, paint)
    }
}
