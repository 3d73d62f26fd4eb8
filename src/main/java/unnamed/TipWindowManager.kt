package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils

/**
 * Tips laid over the top screen while an ad plays, each under a key: showing a key again
 * replaces its tip, dismissing it removes it.
 */
object TipWindowManager {
    private val tips = HashMap<String, View>()

    @JvmStatic
    fun show(key: String, view: View, layoutParams: ViewGroup.LayoutParams) {
        dismiss(key)
        val activity: Activity = ActivityUtils.getTopActivity() ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.addView(view, layoutParams)
        tips[key] = view
    }

    /** A header tip: one line at the top of the screen that tells the user to watch the ad to the end. */
    @JvmStatic
    fun showHeaderTip(key: String) {
        val activity: Activity = ActivityUtils.getTopActivity() ?: return
        val tip = TextView(activity)
        tip.setText(com.quaronia.finevideo.R.string.ad_header_tip)
        show(key, tip, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    @JvmStatic
    fun dismiss(key: String) {
        val view = tips.remove(key) ?: return
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
