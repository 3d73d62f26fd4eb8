package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * The device ids a debug build may be given by key (DeviceInfo2.getDeviceId): from the system,
 * global and secure settings, in that order.
 */
public class IdProvider {

    public static String getIdFromA(Context context, String key) {
        return Settings.System.getString(context.getContentResolver(), key);
    }

    public static String getIdFromB(Context context, String key) {
        return Settings.Global.getString(context.getContentResolver(), key);
    }

    public static String getIdFromProvider(Context context, String key) {
        return Settings.Secure.getString(context.getContentResolver(), key);
    }
}
