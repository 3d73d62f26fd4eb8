package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestSender {

    public static final String LOG_TAG = StringDecoder.decode("");

    @NonNull
    public String url;
    public JSONObject params;
    public JSONArray arrayParams;
    public ApiCallbacks.BeanConsumer<JSONObject> responseListener;
    public ApiCallbacks.ErrorListener errorListener;
    public Context context;
    public RequestRetryPolicy retryPolicy;
    public int cacheMode;
    public int method;
    public RequestQueue requestQueue;

    public static Builder newBuilder(Context context) {
        return Builder.create(context, QueueProvider.getQueue(context));
    }

    public RequestSender(Builder builder) {
        params = Builder.getParams(builder);
        arrayParams = Builder.getArrayParams(builder);
        url = Builder.getUrl(builder);
        responseListener = Builder.getResponseListener(builder);
        errorListener = Builder.getErrorListener(builder);
        context = Builder.getContext(builder);
        retryPolicy = Builder.getRetryPolicy(builder);
        requestQueue = Builder.getRequestQueue(builder);
        method = Builder.getMethod(builder);
        cacheMode = Builder.getCacheMode(builder);
    }

    public static class Builder {
        private String url;
        private JSONObject params;
        private JSONArray arrayParams;
        private ApiCallbacks.BeanConsumer<JSONObject> responseListener;
        private int method = Request.Method.POST;
        private int cacheMode = 0;
        private ApiCallbacks.ErrorListener errorListener;
        private RequestQueue requestQueue;
        private Context context;
        private RequestRetryPolicy retryPolicy;

        public RequestSender build() {
            if (params == null) {
                params = new JSONObject();
            }
            if (url == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new RequestSender(this);
        }

        public Builder setRetryPolicy(RequestRetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder setArrayParams(JSONArray arrayParams) {
            this.arrayParams = arrayParams;
            return this;
        }

        public Builder setCacheMode(int cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        public Builder setResponseListener(ApiCallbacks.BeanConsumer<JSONObject> responseListener) {
            this.responseListener = responseListener;
            return this;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setErrorListener(ApiCallbacks.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setParams(JSONObject params) {
            this.params = params;
            return this;
        }

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder create(Context context, RequestQueue queue) {
            Builder builder = new Builder(context);
            builder.requestQueue = queue;
            return builder;
        }

        public static JSONObject getParams(Builder builder) {
            return builder.params;
        }
        public static JSONArray getArrayParams(Builder builder) {
            return builder.arrayParams;
        }
        public static String getUrl(Builder builder) {
            return builder.url;
        }
        public static ApiCallbacks.BeanConsumer getResponseListener(Builder builder) {
            return builder.responseListener;
        }
        public static ApiCallbacks.ErrorListener getErrorListener(Builder builder) {
            return builder.errorListener;
        }
        public static Context getContext(Builder builder) {
            return builder.context;
        }
        public static RequestRetryPolicy getRetryPolicy(Builder builder) {
            return builder.retryPolicy;
        }
        public static RequestQueue getRequestQueue(Builder builder) {
            return builder.requestQueue;
        }
        public static int getMethod(Builder builder) {
            return builder.method;
        }

        public static int getCacheMode(Builder builder) {
            return builder.cacheMode;
        }
    }

    public final void sendRequest() {
        try {
            String payload = encodePayload(false);
            JSONObject head = buildPayload();

            Request<?> req = createRequest(payload, head);
            requestQueue.add(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void sendEncodedRequest() {
        try {
            String key = encodePayload(true);
            JSONObject head = buildPayload();

            Request<?> req = createRequest(key, head);
            requestQueue.add(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Request<?> createRequest(String key, JSONObject head) {
        final String reqKey = key;

        final Request<JSONObject> req = new SignedJsonRequest(
                method,
                url,
                head,
                key,
                response -> handleResponse(reqKey, response),
                error -> logError(reqKey, error),
                cacheMode
        );

        // Falls back to a 10 s timeout with one retry when no policy was set
        if (retryPolicy != null) {
            req.setRetryPolicy(retryPolicy);
        } else {
            req.setRetryPolicy(new RequestRetryPolicy(10 * 1000, 1, 1f));
        }
        AdLogger.d(LOG_TAG, StringDecoder.decode(""));
        AdLogger.d(LOG_TAG, StringDecoder.decode(""));
        AdLogger.d(LOG_TAG, StringDecoder.decode("") + method);
        AdLogger.d(LOG_TAG, StringDecoder.decode("") + url);
        if (arrayParams != null) {
            AdLogger.d(LOG_TAG, StringDecoder.decode("") + arrayParams.toString());
        } else {
            AdLogger.d(LOG_TAG, StringDecoder.decode("") + (params != null ? params.toString() : ""));
        }
        AdLogger.d(LOG_TAG, StringDecoder.decode("") + key);
        AdLogger.d(LOG_TAG, StringDecoder.decode(""));

        return req;
    }

    public JSONObject buildPayload() {
        JSONObject head;
        if (arrayParams != null && arrayParams.length() > 0) {
            head = DeviceInfoHelper.wrapArray(arrayParams);
        } else {
            head = DeviceInfoHelper.wrapObject(params);
        }
        return head;
    }

    // Builds the device-info body, stamps it with the current time, adds the converted copy and signs it
    public String encodePayload(boolean encoded) throws JSONException {
        JSONObject deviceInfo = DeviceInfoHelper.buildDeviceInfo(context);
        deviceInfo.put(StringDecoder.decode(""), System.currentTimeMillis());

        String packed = encoded ? Convert.encodeAlternate(deviceInfo) : Convert.encode(deviceInfo);
        deviceInfo.put(StringDecoder.decode(""), packed);

        RequestSigner.sign(deviceInfo);

        String payload = deviceInfo.toString();
        return payload;
    }

    private void handleResponse(String reqKey, JSONObject response) {
        AdLogger.d(LOG_TAG, StringDecoder.decode(""));
        AdLogger.d(LOG_TAG, StringDecoder.decode(""));
        AdLogger.d(LOG_TAG, StringDecoder.decode("") + method);
        AdLogger.d(LOG_TAG, StringDecoder.decode("") + url);
        AdLogger.d(LOG_TAG, StringDecoder.decode("") + (params != null ? params.toString() : ""));
        AdLogger.d(LOG_TAG, StringDecoder.decode("") + reqKey);
        AdLogger.d(LOG_TAG, StringDecoder.decode("") + (response != null ? response.toString() : ""));
        AdLogger.d(LOG_TAG, StringDecoder.decode(""));

        if (responseListener != null) responseListener.accept(response);
    }

    private void logError(String reqKey, VolleyError error) {
        AdLogger.d(LOG_TAG, StringDecoder.decode(""));
        AdLogger.d(LOG_TAG, StringDecoder.decode(""));
        AdLogger.d(LOG_TAG, StringDecoder.decode("") + method);
        AdLogger.d(LOG_TAG, StringDecoder.decode("") + url);
        AdLogger.d(LOG_TAG, StringDecoder.decode("") + (params != null ? params.toString() : ""));
        AdLogger.d(LOG_TAG, StringDecoder.decode("") + reqKey);
        AdLogger.d(LOG_TAG, StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
        AdLogger.d(LOG_TAG, StringDecoder.decode(""));

        if (errorListener != null) errorListener.onError(error);
    }
}
