package unnamed;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * EventTracker's event log: each stored event goes to the analytics SDK with the session's
 * properties (saved by EventTracker.refreshConfig) merged in; flush sends what the SDK holds.
 */
public class TrackerStore {

    private static TrackerStore instance;
    private JSONObject session = new JSONObject();

    private TrackerStore() {
    }

    public static synchronized TrackerStore getInstance(Context context) {
        if (instance == null) {
            instance = new TrackerStore();
        }
        return instance;
    }

    public synchronized void save(JSONObject session) {
        this.session = session == null ? new JSONObject() : session;
    }

    public void store(String category, JSONObject data) {
        JSONObject properties = new JSONObject();
        try {
            synchronized (this) {
                copy(session, properties);
            }
            copy(data, properties);
        } catch (JSONException ignored) {
            // keys from JSONObject are never null
        }
        Analytics.send(category, properties);
    }

    public void flush() {
        SensorsDataAPI.sharedInstance().flush();
    }

    private static void copy(JSONObject from, JSONObject to) throws JSONException {
        if (from == null) return;
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }
}
