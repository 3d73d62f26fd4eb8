package unnamed

import android.util.Log

/** Tagged debug/info/warning/error log lines of the launch code and the ad layer. */
object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    fun d(tag: String?, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun i(tag: String?, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun w(tag: String?, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun e(tag: String?, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun verbose(tag: String?, message: String) {
        Log.v(tag, message)
    }

    @JvmStatic
    fun log(tag: String?, message: String) = d(tag, message)

    /** An untagged debug line. */
    @JvmStatic
    fun log(message: String) = d(TAG, message)

    @JvmStatic
    fun debug(message: String) = d(TAG, message)

    @JvmStatic
    fun info(tag: String?, message: String) = i(tag, message)

    @JvmStatic
    fun error(tag: String?, message: String) = e(tag, message)

    /** A line at the given android.util.Log priority, with the throwable behind it if any. */
    @JvmStatic
    fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag, if (t == null) message else message + '\n' + Log.getStackTraceString(t))
    }
}
