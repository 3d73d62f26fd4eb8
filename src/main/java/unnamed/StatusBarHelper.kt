package unnamed

import com.blankj.utilcode.util.Utils
import android.media.MediaScannerConnection
import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowCompat
import com.blankj.utilcode.util.BarUtils

/** Fits a screen's views to the system bars drawn over it. */
object StatusBarHelper {
    /** Lays the page under a transparent status bar with dark icons. */
    @JvmStatic
    fun setup(activity: Activity) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = true
    }

    /**
     * Moves a toolbar under a transparent status bar down by the bar's height: by a top margin
     * when [asMargin], else by a top padding (the toolbar's background then fills the bar).
     */
    @JvmStatic
    fun applyToolbar(activity: Activity, toolbar: View, asMargin: Boolean) {
        val statusBarHeight = BarUtils.getStatusBarHeight()
        if (asMargin) {
            BarUtils.addMarginTopEqualStatusBarHeight(toolbar)
        } else {
            toolbar.setPadding(toolbar.paddingLeft, toolbar.paddingTop + statusBarHeight,
                toolbar.paddingRight, toolbar.paddingBottom)
            if (toolbar.layoutParams.height > 0) {
                toolbar.layoutParams.height += statusBarHeight
            }
        }
    }

    /** Keeps a view at a screen's bottom clear of the navigation bar, by a bottom padding of its height. */
    @JvmStatic
    fun applyBottomStyle(view: View) {
        val activity = view.context as? Activity
        val navigationBarHeight = if (activity != null && BarUtils.isNavBarVisible(activity)) BarUtils.getNavBarHeight() else 0
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navigationBarHeight)
    }

    /** Pads a view by the status bar's height (at its top when top is true, else at its bottom). */
    @JvmStatic
    fun applyInset(view: View, top: Boolean) {
        val height = BarUtils.getStatusBarHeight()
        if (top) view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
        else view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom + height)
    }

    /** Gives the screen's status bar dark icons over a light background. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity) {
        BarUtils.setStatusBarLightMode(activity, true)
    }

    /** Lets the album see the file saved at path (the media scanner adds it). */
    @JvmStatic
    fun saveToAlbum(path: String) {
        MediaScannerConnection.scanFile(Utils.getApp(), arrayOf(path), null, null)
    }

    /** Scrolls [recyclerView] to the item at [position]. */
    @JvmStatic
    fun scrollToItem(position: Int, recyclerView: androidx.recyclerview.widget.RecyclerView) {
        if (position >= 0) recyclerView.smoothScrollToPosition(position)
    }

    /** Shows the arrow [resId] at the end of [textView]. */
    @JvmStatic
    fun setArrowIcon(context: android.content.Context, resId: Int, textView: android.widget.TextView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(context, resId), null)
    }
}
