package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * A sticker that its canvas frames with buttons centred on the frame's corners (copy top-left,
 * delete top-right, mirror bottom-left, scale-and-rotate bottom-right) and a replace button under
 * its bottom edge, as [com.daltelix.axxx.substitute.main.stickerview.AiXuanXiuXiuDecorationView]
 * draws them; the bottom-right button scales and rotates it about its centre.
 * Written from its callers (not in the first commit).
 */
open class DecorationElement(context: Context, bitmap: Bitmap?) : StickerElement(context, bitmap, 0f, 0f, false) {

    /** Degrees, clockwise, about the centre. */
    var rotation = 0f

    /** Whether the canvas selects (frames) the element as it is added. */
    var showDecoration = true

    private var startScale = 1f
    private var startRotation = 0f
    private var startDistance = 1f
    private var startAngle = 0f

    fun centerX() = left + width() / 2

    fun centerY() = top + height() / 2

    /** Where the element is centred once it is a copy of this one, moved down and right by offset. */
    open fun duplicate(context: Context, offset: Float): DecorationElement =
        DecorationElement(context, bitmap).also {
            it.scale = scale
            it.rotation = rotation
            it.mirrored = mirrored
            it.left = left + offset
            it.top = top + offset
        }

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.save()
        canvas.rotate(rotation, centerX(), centerY())
        super.draw(canvas, paint)
        canvas.restore()
    }

    /** The point (x, y) in the element's unrotated frame. */
    private fun local(x: Float, y: Float): FloatArray {
        val radians = Math.toRadians(-rotation.toDouble())
        val dx = x - centerX()
        val dy = y - centerY()
        return floatArrayOf(
            (centerX() + dx * Math.cos(radians) - dy * Math.sin(radians)).toFloat(),
            (centerY() + dx * Math.sin(radians) + dy * Math.cos(radians)).toFloat()
        )
    }

    private fun isNear(x: Float, y: Float, cornerX: Float, cornerY: Float): Boolean {
        val p = local(x, y)
        val half = copyIconWidth / 2f
        return p[0] >= cornerX - half && p[0] <= cornerX + half && p[1] >= cornerY - half && p[1] <= cornerY + half
    }

    fun isInCopyButton(x: Float, y: Float) = isNear(x, y, left, top)

    fun isInDeleteButton(x: Float, y: Float) = isNear(x, y, left + width(), top)

    fun isInMirrorButton(x: Float, y: Float) = isNear(x, y, left, top + height())

    fun isInScaleRotateButton(x: Float, y: Float) = isNear(x, y, left + width(), top + height())

    fun isInReplaceButton(x: Float, y: Float): Boolean {
        val p = local(x, y)
        val bottom = top + height() + copyIconWidth
        return p[0] >= centerX() - replaceIconWidth / 2f && p[0] <= centerX() + replaceIconWidth / 2f &&
                p[1] >= bottom - replaceIconHeight * 1.5f && p[1] <= bottom - replaceIconHeight / 2f
    }

    /** Starts a drag of the bottom-right button: the drag measures from the button's place now. */
    fun scaleAndRotateStart() {
        startScale = scale
        startRotation = rotation
        val radians = Math.toRadians(rotation.toDouble())
        val dx = width() / 2
        val dy = height() / 2
        val cornerX = (dx * Math.cos(radians) - dy * Math.sin(radians)).toFloat()
        val cornerY = (dx * Math.sin(radians) + dy * Math.cos(radians)).toFloat()
        startDistance = hypot(cornerX, cornerY).coerceAtLeast(1f)
        startAngle = Math.toDegrees(atan2(cornerY, cornerX).toDouble()).toFloat()
    }

    /** The button dragged to (x, y): the element scales by the distance from its centre and turns with it. */
    fun scaleAndRotate(x: Float, y: Float) {
        val cx = centerX()
        val cy = centerY()
        val distance = hypot(x - cx, y - cy)
        val angle = Math.toDegrees(atan2(y - cy, x - cx).toDouble()).toFloat()
        scale = (startScale * distance / startDistance).coerceAtLeast(0.05f)
        rotation = startRotation + angle - startAngle
        left = cx - width() / 2
        top = cy - height() / 2
    }

    fun scaleAndRotateEnd() {
        startScale = scale
        startRotation = rotation
    }

    companion object {
        private var copyIconWidth = 0
        private var replaceIconWidth = 0
        private var replaceIconHeight = 0

        /** The frame's inset: the copy button's width. */
        @JvmStatic
        fun getCopyIconWidth() = copyIconWidth

        @JvmStatic
        fun setCopyIconWidth(width: Int) {
            copyIconWidth = width
        }

        @JvmStatic
        fun setReplaceIconWidth(width: Int) {
            replaceIconWidth = width
        }

        @JvmStatic
        fun setReplaceIconHeight(height: Int) {
            replaceIconHeight = height
        }
    }
}
