package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** Reports events to Sensors Analytics. */
object SensorsAnalyticsHelper {
    @JvmStatic
    fun trackEvent(event: String) {
        SensorsDataAPI.sharedInstance().track(event)
    }

    /** A page (such as a popup) shown, with where it was opened from. */
    @JvmStatic
    fun trackCPage(page: String, from: String) {
        SensorsDataAPI.sharedInstance().track(page, JSONObject().put("from", from))
    }

    /** A click on [element] of [page], with its extra. */
    @JvmStatic
    fun trackCClick(page: String, element: String, extra: String?) {
        SensorsDataAPI.sharedInstance().track(page, JSONObject().put("element", element).put("extra", extra))
    }
}
