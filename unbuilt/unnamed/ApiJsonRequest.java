package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiJsonRequest extends RequestSender {

    private final ResponseCallbacks.BeanConsumer<JSONObject> successListener;
    private final ResponseCallbacks.BeanConsumer<JSONObject> cacheListener;
    private JSONObject parsedResponse;

    public ApiJsonRequest(Builder builder) {
        super(Builder.getQueue(builder));
        this.cacheListener = Builder.getCacheListener(builder);
        this.successListener = Builder.getSuccessListener(builder);

        // Hands the built payload to the success listener and the raw response to the cache listener
        this.responseListener = new ResponseCallbacks.BeanConsumer<JSONObject>() {
            @Override
            public void accept(JSONObject response) {
                if (ApiJsonRequest.getSuccessListener(ApiJsonRequest.this) != null) {
                    ApiJsonRequest.getSuccessListener(ApiJsonRequest.this).accept(ApiJsonRequest.getParsedResponse(ApiJsonRequest.this));
                }
                if (ApiJsonRequest.getCacheListener(ApiJsonRequest.this) != null) {
                    ApiJsonRequest.getCacheListener(ApiJsonRequest.this).accept(response);
                }
            }
        };
    }

    private void handleResponse(String tupleId, JSONObject response) {
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));

        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + method);

        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + url);

        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + ((params != null) ? params.toString() : ""));

        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + tupleId);

        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + ((response != null) ? response.toString() : ""));

        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));

        if (responseListener != null) {
            responseListener.accept(response);
        }
    }

    private void logError(String tupleId, VolleyError error) {
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + method);
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + url);
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + ((params != null) ? params.toString() : ""));
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + tupleId);
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + ((error != null) ? error.getMessage() : ""));
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));

        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @Override
    public Request<?> createRequest(String tupleId, JSONObject body) {
        Request<JSONObject> request = new JsonBodyRequest(
                method,
                url,
                body,
                tupleId,
                (response) -> handleResponse(tupleId, response),
                (error) -> logError(tupleId, error),
                requestOptions
        );

        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new RequestRetryPolicy(30000, 0, 1.0F));
        }
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));

        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + method);

        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + url);

        if (arrayParams != null) {
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + arrayParams.toString());
        } else {
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + ((params != null) ? params.toString() : ""));
        }

        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + tupleId);

        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));

        return request;
    }

    public static class Builder {
        private final RequestSender.Builder queue;
        private ResponseCallbacks.BeanConsumer<JSONObject> cacheListener;
        private ResponseCallbacks.BeanConsumer<JSONObject> successListener;

        public Builder(Context context) {
            this.queue = RequestSender.newBuilder(context);
        }

        public Builder setUrl(String url) {
            queue.setUrl(url);
            return this;
        }

        public Builder setMethod(int method) {
            queue.setCacheMode(method);
            return this;
        }

        public Builder setPriority(int priority) {
            queue.setPriority(priority);
            return this;
        }

        public Builder setCacheEntry(ResponseCallbacks.ErrorListener errorListener) {
            queue.setErrorListener(errorListener);
            return this;
        }

        public Builder setRequestBody(JSONObject params) {
            queue.setParams(params);
            return this;
        }

        public Builder addJsonArray(JSONArray arrayParams) {
            queue.setArrayParams(arrayParams);
            return this;
        }

        public Builder setRetryPolicy(RequestRetryPolicy retryPolicy) {
            queue.setRetryPolicy(retryPolicy);
            return this;
        }

        public Builder setSuccessListener(ResponseCallbacks.BeanConsumer<JSONObject> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder setCacheListener(ResponseCallbacks.BeanConsumer<JSONObject> listener) {
            this.cacheListener = listener;
            return this;
        }

        public ApiJsonRequest build() {
            ApiJsonRequest request = new ApiJsonRequest(this);

            return request;
        }

        public static RequestSender.Builder getQueue(Builder b) {
            return b.queue;
        }

        public static ResponseCallbacks.BeanConsumer<JSONObject> getCacheListener(Builder b) {
            return b.cacheListener;
        }

        public static ResponseCallbacks.BeanConsumer<JSONObject> getSuccessListener(Builder b) {
            return b.successListener;
        }
    }

    @Override
    public JSONObject buildPayload() {
        parsedResponse = super.buildPayload();
        return parsedResponse;
    }

    public static JSONObject getParsedResponse(ApiJsonRequest apiRequest) {
        return apiRequest.parsedResponse;
    }

    public static ResponseCallbacks.BeanConsumer<JSONObject> getSuccessListener(ApiJsonRequest apiRequest) {
        return apiRequest.successListener;
    }

    public static ResponseCallbacks.BeanConsumer<JSONObject> getCacheListener(ApiJsonRequest apiRequest) {
        return apiRequest.cacheListener;
    }
}
