package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Opens the web page that a launch payload names (AppInitializer.showUserAgreement, openWebPage): the
 * payload's address opens through WebOpener from the given activity, or else the top one.
 */
public class WebViewLauncher {

    public static void openUrl(Context context, String payload) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (activity != null && payload != null) {
            WebOpener.INSTANCE.openWeb(activity, payload);
        }
    }
}
