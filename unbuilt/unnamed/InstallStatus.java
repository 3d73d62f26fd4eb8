package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class InstallStatus {

    public static boolean installStarted;

    // Lazily opens the install settings preferences.
    public static SingletonProvider<SharedPreferences> preferencesProvider =
            new SingletonProvider<SharedPreferences>() {
                @Override
                public SharedPreferences create(Object[] args) {
                    return PrefsUtils.getPrefs((Context) args[0], "ug_install_settings_pref", Context.MODE_PRIVATE);
                }
            };

    public static boolean isInstallStarted(Context ctx) {
        if (ctx == null) {
            return false;
        }

        if (installStarted) {
            return true;
        } else {
            return preferencesProvider
                    .get(ctx)
                    .getBoolean("_install_started_v2", false);
        }
    }

}
