package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/** Reports events to Sensors Analytics. */
object SensorsAnalyticsHelper {
    @JvmStatic
    fun trackEvent(event: String) {
        SensorsDataAPI.sharedInstance().track(event)
    }
}
