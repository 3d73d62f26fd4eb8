package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/** Whether a host or item of ConfigLoader's config can be used: an http(s) address with a host (written from its caller). */
public class ItemChecker {

    public static boolean isAvailable(Context context, String item) {
        if (TextUtils.isEmpty(item)) {
            return false;
        }
        Uri uri = Uri.parse(item);
        return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && !TextUtils.isEmpty(uri.getHost());
    }
}
