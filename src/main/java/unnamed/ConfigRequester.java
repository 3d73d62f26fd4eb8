package unnamed;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

import java.util.List;

/**
 * ConfigLoader's requests (written from its caller): the host config from the app's server address
 * (the API_BASE_URL setting, HostConfig.getHost()) as text, and a GET to the chosen host, or to each
 * host of a list, whose JSON answer goes to the success callback.
 */
public class ConfigRequester extends BaseRequest2 {

    public ConfigRequester(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "host_config";
    }

    public void fetchConfig(ApiCallbacks.BeanConsumer<String> success, ApiCallbacks.ErrorListener error) {
        QueueProvider.getQueue(context).add(new StringRequest(HostConfig.getHost(),
                success::accept, error::onError));
    }

    public void request(String host, List<String> hosts, ApiCallbacks.BeanConsumer<JSONObject> success,
                        ApiCallbacks.ErrorListener error) {
        if (hosts == null) {
            newRequest().setPath(host).onSuccess(success).onError(error).build().execute();
            return;
        }
        for (String h : hosts) {
            newRequest().setPath(h).onSuccess(success).onError(error).build().execute();
        }
    }
}
