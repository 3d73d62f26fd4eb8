package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends AdReporter's ad events that the server keeps (EventDispatcher2's report to the server). */
public class EventStore {

    public EventStore(Context context) {
    }

    public void sendRequest(int id, String placeId, String providerName, String adName, String origin,
                            ApiCallbacks.BeanConsumer<JSONObject> callback, ApiCallbacks.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("id", id);
            body.put("place_id", placeId);
            body.put("provider", providerName);
            body.put("ad_name", adName);
            body.put("origin", origin);
        } catch (JSONException ignored) {
            // keys are never null here
        }
        EventDispatcher2.getInstance().reportConfig(body, callback, errorListener);
    }
}
