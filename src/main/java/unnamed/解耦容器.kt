package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * 页面与业务之间的解耦容器：记下当前获得焦点的页面，业务从这里取，而不必持有页面
 */
object 解耦容器 {

    private var focusedActivity: WeakReference<Activity>? = null

    fun onWindowFocused(activity: Activity) {
        focusedActivity = WeakReference(activity)
    }
}
