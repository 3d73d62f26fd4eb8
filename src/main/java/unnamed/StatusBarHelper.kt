package unnamed

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/** The status bar of the main product's pages. */
object StatusBarHelper {
    /** Lays the page under a transparent status bar with dark icons. */
    @JvmStatic
    fun setup(activity: Activity) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = true
    }
}
