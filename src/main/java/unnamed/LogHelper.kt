package unnamed

import android.util.Log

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
}
