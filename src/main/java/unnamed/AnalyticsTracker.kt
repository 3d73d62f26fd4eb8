package unnamed

import org.json.JSONObject

/** Reports a page's diagnostic message (tag and text) as an analytics event. */
object AnalyticsTracker {
    @JvmStatic
    fun report(tag: String, message: String) {
        Analytics.send("diagnostic", JSONObject().put("tag", tag).put("message", message))
    }

    /** [report] under the names the AI effect view models call it by. */
    @JvmStatic fun logInfo(tag: String, message: String) = report(tag, message)
    @JvmStatic fun logWarn(tag: String, message: String) = report(tag, message)
    @JvmStatic fun debug(tag: String, message: String) = report(tag, message)
    @JvmStatic fun warn(tag: String, message: String) = report(tag, message)

    // The levels the pages log at; each is reported alike.
    @JvmStatic fun i(tag: String, message: String) = report(tag, message)
    @JvmStatic fun w(tag: String, message: String) = report(tag, message)
    @JvmStatic fun info(tag: String, message: String) = report(tag, message)
    @JvmStatic fun error(tag: String, message: String) = report(tag, message)
    @JvmStatic fun log(tag: String, message: String) = report(tag, message)
}
