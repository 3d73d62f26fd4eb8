package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Package facts the account layer reports. */
public class PackageUtils {

    /** The version name of the given package, or "" when it is not installed. */
    public static String getAppVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
