package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RemoteConfigManager's user config interface on the app's server (written from its caller):
 * request() asks for the user's config (its JSON answer goes to the success callback); report()
 * posts a status code, with its key when there is one.
 */
public class RemoteConfigRequest extends BaseRequest2 {

    public RemoteConfigRequest(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "user_config";
    }

    public void request(ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        post("", body(), success, error);
    }

    public void report(int status) {
        report(status, null);
    }

    public void report(int status, String key) {
        JSONObject body = body();
        try {
            body.put("status", status);
            if (key != null) {
                body.put("key", key);
            }
        } catch (JSONException ignored) {
        }
        post("/report", body, null, null);
    }

    private JSONObject body() {
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", DeviceInfo2.getDeviceId(context));
        } catch (JSONException ignored) {
        }
        return body;
    }

    private void post(String path, JSONObject body, ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        newRequest().setPath(buildUrl("/" + getName() + path)).setBody(body).onSuccess(success).onError(error).build().execute();
    }
}
