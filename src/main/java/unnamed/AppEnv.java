package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The ad layer's run environment (written from ConfigLoader, its caller): the app's context, whether
 * the app is a debug build, and whether the layer runs local (its "lite" start before the privacy
 * policy is agreed, when it makes no network requests).
 */
public class AppEnv {

    public static Context getAppContext() {
        return AppInitializer.getApp();
    }

    public static boolean isDebug() {
        Context context = getAppContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isLocalMode() {
        return AdManager3.getInstance().isLoaded();
    }
}
