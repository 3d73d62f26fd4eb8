package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/**
 * The account layer's signed-in user as its callers name it, a service found through ServiceLocator:
 * {@link UserInfoRepository} (the account layer, which signs in at the account server) is it. These
 * members hand on to the repository's own.
 */
public abstract class UserSession {

    public abstract UserInfo getUserInfo();

    public abstract void fetchUserInfo(ApiCallbacks.BeanConsumer<UserInfo> callback, ApiCallbacks.ErrorListener errorListener);

    public abstract void addLoginCallback(LoginCallback callback);

    /** The user id the config answer gives, kept on the signed-in user. */
    public void setUserId(String userId) {
        if (getUserInfo() != null) {
            getUserInfo().setUserId(userId);
        }
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        addLoginCallback(loginCallback);
    }

    public void fetchUser(ApiCallbacks.Listener listener, ApiCallbacks.ErrorListener errorListener) {
        fetchUserInfo(listener::onResponse, errorListener);
    }

    public void fetchUser(ApiCallbacks.BeanConsumer<UserInfo> consumer, ApiCallbacks.ErrorListener errorListener) {
        fetchUserInfo(consumer, errorListener);
    }
}
