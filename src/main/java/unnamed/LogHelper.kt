package unnamed

import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils

/** Debug and error log lines of the screens. */
object LogHelper {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    /** The ad tips by the names the pages call, laid over the top screen by [TipWindowManager]. */
    @JvmStatic
    fun showTip(key: String) = TipWindowManager.showHeaderTip(key)

    @JvmStatic
    fun showCenterTip(key: String, view: View, layoutParams: ViewGroup.LayoutParams) =
        TipWindowManager.show(key, view, layoutParams)

    /** A one-line tip at the right edge of the top screen, under key, with the text txt. */
    @JvmStatic
    fun showSideTip(txt: String, key: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val tip = TextView(activity)
        tip.text = txt
        TipWindowManager.show(key, tip, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    @JvmStatic
    fun dismissTip(key: String) = TipWindowManager.dismiss(key)

    /** [showCenterTip] and [dismissTip] under the names the VIP dialog's tips call. */
    @JvmStatic
    fun addView(key: String, view: View, layoutParams: ViewGroup.LayoutParams) = showCenterTip(key, view, layoutParams)

    @JvmStatic
    fun removeView(key: String) = dismissTip(key)
}
