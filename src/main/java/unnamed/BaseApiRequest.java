package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A request of the ad layer's server interfaces (written from ApiRequest and ProtobufRequest, as
 * RequestSender does it): the builder gathers the address, method, body and callbacks; execute()
 * hands the kind's Volley request, with the device info as its header and the wrapped params as
 * its body, to the queue.
 *
 * @param <S> the request kind
 * @param <R> the kind of the parsed answer
 */
public abstract class BaseApiRequest<S extends BaseApiRequest<S, R>, R> {

    protected final Context context;
    protected final RequestQueue queue;
    protected int method;
    protected String url;
    protected JSONObject params;
    protected JSONArray arrayParams;
    protected RetryPolicy retryPolicy;
    protected ApiCallbacks.BeanConsumer<R> successCallback;
    protected ApiCallbacks.ErrorListener errorCallback;
    protected int successCode;
    protected int requestType;
    protected boolean decodeResponse;

    protected BaseApiRequest(BaseRequestBuilder<S, R> builder) {
        this.context = builder.context;
        this.queue = builder.queue;
        this.method = builder.method;
        this.url = builder.url;
        this.params = builder.params;
        this.arrayParams = builder.arrayParams;
        this.retryPolicy = builder.retryPolicy;
        this.successCallback = builder.successCallback;
        this.errorCallback = builder.errorCallback;
    }

    /** The Volley request of this kind, header the device info, params the body. */
    public abstract Request<?> buildRequest(String header, JSONObject params);

    public void execute() {
        String header = DeviceInfoHelper.buildDeviceInfo(context).toString();
        queue.add(buildRequest(header, DeviceInfoHelper.wrapObject(params)));
    }

    public abstract static class BaseRequestBuilder<S extends BaseApiRequest<S, R>, R> {

        protected final Context context;
        protected final RequestQueue queue;
        protected int method = Request.Method.POST;
        protected String url;
        protected JSONObject params;
        protected JSONArray arrayParams;
        protected RetryPolicy retryPolicy;
        protected ApiCallbacks.BeanConsumer<R> successCallback;
        protected ApiCallbacks.ErrorListener errorCallback;

        protected BaseRequestBuilder(Context context, RequestQueue queue) {
            this.context = context.getApplicationContext();
            this.queue = queue;
        }

        public BaseRequestBuilder<S, R> setUrl(String url) {
            this.url = url;
            return this;
        }

        public BaseRequestBuilder<S, R> setMethod(int method) {
            this.method = method;
            return this;
        }

        public BaseRequestBuilder<S, R> setBody(JSONObject params) {
            this.params = params;
            return this;
        }

        public BaseRequestBuilder<S, R> setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public BaseRequestBuilder<S, R> setSuccessListener(ApiCallbacks.BeanConsumer<R> successCallback) {
            this.successCallback = successCallback;
            return this;
        }

        public BaseRequestBuilder<S, R> setErrorListener(ApiCallbacks.ErrorListener errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        public abstract BaseApiRequest build();
    }
}
