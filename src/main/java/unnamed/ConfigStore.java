package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * ConfigHelper's logout-tip config on the app's server (written from its caller): load() asks for the
 * config (GET), store() posts the user's state (POST); the JSON answer goes to the success callback.
 */
public class ConfigStore extends BaseRequest2 {

    public ConfigStore(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "logout_config";
    }

    public void load(ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        newRequest().setPath(buildUrl("/" + getName())).onSuccess(success).onError(error).build().execute();
    }

    public void store(ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        newRequest().setPath(buildUrl("/" + getName())).setBody(new JSONObject())
                .onSuccess(success).onError(error).build().execute();
    }
}
