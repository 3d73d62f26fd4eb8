package unnamed;

import android.content.Context;

/**
 * The analytics client's holder (AppInitializer.initSdk): whether tracking is on, the app's settings
 * that events carry (AppConfig) and the client that sends them.
 */
public class AppManager {

    private static volatile boolean trackingEnabled;
    private static AnalyticsClient analyticsClient;

    public static void setTrackingEnabled(boolean enabled) {
        trackingEnabled = enabled;
    }

    public static AppConfig getAppConfig() {
        return AppConfig.INSTANCE;
    }

    public static void setAnalyticsClient(Context context, AnalyticsClient client) {
        analyticsClient = client;
    }
}
