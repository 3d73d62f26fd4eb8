package unnamed

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

/** The app's open activities. */
object ActivityStack {
    /** The activity on top of the app's stack, or null when none is open. */
    @JvmStatic
    fun getTopActivity(): Activity? = ActivityUtils.getTopActivity()
}
