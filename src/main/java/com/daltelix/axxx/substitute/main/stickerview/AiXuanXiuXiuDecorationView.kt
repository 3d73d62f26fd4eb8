/*
 * Draws a selection frame and its control icons for a bound DecorationElement: a white dashed
 * rectangle inset from the view edges by the copy icon's size, then up to five icon bitmaps placed
 * around it. The icons and paints live in the companion object and are shared by every instance.
 * initDecorationView must run before any instance is constructed; the init block throws otherwise.
 * That call also passes icon sizes into DecorationElement. onDraw draws nothing until bindElement
 * supplies an element.
 */
package com.daltelix.axxx.substitute.main.stickerview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.daltelix.axxx.substitute.R
import unnamed.DecorationElement
import unnamed.DensityUtils

/**

Constructor.
@param context Context.
@param attrs Attributes set.
@param defStyle The style of attribute.
 */
open class AiXuanXiuXiuDecorationView constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    companion object {

        const val HANDLE_PADDING = 8

        /**
         * Each icon stays null until initDecorationView decodes it, and stays null if
         * decodeResource returns null; onDraw skips any icon that is null.
         */
        private var copyIcon: Bitmap? = null
        private var rotateIcon: Bitmap? = null
        private var deleteIcon: Bitmap? = null
        private var mirrorIcon: Bitmap? = null  //添加左右镜像
        private var replaceIcon: Bitmap? = null //替换
        /**
         * Guards the one-time load and is checked by every constructor.
         */
        private var initialized = false

        private val borderPaint: Paint = Paint()
        private val dashPaint = Paint()
        private val framePath: Path = Path()

        /**

        Init decoration view.
        @param resources App res.
        @param context App context.
         */
        fun initDecorationView(resources: Resources?, context: Context?) {
            // Null arguments or a repeat call return early, so the resources are decoded at most
            // once while the companion object lives.
            if (resources == null || context == null || initialized) return
            copyIcon =
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.aixuanxiuxiu_ic_image_matting_copy
                );
            rotateIcon =
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.aixuanxiuxiu_ic_image_matting_rotate
                );
            deleteIcon =
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.aixuanxiuxiu_ic_image_matting_delete
                );
            mirrorIcon =
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.aixuanxiuxiu_ic_image_matting_mirror
                );
            replaceIcon =
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.aixuanxiuxiu_ic_image_matting_replace
                );
            dashPaint.color = Color.WHITE
            dashPaint.style = Paint.Style.STROKE
            dashPaint.isAntiAlias = true
            dashPaint.strokeWidth = 8f

            borderPaint.color = Color.parseColor("#f0f0f0")
            borderPaint.style = Paint.Style.STROKE
            borderPaint.isAntiAlias = true
            borderPaint.strokeWidth = 8f

            // Dashes of 15 px drawn, then 15 px gaps, starting at phase 0.
            val dashPathEffect = DashPathEffect(floatArrayOf(15f, 15f), 0f)
            dashPaint.pathEffect = dashPathEffect

            initialized = true
            // If decoding failed, fallback sizes of 50 dp, 80 dp and 29 dp are converted to pixels
            // for the current density.
            DecorationElement.setCopyIconWidth(copyIcon?.width ?: DensityUtils.dp2px(50, context))
            DecorationElement.setReplaceIconWidth(replaceIcon?.width ?: DensityUtils.dp2px(80, context))
            DecorationElement.setReplaceIconHeight(replaceIcon?.height ?: DensityUtils.dp2px(29, context))
        }
    }

    /**
     * While this is null, onDraw returns before drawing anything.
     */
    var decorationElement: DecorationElement? = null
    var visible = true

    /**
     * Inflating this view before initDecorationView has run throws here.
     */
    init {
        if (!initialized) {
            throw RuntimeException("need call initDecorationView")
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (decorationElement == null) return
        canvas.save()
        // The copy icon's size sets the frame inset. Example: a 60x60 icon in a 400x300 view gives
        // a frame from (60,60) to (340,240).
        val frameWidth = copyIcon?.width ?: DensityUtils.dp2px(50, context)
        val frameHeight = copyIcon?.height ?: DensityUtils.dp2px(50, context)
        val left = frameWidth.toFloat()
        val top = frameHeight.toFloat()
        val right = (width - frameWidth).toFloat()
        val bottom = (height - frameHeight).toFloat()

        // draw rect
        framePath.reset()
        // Each side is a separate path, so each side starts its own dash pattern at its corner.
        framePath.moveTo(left, top)
        framePath.lineTo(right, top)
        canvas.drawPath(framePath, dashPaint)

        framePath.reset()
        framePath.moveTo(right, top)
        framePath.lineTo(right, bottom)
        canvas.drawPath(framePath, dashPaint)

        framePath.reset()
        framePath.moveTo(right, bottom)
        framePath.lineTo(left, bottom)
        canvas.drawPath(framePath, dashPaint)

        framePath.reset()
        framePath.moveTo(left, bottom)
        framePath.lineTo(left, top)
        canvas.drawPath(framePath, dashPaint)

        // The filter clears no flags and sets anti-aliasing and bitmap filtering, so scaled icons
        // are smoothed.
        canvas.setDrawFilter(PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))

        // draw corners
        if (copyIcon != null) {
            // The destination starts at half the icon size, which centres the copy icon on the
            // frame's top-left corner. Example: 60 px gives (30,30)-(90,90), with its centre at
            // (60,60).
            canvas.drawBitmap(
                copyIcon!!,
                Rect(0, 0, frameWidth, frameHeight),
                Rect(
                    frameWidth / 2, frameHeight / 2,
                    frameWidth / 2 + frameWidth, frameHeight / 2 + frameHeight
                ),
                dashPaint
            )
        }

        if (rotateIcon != null) {
            // The icon spans from width-1.5w to width-0.5w, so its centre sits w in from the
            // bottom-right edges. That matches the frame corner only when the rotate icon is the
            // same size as the copy icon.
            canvas.drawBitmap(
                rotateIcon!!,
                Rect(0, 0, rotateIcon!!.width, rotateIcon!!.height),
                Rect(
                    width - rotateIcon!!.width - rotateIcon!!.width / 2,
                    height - rotateIcon!!.height - rotateIcon!!.height / 2,
                    width - rotateIcon!!.width / 2,
                    height - rotateIcon!!.height / 2
                ),
                dashPaint
            )
        }

        if (deleteIcon != null) {
            // Placed top-right. Its top is half the delete icon's height. Its bottom adds half the
            // copy icon's height, so the icon is drawn at its own height only when the two heights
            // are equal.
            canvas.drawBitmap(
                deleteIcon!!,
                Rect(0, 0, deleteIcon!!.width, deleteIcon!!.height),
                Rect(
                    width - deleteIcon!!.width - deleteIcon!!.width / 2,
                    deleteIcon!!.height / 2,
                    width - deleteIcon!!.width / 2,
                    deleteIcon!!.height + frameHeight / 2
                ),
                dashPaint
            )
        }

        if (mirrorIcon != null) {
            // Placed bottom-left. The source rect and horizontal position use the copy icon's
            // size, while the vertical position uses the mirror icon's height.
            canvas.drawBitmap(
                mirrorIcon!!,
                Rect(0, 0, frameWidth, frameHeight),
                Rect(
                    frameWidth / 2, height - mirrorIcon!!.height - mirrorIcon!!.height / 2,
                    frameWidth / 2 + frameWidth, height - mirrorIcon!!.height / 2
                ),
                dashPaint
            )
        }

        if (replaceIcon != null) {
            // The replace icon is centred horizontally, with its bottom half its height above the
            // view bottom. Example: height 300 and icon height 29 give top (300-43.5) truncated to
            // 256 and bottom 286.
            val replaceRect = Rect(
                width / 2 - replaceIcon!!.width / 2,
                (height - replaceIcon!!.height * 1.5).toInt(),
                width / 2 + replaceIcon!!.width / 2,
                height - replaceIcon!!.height / 2
            )
            canvas.drawBitmap(
                replaceIcon!!,
                Rect(0, 0, replaceIcon!!.width, replaceIcon!!.height),
                replaceRect,
                dashPaint
            )
        }
        canvas.restore()
    }

    /**
     * Only stores the values and does not call invalidate, so a redraw must be requested
     * separately.
     */
    fun bindElement(element: DecorationElement?, visible: Boolean) {
        decorationElement = element
        this.visible = visible
    }
}
