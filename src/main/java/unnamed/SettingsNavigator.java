package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

/**
 * The settings and agreement entries the "mine" and about pages call (the whole first-commit class,
 * whose report pages wait on the account service, stands in unbuilt/unnamed/SettingsNavigator.java):
 * settings opens the system's page for this app, the agreement pages open their address in a browser.
 */
public class SettingsNavigator {

    public static void open(Context context) {
        AppUtils.launchAppDetailsSettings();
    }

    public static void openUserAgreementPage(Context context) {
        openPage(context, AppState.getUserAgreementUrl());
    }

    public static void openPrivacyPolicyPage(Context context) {
        openPage(context, AppState.getPrivacyUrl());
    }

    /** The app's page in the phone's app market. */
    public static void openRate(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /** Customer service, a web page. */
    public static void openContact(Context context) {
        com.quaronia.finevideo.ui.activity.CommonWebActivity.launcher.INSTANCE.start(context, WebUrlConfig.getCustomServiceUrl());
    }

    /** The about page. */
    public static void openAbout(Context context) {
        Intent intent = new Intent(context, com.dalritro.pipi.wallpaper.mine.AboutAct.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void openPage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
