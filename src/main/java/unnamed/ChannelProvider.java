package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.log.LogConfigE;

/**
 * The debug build's channel tools (AppInitializer): the channel written into the APK (none here, so
 * the app's setting stands), the default log switches (none), and the channel page (the app's settings
 * page of the system).
 */
public class ChannelProvider {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static LogConfigE[] getDefaultLogConfigs() {
        return new LogConfigE[0];
    }

    public static String getChannelFromApk() {
        return null;
    }

    public static void launch(Activity activity) {
        PermissionUtils2.openAppSettings(activity, 0);
    }
}
