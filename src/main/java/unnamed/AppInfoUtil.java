package unnamed;

import android.content.Context;

/** The app's label as the package manager gives it. */
public class AppInfoUtil {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
