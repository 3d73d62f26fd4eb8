package unnamed

import org.json.JSONObject

/** Reports a page's diagnostic message (tag and text) as an analytics event. */
object AnalyticsTracker {
    @JvmStatic
    fun report(tag: String, message: String) {
        Analytics.send("diagnostic", JSONObject().put("tag", tag).put("message", message))
    }
}
