package unnamed

import android.app.Application
import com.blankj.utilcode.util.SPUtils

/** Counts the app's launches. */
object AppTracker {
    private const val KEY_LAUNCH_COUNT = "app_launch_count"

    @JvmStatic
    fun trackLaunch(application: Application) {
        val prefs = SPUtils.getInstance()
        prefs.put(KEY_LAUNCH_COUNT, prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1)
        Logger.d("AppTracker", "launch of " + application.packageName)
    }
}
