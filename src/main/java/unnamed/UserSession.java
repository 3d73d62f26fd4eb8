package unnamed;

import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

/**
 * The account layer's signed-in user, a service found through ServiceLocator (written from its callers):
 * the user the account server last gave (sign-in is not rebuilt, so none until one is set), its id, and
 * who is told of a sign-in.
 */
public class UserSession {

    private UserInfo userInfo;
    private LoginCallback loginCallback;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserId(String userId) {
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        userInfo.setUserId(userId);
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /** Hands on the user; without one the request fails. */
    public void fetchUser(ApiCallbacks.Listener listener, ApiCallbacks.ErrorListener errorListener) {
        fetchUser((ApiCallbacks.BeanConsumer<UserInfo>) listener::onResponse, errorListener);
    }

    public void fetchUser(ApiCallbacks.BeanConsumer<UserInfo> consumer, ApiCallbacks.ErrorListener errorListener) {
        if (userInfo != null) {
            consumer.accept(userInfo);
        } else if (errorListener != null) {
            errorListener.onError(new VolleyError("no user"));
        }
    }
}
