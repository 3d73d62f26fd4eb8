package unnamed

import android.util.Log

/** Prints a log line at an android.util.Log priority (3 debug, 4 info, ...), with an optional throwable. */
object LogPrinter {
    @JvmStatic
    fun print(priority: Int, tag: String, message: String, throwable: Throwable?) {
        val text = if (throwable == null) message else message + '\n' + Log.getStackTraceString(throwable)
        Log.println(priority, tag, text)
    }
}
