package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * InnerBuyService's order interface on the app's server (written from its caller): each call posts
 * its parameters as JSON to one path under the API_BASE_URL setting; the JSON answer goes to the
 * success callback.
 */
public class OrderApi extends BaseRequest2 {

    public OrderApi(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "order";
    }

    public void queryOrder(String orderId, ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        post("/query", body("orderId", orderId), success, error);
    }

    public void createOrder(String userId, String productId, String productName, int payType, String amount,
                            ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        JSONObject body = body("userId", userId);
        put(body, "productId", productId);
        put(body, "productName", productName);
        put(body, "payType", payType);
        put(body, "amount", amount);
        post("/create", body, success, error);
    }

    public void requestPayInfo(String userId, String productId, int payType,
                               ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        JSONObject body = body("userId", userId);
        put(body, "productId", productId);
        put(body, "payType", payType);
        post("/pay_info", body, success, error);
    }

    public void fetchRecords(String userId, ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        post("/records", body("userId", userId), success, error);
    }

    public void fetchRecordsByKey(String key, ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        post("/records", body("key", key), success, error);
    }

    public void verifyToken(String key, ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        post("/verify", body("key", key), success, error);
    }

    public void fetchUserInfo(ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        post("/user", body("deviceId", DeviceInfo2.getDeviceId(context)), success, error);
    }

    private JSONObject body(String key, Object value) {
        JSONObject body = new JSONObject();
        put(body, key, value);
        return body;
    }

    private void put(JSONObject body, String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    private void post(String path, JSONObject body, ApiCallbacks.BeanConsumer<JSONObject> success, ApiCallbacks.ErrorListener error) {
        newRequest().setPath(buildUrl("/" + getName() + path)).setBody(body).onSuccess(success).onError(error).build().execute();
    }
}
