package unnamed;

import org.json.JSONObject;

/**
 * The account SDK's sign-in service, found through ServiceLocator (sign-in is not rebuilt: no service
 * is registered, so AppInitializer answers its callers as signed out).
 */
public interface AccountService {

    void requestLogin(String key, AccountCallback callback);

    void loginWithKey(String channel, String context, AccountCallback callback);

    boolean isLoggedIn();

    String getLoginToken();

    long getLoginTime();

    interface AccountCallback {
        void onResult(boolean success, String code, String message, JSONObject data);
    }
}
