package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Hands the ad layer's ad events to the analytics SDK. */
public class EventTracker2 {

    private static final EventTracker2 INSTANCE = new EventTracker2();

    public static EventTracker2 getInstance() {
        return INSTANCE;
    }

    public void track(Context context, String event, JSONObject properties) {
        Analytics.send(event, properties);
    }
}
