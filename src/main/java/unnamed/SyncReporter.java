package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RemoteConfigManager's config sync on the app's server (written from its caller): posts the device
 * and whether it is a refresh; the JSON answer (the user's config) goes to the success callback.
 */
public class SyncReporter extends BaseRequest2 {

    public SyncReporter(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "config_sync";
    }

    public void reportEvent(boolean refresh, ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", DeviceInfo2.getDeviceId(context));
            body.put("refresh", refresh);
        } catch (JSONException ignored) {
        }
        newRequest().setPath(buildUrl("/" + getName())).setBody(body).setRetries(0)
                .onSuccess(success).onError(error).build().execute();
    }
}
