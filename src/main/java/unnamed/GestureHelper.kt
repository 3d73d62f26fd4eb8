package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Reads the touches on [view] as a player's gestures: taps, double taps, and vertical or
 * horizontal drags as a share of the view's size.
 */
@SuppressLint("ClickableViewAccessibility")
class GestureHelper(context: Context, private val view: View) {

    interface GestureListener {
        fun onScrollVertical(percent: Float, currentHeight: Float)
        fun onScrollHorizontal(percent: Float, currentHeight: Float)
        fun onFling(percent: Float, currentHeight: Float)
        fun onSingleTap()
        fun onDoubleTap()
        fun onGestureEnd()
    }

    private var listener: GestureListener? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener?.onSingleTap()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            listener?.onDoubleTap()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (abs(distanceY) > abs(distanceX)) {
                listener?.onScrollVertical(distanceY / view.height.coerceAtLeast(1), view.height.toFloat())
            } else {
                listener?.onScrollHorizontal(-distanceX / view.width.coerceAtLeast(1), view.height.toFloat())
            }
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            listener?.onFling(velocityX / view.width.coerceAtLeast(1), view.height.toFloat())
            return true
        }
    })

    init {
        view.setOnTouchListener { _, event ->
            val handled = detector.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                listener?.onGestureEnd()
            }
            handled
        }
    }

    fun setGestureListener(listener: GestureListener) {
        this.listener = listener
    }
}
