package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * A plain GET of one address (the ad sources' win and loss notice URLs): the builder takes the address
 * and the two callbacks; execute() hands the request to the app's Volley queue.
 */
public class NetworkRequest {

    private final Context context;
    private final String url;
    private final Response.Listener<String> successListener;
    private final Response.ErrorListener errorListener;

    private NetworkRequest(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public void execute() {
        QueueProvider.getQueue(context).add(new StringRequest(Request.Method.GET, url, response -> {
            if (successListener != null) {
                successListener.onResponse(response);
            }
        }, error -> {
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        }));
    }

    public static class Builder {

        private final Context context;
        private String url;
        private Response.Listener<String> successListener;
        private Response.ErrorListener errorListener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder onSuccess(Response.Listener<String> successListener) {
            this.successListener = successListener;
            return this;
        }

        public Builder onError(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public NetworkRequest build() {
            return new NetworkRequest(this);
        }
    }
}
