package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiRequest extends BaseApiRequest<ApiRequest, JSONObject> {

    public ApiRequest(BaseRequestBuilder<ApiRequest, JSONObject> builder) {
        super(builder);
        this.successCode = 0;
    }

    public static BaseApiRequest.BaseRequestBuilder<ApiRequest, JSONObject> newBuilder(Context appContext) {
        return new ApiRequestBuilder(appContext, QueueProvider.getQueue(appContext));
    }

    /**
     * Builds the request for this call and logs it in debug mode.
     */
    @Override
    public Request<?> buildRequest(String apiKey, JSONObject params) {
        ApiCallbacks.BeanConsumer<JSONObject> successCallback = (t)-> notifySuccess(apiKey, t);
        ApiCallbacks.ErrorListener errorCallback = (e)-> notifyError(apiKey, e);
        Request<String> rawRequest = new JsonBodyRequest(this.method,
                this.url, params, apiKey, this.decodeResponse, successCallback, errorCallback, successCode);
        if (this.retryPolicy != null) {
            rawRequest.setRetryPolicy(this.retryPolicy);
        } else {
            rawRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000,
                    1,
                    1.0F));
        }



        if (AdLogger.isDebug()) {
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("") + this.method);
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("") + url);
            if (this.arrayParams != null) {
                AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("")+ this.arrayParams.toString());
            } else {
                AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("")+ (this.params != null ? this.params.toString() : ""));
            }
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("") + apiKey);
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        return rawRequest;
    }

    private void notifySuccess(String apiKey, JSONObject t) {
        if (AdLogger.isDebug()) {
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("") + method);
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("") + url);
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("")  + (params != null ? params.toString() : ""));
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("") + apiKey);
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("")  + (t != null ? t.toString() : ""));
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        if (this.successCallback != null) {
            this.successCallback.accept(t);
        }
    }

    private void notifyError(String apiKey, VolleyError e) {
        if (AdLogger.isDebug()) {
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("") + method);
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("") + url);
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("") + (params != null ? params.toString() : ""));
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("") + apiKey);
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("")  + (e != null ? e.getMessage() : ""));
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        if (this.errorCallback != null) {
            this.errorCallback.onError(e);
        }
    }

    public static class JsonBodyRequest extends JsonRequest<String> {

        public static final int DEFAULT_MODE = 0;

        private int successCode = 0;

        private String authToken;

        private boolean decodeResponse;

        private boolean delivering;

        public JsonBodyRequest(int method, String url, JSONObject body, String authentication,
                               boolean decodeResponse,
                               final ApiCallbacks.BeanConsumer<JSONObject> successCallback, final ApiCallbacks.ErrorListener errorCallback, int successCode) {
            super(method, url, Convert.encode(body.toString()),
                    t -> {
                        if (successCallback != null) {
                            try {
                                successCallback.accept(new JSONObject(t));
                            } catch (JSONException e) {
                                errorCallback.onError(new VolleyError(e));
                            }
                        }
                    }, errorCallback);
            this.decodeResponse = decodeResponse;

            if (AdLogger.isDebug()) {
                AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("") + Convert.encode(body.toString()));
            }

            this.successCode = successCode;
            this.authToken = authentication;

            // When the header JSON carries the marker key, another key is stripped before it is sent
            try {
                JSONObject authObj = new JSONObject(authentication);
                if (authObj.has(StringDecoder.decode(""))) {
                    authObj.remove(StringDecoder.decode(""));
                    this.authToken = authObj.toString();
                }
            } catch (JSONException e) {
                // ignore
            }
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                String json = null;
                if (this.decodeResponse) {
                    json = Convert.decode(new String(response.data));

                    // fall back to the raw body when decoding yields nothing
                    if (response.data.length > 0 && json == null) {
                        json = new String(response.data);
                    }
                } else {
                    json = new String(response.data);
                }
                return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }

        public void handleResponse(String response) {
            AdLogger.i(StringDecoder.decode(""), StringDecoder.decode("") + response);

            if (response == null) {
                super.deliverResponse(StringDecoder.decode(""));
                return;
            }

            try {
                JSONObject responseObj = new JSONObject(response);
                int code = responseObj.optInt(StringDecoder.decode(""));
                if (code == successCode){
                    String data = responseObj.optString(StringDecoder.decode(""));
                    delivering = true;
                    if (data != null && !StringDecoder.decode("").equals(data) && !"".equals(data)) {
                        super.deliverResponse(data);
                    } else {
                        super.deliverResponse(StringDecoder.decode(""));
                    }
                } else {
                    String error = responseObj.optString(StringDecoder.decode(""));
                    YGServerError fbError = new YGServerError();
                    fbError.setErrorCode(code);
                    fbError.setMessage(error);
                    this.deliverError(fbError);
                }

            } catch (Exception e) {
                if (delivering) {
                    e.printStackTrace();
                    return;
                }
                if (AdLogger.isDebug()) {
                    e.printStackTrace();
                }
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                this.deliverError(error);
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            if (!TextUtils.isEmpty(this.authToken)) {
                Map<String, String> headers = new HashMap();
                headers.put(StringDecoder.decode(""), this.authToken);
                return headers;
            } else {
                return super.getHeaders();
            }

        }

        @Override
        public void deliverResponse(String response) {
            this.handleResponse(response);
        }
    }


    public static class ApiRequestBuilder extends BaseRequestBuilder<ApiRequest, JSONObject> {

        public ApiRequestBuilder(Context appContext, RequestQueue queue) {
            super(appContext, queue);
        }

        public ApiRequest buildApi() {
            if (params == null) {
                params = new JSONObject();
            }
            if (url == null) throw new IllegalArgumentException(StringDecoder.decode(""));
            return new ApiRequest(this);
        }

        @Override
        public BaseApiRequest build() {
            return buildApi();
        }
    }


}
