package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * The device as the splash logs it. (unbuilt/unnamed/DeviceUtil.java holds the reporting part of
 * this class; it joins here once its own callees are built.)
 */
public class DeviceUtil {

    /** Maker, model and Android version, with the screen density of the given context. */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + ", density " + context.getResources().getDisplayMetrics().density;
    }
}
