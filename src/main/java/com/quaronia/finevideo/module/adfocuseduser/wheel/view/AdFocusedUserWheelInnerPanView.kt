package com.quaronia.finevideo.module.adfocuseduser.wheel.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelLotteryResponse
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelNextRewardConfig
import com.quaronia.finevideo.module.adfocuseduser.wheel.type.AdFocusedUserWheelRewardType

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.random.Random

import unnamed.ColorHelper
import unnamed.DensityUtils
import unnamed.StringDecoder

class AdFocusedUserWheelInnerPanView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    interface OnWheelSpinListener {
        fun onSpinStart()
        fun onSpinEnd()
    }

    companion object {
        const val PAN_SPLIT_COUNT = 2

        const val LAYER_COUNT = 3
    }

    private var config: AdFocusedUserActivityWheelConfig? = null

    var wheelListener: OnWheelSpinListener? = null

    var wheeling = false

    private var sliceAngle = 0f

    private var currentAngle = 0f

    private var suppressCallbacks = false

    private val segmentsByType = HashMap<Int, ArrayList<Pair<Float, Float>>>()

    private val bitmapCache = HashMap<Int, Bitmap>()

    private var viewCache = mutableMapOf<Int, View>()

    private val radius =
        resources.getDimension(R.dimen.ad_focused_user_wheel_inner_pan_diameter) / PAN_SPLIT_COUNT

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val arcBounds = RectF()

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DensityUtils.dpToPxFloat(12, context)
        style = Paint.Style.FILL
        color = ColorHelper.parseColor(StringDecoder.decode("", ""))
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private val textPath: Path = Path()

    private val pathMeasure: PathMeasure = PathMeasure()

    private val iconBounds: RectF = RectF()

    private val iconMatrix: Matrix = Matrix()

    private val bitmapPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val animator: ObjectAnimator

    init {
        val sumPropertyName = StringDecoder.decode("", "")
        animator = ObjectAnimator.ofFloat(this, sumPropertyName, currentAngle, currentAngle).apply {
            duration = 3000L
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    wheeling = true
                    if (!suppressCallbacks) {
                        wheelListener?.onSpinStart()
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    wheeling = false
                    if (!suppressCallbacks) {
                        wheelListener?.onSpinEnd()
                    }
                    // Bring the resting angle back into a single turn
                    currentAngle = if (currentAngle > 360f) {
                        currentAngle % 360
                    } else {
                        currentAngle
                    }
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            addUpdateListener { animation ->
                currentAngle = animation.animatedValue as Float
            }
        }
    }

    private fun drawWheel(canvas: Canvas?) {
        if (canvas == null || config?.lotteryResponses.isNullOrEmpty()) return

        config?.lotteryResponses?.sortedWith(PositionComparator())?.also { lotteryResponses ->
            val size = lotteryResponses.size
            sliceAngle = 360f / size
            var startAngle = -sliceAngle / 2 - 90f
            arcBounds.set(
                0f, 0f, radius * PAN_SPLIT_COUNT, radius * PAN_SPLIT_COUNT
            )
            val masterPoint = arrayOf(arcBounds.centerX(), arcBounds.centerY())
            segmentsByType.clear()
            for (index in 0 until lotteryResponses.size) {
                val reward: AdFocusedUserWheelLotteryResponse = lotteryResponses[index]
                // Segments are recorded relative to the top of the wheel
                addSegment(reward.type, Pair(startAngle + 90f, startAngle + sliceAngle + 90f))
                arcPaint.color =
                    if (index % 2 == 0) ColorHelper.parseColor(StringDecoder.decode("", "")) else Color.WHITE
                canvas.drawArc(
                    arcBounds, startAngle, sliceAngle, true, arcPaint
                )
                val name = reward.name
                textPath.reset()
                textPath.arcTo(arcBounds, startAngle, sliceAngle)
                pathMeasure.setPath(textPath, false)
                val midPoint = FloatArray(2)
                pathMeasure.getPosTan(pathMeasure.length / 2, midPoint, null)

                val startPoint = FloatArray(2)
                val endPoint = FloatArray(2)
                pathMeasure.getPosTan(0f, startPoint, null)
                pathMeasure.getPosTan(pathMeasure.length, endPoint, null)

                textPath.reset()
                textPath.moveTo(startPoint[0], startPoint[1])
                textPath.lineTo(endPoint[0], endPoint[1])
                pathMeasure.setPath(textPath, false)

                val newMidPoint = FloatArray(2)
                pathMeasure.getPosTan(pathMeasure.length / 2, newMidPoint, null)

                // Distance between the arc midpoint and the chord midpoint
                val vOffsetLength =
                    sqrt(((midPoint[0] - newMidPoint[0]).pow(2) + (midPoint[1] - newMidPoint[1]).pow(2)))

                val offsetValue = DensityUtils.dp2px(11, context)

                val result = vOffsetLength - offsetValue
                val vOffset = if (result > 0) {
                    offsetValue - result
                } else {
                    offsetValue + -result
                }
                val textStart = pathMeasure.length / 2 - textPaint.measureText(name) / 2
                canvas.drawTextOnPath(
                    name, textPath, textStart, vOffset, textPaint
                )
                val bitmap = getRewardBitmap(reward.type)

                val iconSize = DensityUtils.dp2px(44, context)
                textPath.reset()
                textPath.moveTo(midPoint[0], midPoint[1])
                textPath.lineTo(masterPoint[0], masterPoint[1])
                val iconHalfSize = iconSize / 2
                val adjustScale = (DensityUtils.dp2px(31, context) + iconHalfSize) / radius
                val iconCenterX = midPoint[0] + (masterPoint[0] - midPoint[0]) * adjustScale
                val iconCenterY = midPoint[1] + (masterPoint[1] - midPoint[1]) * adjustScale
                val left = iconCenterX - iconHalfSize
                val top = iconCenterY - iconHalfSize
                val right = iconCenterX + iconHalfSize
                val bottom = iconCenterY + iconHalfSize
                iconBounds.set(left, top, right, bottom)
                iconMatrix.reset()
                val scaleX = 1f
                val scaleY = 1f
                iconMatrix.postScale(scaleX, scaleY)
                val rotation = sliceAngle * (index)
                iconMatrix.postRotate(rotation, iconBounds.centerX(), iconBounds.centerY())
                iconMatrix.mapRect(iconBounds)
                canvas.drawBitmap(
                    Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.width, bitmap.height, iconMatrix, true
                    ), null, iconBounds, bitmapPaint
                )
                startAngle += sliceAngle
            }
        }
    }

    private fun getRewardBitmap(type: Int): Bitmap {
        val imgId = when (type) {
            AdFocusedUserWheelRewardType.FULL_LIFE_VIP.type -> {
                R.mipmap.img_activity_ad_focused_user_wheel_reward_full_life_vip
            }

            AdFocusedUserWheelRewardType.WEEK_VIP.type -> {
                R.mipmap.img_activity_ad_focused_user_wheel_reward_week_vip
            }

            AdFocusedUserWheelRewardType.SINGLE_TIME_CARD.type -> {
                R.mipmap.img_activity_ad_focused_user_wheel_reward_single_time_card
            }

            AdFocusedUserWheelRewardType.TWICE_TIMES_CARD.type -> {
                R.mipmap.img_activity_ad_focused_user_wheel_reward_twice_times_card
            }

            AdFocusedUserWheelRewardType.THREE_TIMES_CARD.type -> {
                R.mipmap.img_activity_ad_focused_user_wheel_reward_three_times_card
            }

            AdFocusedUserWheelRewardType.GIFT_BOX.type -> {
                R.mipmap.img_activity_ad_focused_user_wheel_reward_gift_box
            }

            else -> {
                R.mipmap.img_activity_ad_focused_user_wheel_reward_gift_box
            }
        }
        val iconBitmap = if (bitmapCache.containsKey(type) && bitmapCache[type] != null) {
            bitmapCache[type]!!
        } else {
            BitmapFactory.decodeResource(context.resources, imgId).also {
                bitmapCache[type] = it
            }
        }
        return iconBitmap
    }


    private fun pickTargetAngle(nextRewardConfig: AdFocusedUserWheelNextRewardConfig): Float {
        val type: Int = nextRewardConfig.type
        val anglePair = segmentsByType[type]?.takeIf { it.isNotEmpty() } ?: return 0f


        val randomPosition = anglePair.random()

        val errorRange = (sliceAngle / 2).toInt()

        return (randomPosition.first + Random.nextInt(1, errorRange - 1)).run {
            when {
                this > 360 -> this % 360
                this < 0f -> abs(this)
                else -> this
            }
        }
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawWheel(canvas)
    }

    fun setConfig(config: AdFocusedUserActivityWheelConfig) {
        this.config = config
        invalidate()
    }

    fun startSpin(suppressCallbacks: Boolean = false) {
        if (config != null) {
            this.suppressCallbacks = suppressCallbacks
            animator.cancel()
            // Six full turns, then stop on the picked segment
            val targetAngle = 6 * 360 + (360 - pickTargetAngle(config!!.winConfigResponse))
            animator.setFloatValues(currentAngle, targetAngle)
            animator.start()
        }
    }

    private fun addSegment(type: Int, segment: Pair<Float, Float>) {
        if (!segmentsByType.containsKey(type)) {
            segmentsByType[type] = arrayListOf(segment)
            return
        }
        val segments = segmentsByType[type] ?: arrayListOf()
        var needInsert = true
        for (existing in segments) {
            if (segment == existing) {
                needInsert = false
                break
            }
        }
        if (needInsert) {
            segments.add(segment)
            segmentsByType[type] = segments
        }
    }

    private class PositionComparator : Comparator<AdFocusedUserWheelLotteryResponse> {
        override fun compare(o1: AdFocusedUserWheelLotteryResponse, o2: AdFocusedUserWheelLotteryResponse): Int {
            return compareValues(o1.position, o2.position)
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) { findViewById<View>(viewId) ?: return viewCache[viewId] }
    }
}
