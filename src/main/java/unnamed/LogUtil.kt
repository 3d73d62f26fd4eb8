package unnamed

import android.util.Log

/** Debug log lines. */
object LogUtil {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
