package unnamed;

import android.app.Application;

/** The ad layer's app settings as DeviceUtil reports them: the app, its app id, the login state. */
public class SdkConfig {

    public static Application getApp() {
        return AppInitializer.getApp();
    }

    public static String getAppId() {
        AdConfig config = AppInitializer.getConfig();
        return config == null ? "" : config.getAppId();
    }

    /** Whether a user is logged in (a guest login counts). */
    public static boolean getLogin() {
        return LoginManager.isLogin();
    }
}
