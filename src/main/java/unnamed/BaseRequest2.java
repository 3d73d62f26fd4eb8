package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A client of one of the ad and account layer's server interfaces (written from its callers):
 * {@link #newRequest()} builds a Volley JSON request to an address, a GET without a body and a
 * POST with one, whose JSON answer goes to the success callback.
 */
public abstract class BaseRequest2 {

    protected final Context context;

    public BaseRequest2(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The interface's name. */
    public abstract String getName();

    /** The address of one of the interface's paths on the app's server (the API_BASE_URL setting, which ends in "/"). */
    protected String buildUrl(String path) {
        String host = HostConfig.getHost();
        return (host.endsWith("/") && path.startsWith("/") ? host.substring(0, host.length() - 1) : host) + path;
    }

    protected RequestBuilder newRequest() {
        return new RequestBuilder();
    }

    public class RequestBuilder {
        private String url;
        private int retries;
        private JSONObject body;
        private ApiCallbacks.BeanConsumer<JSONObject> successCallback;
        private ApiCallbacks.ErrorListener errorListener;

        public RequestBuilder setPath(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder setRetries(int retries) {
            this.retries = retries;
            return this;
        }

        public RequestBuilder setBody(JSONObject body) {
            this.body = body;
            return this;
        }

        public RequestBuilder onSuccess(ApiCallbacks.BeanConsumer<JSONObject> successCallback) {
            this.successCallback = successCallback;
            return this;
        }

        public RequestBuilder onError(ApiCallbacks.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Call build() {
            JsonObjectRequest request = new JsonObjectRequest(
                    body == null ? Request.Method.GET : Request.Method.POST, url, body,
                    response -> {
                        if (successCallback != null) successCallback.accept(response);
                    },
                    error -> {
                        if (errorListener != null) errorListener.onError(error);
                    });
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, retries, 1f));
            return new Call(request);
        }
    }

    public class Call {
        private final Request<?> request;

        Call(Request<?> request) {
            this.request = request;
        }

        public void execute() {
            QueueProvider.getQueue(context).add(request);
        }
    }
}
