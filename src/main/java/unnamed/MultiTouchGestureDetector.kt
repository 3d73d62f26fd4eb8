package unnamed

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.pow

class MultiTouchGestureDetector(
    context: Context,
    listener: GestureListener
) {
    interface GestureListener {
        fun onScaleBegin(detector: MultiTouchGestureDetector?): Boolean
        fun onScaleChanged(detector: MultiTouchGestureDetector?)
        fun onRotationChanged(d: MultiTouchGestureDetector?)
        fun onFocusMoved(detector: MultiTouchGestureDetector?)
        fun onTransformChanged(detector: MultiTouchGestureDetector?)
        fun onScaleEnd(detector: MultiTouchGestureDetector?)
    }

    open class GestureListenerAdapter : GestureListener {
        override fun onScaleBegin(detector: MultiTouchGestureDetector?): Boolean {
            return true
        }

        override fun onScaleChanged(detector: MultiTouchGestureDetector?) {}
        override fun onRotationChanged(d: MultiTouchGestureDetector?) {}
        override fun onFocusMoved(detector: MultiTouchGestureDetector?) {}
        override fun onTransformChanged(detector: MultiTouchGestureDetector?) {}
        override fun onScaleEnd(detector: MultiTouchGestureDetector?) {}
    }

    private val listener: GestureListener = listener
    private val touchSlopSquare: Int
    private val spanSlop: Int
    private var prevEventTime = 0L
    var eventTime = 0L
        private set
    var isInProgress = false
        private set
    var focusX = 0.0f
        private set
    var focusY = 0.0f
        private set

    private var prevFocusX = 0.0f

    companion object {
        const val FULL_CIRCLE_DEGREES = 360
        const val NO_ROTATION = 0.0f
        const val NO_TRANSLATION = 0.0f
        const val NO_SCALE = 1.0f

        @JvmField
        val TAG: String = StringDecoder.decode("")
    }

    private var currentSpan = 0.0f
    private var previousSpan = 0.0f
    private var baseSpan = 0.0f
    private var baseFocusX = 0.0f
    private var baseFocusY = 0.0f
    private var prevFocusY = 0.0f
    private var rotation: Float = 0f
    private var prevRotation: Float = 0f

    fun getScaleFactor(): Float {
        return if (previousSpan > 0.0f) currentSpan / previousSpan else 1.0f
    }

    val focusXDelta: Float
        get() = focusX - prevFocusX
    val focusYDelta: Float
        get() = focusY - prevFocusY
    val timeDelta: Long
        get() = eventTime - prevEventTime
    val rotationDelta: Float
        get() = ((rotation - prevRotation) % FULL_CIRCLE_DEGREES + FULL_CIRCLE_DEGREES + FULL_CIRCLE_DEGREES / 2) %
                FULL_CIRCLE_DEGREES - FULL_CIRCLE_DEGREES / 2

    fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return true

        this.eventTime = event.eventTime
        val action = event.actionMasked
        val pointerCount = event.pointerCount

        val isFinishAction = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
        if (action == MotionEvent.ACTION_DOWN || isFinishAction) {
            if (isInProgress) {
                listener.onScaleEnd(this)
                isInProgress = false
            }
            if (isFinishAction) return true
        }

        val wasInProgress = isInProgress
        val shouldReset = action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_POINTER_UP ||
                action == MotionEvent.ACTION_POINTER_DOWN

        val uppedPointerIndex = if (action == MotionEvent.ACTION_POINTER_UP)
            event.actionIndex else -1

        var scopedCount = 0
        var sumX = 0f
        var sumY = 0f

        for (i in 0 until pointerCount) {
            if (uppedPointerIndex != i) {
                scopedCount++
                sumX += event.getX(i)
                sumY += event.getY(i)
            }
        }

        var actualCount = scopedCount
        val avgX = sumX / actualCount
        val avgY = sumY / actualCount

        var varX = 0f
        var varY = 0f

        for (i in 0 until pointerCount) {
            if (uppedPointerIndex != i) {
                varX += abs(event.getX(i) - avgX)
                varY += abs(event.getY(i) - avgY)
            }
        }

        val totalVarX = varX / actualCount
        val totalVarY = varY / actualCount
        val diagonalSpan = hypot(totalVarX * 2.0, totalVarY * 2.0).toFloat()

        // angle of the first pair of pointers that are still down
        var accumulatedAngle = NO_ROTATION
        outerLoop@ for (i in 0 until pointerCount) {
            if (uppedPointerIndex != i) {
                for (j in i + 1 until pointerCount) {
                    if (uppedPointerIndex != j) {
                        val dx = event.getX(i) - event.getX(j)
                        val dy = event.getY(i) - event.getY(j)
                        val degrees = Math.toDegrees(atan2(dy.toDouble(), dx.toDouble()))
                        val angle = ((degrees + FULL_CIRCLE_DEGREES) % FULL_CIRCLE_DEGREES).toFloat()
                        accumulatedAngle += angle
                        break@outerLoop
                    }
                }
            }
        }


        val avgAngle = accumulatedAngle

        if (isInProgress && shouldReset) {
            listener.onScaleEnd(this)
            isInProgress = false
        }

        if (shouldReset) {
            currentSpan = diagonalSpan
            previousSpan = diagonalSpan
            baseSpan = diagonalSpan
            focusX = avgX
            prevFocusX = avgX
            baseFocusX = avgX
            focusY = avgY
            prevFocusY = avgY
            baseFocusY = avgY
            rotation = avgAngle
            prevRotation = avgAngle
        }

        if (!isInProgress) {
            val isBeyondSpanSlop = diagonalSpan - baseSpan > spanSlop ||
                    baseSpan - diagonalSpan > spanSlop

            val dFocusX = focusX - baseFocusX
            val dFocusY = focusY - baseFocusY
            val isBeyondPanSlop = dFocusX.toDouble().pow(2.0) + dFocusY.toDouble().pow(2.0) > touchSlopSquare


            if (isBeyondSpanSlop || isBeyondPanSlop || wasInProgress) {
                currentSpan = diagonalSpan
                previousSpan = diagonalSpan
                prevEventTime = eventTime
                focusX = avgX
                prevFocusX = avgX
                focusY = avgY
                prevFocusY = avgY
                rotation = avgAngle
                prevRotation = avgAngle
                isInProgress = listener.onScaleBegin(this)
            }
        }

        if (action == MotionEvent.ACTION_MOVE) {
            currentSpan = diagonalSpan
            focusX = avgX
            focusY = avgY
            rotation = avgAngle

            if (isInProgress) {
                if (getScaleFactor() != 1.0f) {
                    listener.onScaleChanged(this)
                }
                if (rotationDelta != 0.0f) {
                    listener.onRotationChanged(this)
                }
                if (focusXDelta != 0.0f || focusYDelta != 0.0f) {
                    listener.onFocusMoved(this)
                }
                if (getScaleFactor() != 1.0f || rotationDelta != 0.0f) {
                    listener.onTransformChanged(this)
                }
            }

            previousSpan = currentSpan
            prevFocusX = focusX
            prevFocusY = focusY
            prevRotation = rotation
            prevEventTime = eventTime
        }

        return true
    }

    init {
        val viewConfiguration = ViewConfiguration.get(context)
        val touchSlop = viewConfiguration.scaledTouchSlop
        this.touchSlopSquare = touchSlop * touchSlop
        this.spanSlop = viewConfiguration.scaledTouchSlop * 2
    }
}
