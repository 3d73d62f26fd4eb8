package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequester extends BaseRequest2 {

    private static final String sessionPath = StringDecoder.decode("");
    private static final String eventPath = StringDecoder.decode("");
    private static final String secondaryPath = StringDecoder.decode("");
    private static final String tagPath = StringDecoder.decode("");
    private static final String detailPath = StringDecoder.decode("");
    private static final String userPath = StringDecoder.decode("");
    private static final String valuePath = StringDecoder.decode("");

    public ApiRequester(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        long now = System.currentTimeMillis();
        String name = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1736923527399L) {
            System.out.println(elapsed + "");
        }
        return name;
    }

    @Override
    public String getBaseUrl() {
        long now = System.currentTimeMillis();
        String url;
        url = DeviceInfoHelper.getStatUrl();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1736923527399L) {
            System.out.println(elapsed + "");
        }
        return url;
    }

    public void postDetailedEvent(String id, String name, int type, int value, String extra, ApiCallbacks.BeanConsumer<JSONObject> successCallback, ApiCallbacks.ErrorListener errorCallback) {
        long now = System.currentTimeMillis();
        String url = buildUrl(eventPath);
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(id)) {
                json.put(StringDecoder.decode(""), id);
            }
            json.put(StringDecoder.decode(""), name);
            json.put(StringDecoder.decode(""), type);
            json.put(StringDecoder.decode(""), value);
            if (!TextUtils.isEmpty(extra)) {
                json.put(StringDecoder.decode(""), extra);
            }
        } catch (JSONException ignored) {
        }
        ApiRequest request = (ApiRequest) ApiRequest.newBuilder(context)
                .setUrl(url)
                .setBody(json)
                .onSuccess(successCallback)
                .onError(errorCallback)
                .setRetries(1)
                .build();
        request
                .send();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1736923527399L) {
            System.out.println(elapsed + "");
        }
    }

    public void postEvent(String what, String category, int source, ApiCallbacks.BeanConsumer<JSONObject> successCallback, ApiCallbacks.ErrorListener errorCallback) {
        long now = System.currentTimeMillis();
        String url = buildUrl(detailPath);
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(what)) {
                json.put(StringDecoder.decode(""), what);
            }
            json.put(StringDecoder.decode(""), category);
            json.put(StringDecoder.decode(""), source);
            json.put(StringDecoder.decode(""), 1);
        } catch (JSONException ignored) {
        }
        ((ApiRequest) ApiRequest.newBuilder(context)
                .setUrl(url)
                .setBody(json)
                .onSuccess(successCallback)
                .onError(errorCallback)
                .setRetries(1)
                .build())
                .send();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1736923527399L) {
            System.out.println(elapsed + "");
        }
    }

    public void postSecondaryRequest(String id, ApiCallbacks.BeanConsumer<JSONObject> bCallback, ApiCallbacks.ErrorListener errorCallback) {
        long now = System.currentTimeMillis();
        String url = buildUrl(secondaryPath);
        JSONObject json = null;
        if (!TextUtils.isEmpty(id)) {
            json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), id);
            } catch (JSONException ignored) {
            }
        }
        ((ApiRequest) ApiRequest.newBuilder(context)
                .setUrl(url)
                .setBody(json)
                .onSuccess(bCallback)
                .onError(errorCallback)
                .setRetries(1)
                .build())
                .send();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1736923527399L) {
            System.out.println(elapsed + "");
        }
    }

    public void postTag(String tag, ApiCallbacks.BeanConsumer<JSONObject> successCallback, ApiCallbacks.ErrorListener errorCallback) {
        long now = System.currentTimeMillis();
        String url = buildUrl(tagPath);
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(tag)) {
                json.put(StringDecoder.decode(""), tag);
            }
        } catch (JSONException unused) {
        }
        ((ApiRequest) ApiRequest.newBuilder(this.context)
                .setUrl(url)
                .setBody(json)
                .onSuccess(successCallback)
                .onError(errorCallback)
                .setRetries(1)
                .build())
                .send();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1736923527399L) {
            System.out.println(elapsed + "");
        }
    }

    public void postValue(String requestBody, ApiCallbacks.BeanConsumer<JSONObject> successCallback, ApiCallbacks.ErrorListener errorCallback) {

        long now = System.currentTimeMillis();
        String url = buildUrl(valuePath);
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), requestBody);
        } catch (JSONException ignored) {
        }

        ((ApiRequest) ApiRequest.newBuilder(context)
                .setUrl(url)
                .setBody(json)
                .onSuccess(successCallback)
                .onError(errorCallback)
                .setRetries(1)
                .build())
                .send();

        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1736923527399L) {
            System.out.println(elapsed + "");
        }
    }

    public void postEmpty(ApiCallbacks.BeanConsumer<JSONObject> successCallback, ApiCallbacks.ErrorListener errorCallback) {
        long now = System.currentTimeMillis();
        String url = buildUrl(userPath);
        JSONObject json = new JSONObject();
        ApiRequest request = (ApiRequest) ApiRequest.newBuilder(context)
                .setUrl(url)
                .setBody(json)
                .onSuccess(successCallback)
                .onError(errorCallback)
                .setRetries(1)
                .build();
        request.send();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1736923527399L) {
            System.out.println(elapsed + "");
        }
    }

    public void postSessionRequest(String id, ApiCallbacks.BeanConsumer<JSONObject> successCallback, ApiCallbacks.ErrorListener errorCallback) {
        long now = System.currentTimeMillis();
        String url = buildUrl(sessionPath);
        JSONObject json = null;
        if (!TextUtils.isEmpty(id)) {
            json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), id);
            } catch (JSONException ignored) {
            }
        }
        ApiRequest request = (ApiRequest) ApiRequest.newBuilder(context)
                .setUrl(url)
                .setBody(json)
                .onSuccess(successCallback)
                .onError(errorCallback)
                .setRetries(1)
                .build();
        request
                .send();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1736923527399L) {
            System.out.println(elapsed + "");
        }
    }
}
