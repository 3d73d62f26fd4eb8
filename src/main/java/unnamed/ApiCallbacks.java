package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** The answer callbacks of the ad and account layer's Volley requests (written from their callers). */
public class ApiCallbacks {

    /** Receives a request's parsed answer; a Volley listener too. */
    public interface BeanConsumer<T> extends Response.Listener<T> {
        void accept(T response);

        @Override
        default void onResponse(T response) {
            accept(response);
        }
    }

    /** Receives a request's failure; a Volley error listener too. */
    public interface ErrorListener extends Response.ErrorListener {
        void onError(VolleyError error);

        @Override
        default void onErrorResponse(VolleyError error) {
            onError(error);
        }
    }

    /** Receives a request's answer as an object (UserSession.fetchUser's user). */
    public interface Listener {
        void onResponse(Object response);
    }
}
