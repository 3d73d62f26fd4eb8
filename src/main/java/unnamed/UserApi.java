package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * UserInfoRepository's account interface on the app's server (written from its caller): sign-in with the
 * device's id (and an account's keys), the signed-in user, and posts of a bound account's code; each
 * JSON answer goes to the success callback.
 */
public class UserApi extends BaseRequest2 {

    public UserApi(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "user";
    }

    public void login(String accessId, String secretKey, String region, String label,
                      ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        JSONObject body = deviceBody();
        try {
            body.put("accessId", accessId).put("secretKey", secretKey).put("region", region).put("label", label);
        } catch (JSONException ignored) {
        }
        send("/login", body, success, error);
    }

    public void fetchUser(ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        send("/info", deviceBody(), success, error);
    }

    public void fetchRemote(ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        send("/remote", deviceBody(), success, error);
    }

    public void post(Map<String, String> params, ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        JSONObject body = deviceBody();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.put(param.getKey(), param.getValue());
            }
        } catch (JSONException ignored) {
        }
        send("/bind", body, success, error);
    }

    private JSONObject deviceBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", DeviceInfo2.getDeviceId(context));
        } catch (JSONException ignored) {
        }
        return body;
    }

    private void send(String path, JSONObject body, ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        newRequest().setPath(buildUrl("/" + getName() + path)).setBody(body).onSuccess(success).onError(error).build().execute();
    }
}
