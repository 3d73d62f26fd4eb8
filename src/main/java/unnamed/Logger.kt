package unnamed

import android.util.Log

/** Tagged debug/info log lines of the launch code. */
object Logger {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }
}
