package unnamed;

import org.json.JSONObject;

public interface ResponseCallback {

    boolean onResponse(String key, JSONObject data);

}
