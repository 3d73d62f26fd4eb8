package unnamed;

import android.content.Context;

/** ConfigLoader's stored host config, the last fetched answer in the app's preferences (written from its caller). */
public class ConfigCache {

    private static final String NAME = "host_config";
    private static final String KEY = "config";

    public static String load() {
        Context context = AppEnv.getAppContext();
        return context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY, null);
    }

    public static void save(String config) {
        Context context = AppEnv.getAppContext();
        if (context != null) {
            context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY, config).apply();
        }
    }
}
