package unnamed;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quaronia.finevideo.http.RetrofitHelper;

import org.json.JSONObject;

/**
 * Sends EventReporter's events on: an event goes to the analytics SDK; a config fetch or report is
 * posted as JSON to the app's server (the manifest's API_BASE_URL setting) and its JSON answer
 * handed to the caller.
 */
public class EventDispatcher2 {

    private static final EventDispatcher2 INSTANCE = new EventDispatcher2();

    public static EventDispatcher2 getInstance() {
        return INSTANCE;
    }

    /** An event without a name is not tracked. */
    public void dispatch(String event, JSONObject properties) {
        if (event != null) {
            Analytics.send(event, properties);
        }
    }

    public void fetchConfig(JSONObject body, ApiCallbacks.BeanConsumer<JSONObject> callback, ApiCallbacks.ErrorListener errorListener) {
        post(body, callback, errorListener);
    }

    public void reportConfig(JSONObject body, ApiCallbacks.BeanConsumer<JSONObject> callback, ApiCallbacks.ErrorListener errorListener) {
        post(body, callback, errorListener);
    }

    private void post(JSONObject body, ApiCallbacks.BeanConsumer<JSONObject> callback, ApiCallbacks.ErrorListener errorListener) {
        QueueProvider.getQueue(AppInitializer.getApp()).add(new JsonObjectRequest(Request.Method.POST, RetrofitHelper.INSTANCE.baseUrl(), body,
                response -> {
                    if (callback != null) callback.accept(response);
                },
                error -> {
                    if (errorListener != null) errorListener.onError(error);
                }));
    }
}
