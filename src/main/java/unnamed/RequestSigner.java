package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Signs a request body (AppInitializer.buildReportJson, RequestSender): adds the MD5 of its content as "sign". */
public class RequestSigner {

    public static void sign(JSONObject body) {
        try {
            body.put("sign", HashUtil.hash(body.toString()));
        } catch (JSONException ignored) {
        }
    }
}
