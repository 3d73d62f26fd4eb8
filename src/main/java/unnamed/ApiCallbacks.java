package unnamed;

import com.android.volley.VolleyError;

/** The answer callbacks of the ad and account layer's Volley requests (written from their callers). */
public class ApiCallbacks {

    /** Receives a request's parsed answer. */
    public interface BeanConsumer<T> {
        void accept(T response);
    }

    /** Receives a request's failure. */
    public interface ErrorListener {
        void onError(VolleyError error);
    }

    /** Receives a request's answer as an object (UserSession.fetchUser's user). */
    public interface Listener {
        void onResponse(Object response);
    }
}
