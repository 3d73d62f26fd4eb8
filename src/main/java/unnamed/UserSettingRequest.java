package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RemoteConfigManager's user setting interface on the app's server (written from its caller): posts
 * the setting's action; the JSON answer goes to the success callback.
 */
public class UserSettingRequest extends BaseRequest2 {

    public UserSettingRequest(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "user_setting";
    }

    public void fetch(String action, ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", DeviceInfo2.getDeviceId(context));
            body.put("action", action);
        } catch (JSONException ignored) {
        }
        newRequest().setPath(buildUrl("/" + getName())).setBody(body).onSuccess(success).onError(error).build().execute();
    }
}
