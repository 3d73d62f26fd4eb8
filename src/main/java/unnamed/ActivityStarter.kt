package unnamed

import android.app.Activity
import android.content.Intent

/** Brings an open activity back to the front. */
object ActivityStarter {
    @JvmStatic
    fun start(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        val intent = Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        activity.startActivity(intent)
    }
}
