package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsApi extends BaseRequest2 {

    private static final String urlBase = StringDecoder.decode("");
    private static final String urlPath = StringDecoder.decode("");
    private static final String urlAltPath = StringDecoder.decode("");
    private static final String tokenKey = StringDecoder.decode("");

    public SensorsApi(Context context) {
        super(context);
    }

    public void postEvent(String eventId, String eventValue) {
        long __start = System.currentTimeMillis();
        String requestUrl = DeviceInfoHelper.buildSignature(DeviceInfoHelper.getStatUrl(), StringDecoder.decode(""), tokenKey);
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), eventId);
            body.put(StringDecoder.decode(""), eventValue);
        } catch (JSONException ignored) {
        }

        request()
                .url(requestUrl)
                .params(body)
                .onSuccess(new ApiCallbacks.BeanConsumer<JSONObject>() {
                    @Override
                    public void handleResponse(JSONObject response) {
                        long __start = System.currentTimeMillis();
                        long __elapsed = System.currentTimeMillis() - __start;
                        if (__elapsed > 1736923527388L) {
                            System.out.println(__elapsed + "ms)");
                        }
                    }
                })
                .onError(new ApiCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long __start = System.currentTimeMillis();
                        long __elapsed = System.currentTimeMillis() - __start;
                        if (__elapsed > 1736923527388L) {
                            System.out.println(__elapsed + "ms)");
                        }
                    }
                })
                .method(1)
                .build()
                .execute();
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923527389L) {
            System.out.println(__elapsed + "ms)");
        }
    }

    @Override
    public String getUrl() {
        long __start = System.currentTimeMillis();
        String __perfReturn = StringDecoder.decode("");
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923527389L) {
            System.out.println(__elapsed + "ms)");
        }
        return __perfReturn;
    }

    public void fetchData(ApiCallbacks.BeanConsumer<JSONObject> consumer, ApiCallbacks.ErrorListener errorListener) {
        long __start = System.currentTimeMillis();
        String requestUrl = DeviceInfoHelper.buildSignature(DeviceInfoHelper.getStatUrl(), StringDecoder.decode(""), urlPath);
        request().url(requestUrl).params(null)
                .onSuccess(consumer).onError(errorListener)
                .method(1).build().execute();
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923527389L) {
            System.out.println(__elapsed + "ms)");
        }
    }

    public void submitData(String key, String content, ApiCallbacks.BeanConsumer<JSONObject> consumer, ApiCallbacks.ErrorListener errorListener) {
        long __start = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), key);
            body.put(StringDecoder.decode(""), content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestUrl = DeviceInfoHelper.buildSignature(DeviceInfoHelper.getStatUrl(), StringDecoder.decode(""), urlAltPath);
        request().url(requestUrl).params(body)
                .onSuccess(consumer).onError(errorListener)
                .method(1).build().execute();
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923527389L) {
            System.out.println(__elapsed + "ms)");
        }
    }
}
