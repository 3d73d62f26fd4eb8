package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

// Each method prints its elapsed time only when it exceeds a fixed threshold.
public class SettingsNavigator {
    public static void launchAppDetailsTimed() {
        long start = System.currentTimeMillis();
        AppUtils.launchAppDetailsSettings();
        long end = System.currentTimeMillis();
        if (end - start > 1736923527397L) {
            System.out.println((end - start) + "");
        }
    }

    public static void reportBasicInfo(Context ctx) {
        long start = System.currentTimeMillis();
        String base = DeviceInfoHelper.getApiHost() + StringDecoder.decode("");
        String url = StringDecoder.decode("") + base + StringDecoder.decode("");
        ReportSender.send(ctx, url);
        long end = System.currentTimeMillis();
        if (end - start > 1736923527396L) {
            System.out.println((end - start) + "");
        }
    }

    public static void reportWithAccountOverride(Context ctx) {
        String accountOverride;
        long start = System.currentTimeMillis();
        AppConfig info = ServiceLocator.get(AppConfig.class);
        String appId = info.getAppId();
        String version = info.getVersion();
        accountOverride = info.getAccountOverride();
        String base = DeviceInfoHelper.getApiHost() + StringDecoder.decode("") + appId + StringDecoder.decode("") + version;
        if (!TextUtils.isEmpty(accountOverride)) {
            base = accountOverride;
        }
        String url = StringDecoder.decode("") + base + StringDecoder.decode("");
        ReportSender.send(ctx, url);
        long end = System.currentTimeMillis();
        if (end - start > 1736923527396L) {
            System.out.println((end - start) + "");
        }
    }

    public static void reportWithDeviceId(Context ctx) {
        long start = System.currentTimeMillis();
        AppConfig info = ServiceLocator.get(AppConfig.class);
        String appId = info.getAppId();
        String deviceId = "";
        if (!TextUtils.isEmpty(info.getDeviceId())) {
            try {
                deviceId = StringEncryptor.encrypt(info.getDeviceId());
            } catch (Exception e) {
                RuntimeException wrapped = new RuntimeException(e);
                long end = System.currentTimeMillis();
                if (end - start > 1736923527397L) {
                    System.out.println((end - start) + "");
                }
                throw wrapped;
            }
        }
        String base = DeviceInfoHelper.getApiHost() + StringDecoder.decode("") + appId + StringDecoder.decode("") + deviceId;
        String url = StringDecoder.decode("") + base + StringDecoder.decode("");
        ReportSender.send(ctx, url);
        long end = System.currentTimeMillis();
        if (end - start > 1736923527397L) {
            System.out.println((end - start) + "");
        }
    }

    public static void reportPrefixOnly(Context ctx) {
        long start = System.currentTimeMillis();
        String url = StringDecoder.decode("") + DeviceInfoHelper.getApiHost() + StringDecoder.decode("");
        ReportSender.send(ctx, url);
        long end = System.currentTimeMillis();
        if (end - start > 1736923527396L) {
            System.out.println((end - start) + "");
        }
    }

    public static void reportWithTwoIds(Context ctx) {
        long start = System.currentTimeMillis();
        AppConfig info = ServiceLocator.get(AppConfig.class);
        String appId = info.getAppId();
        String version = info.getVersion();
        String base = DeviceInfoHelper.getApiHost() + StringDecoder.decode("") + appId + StringDecoder.decode("") + version;
        String url = StringDecoder.decode("") + base + StringDecoder.decode("");
        ReportSender.send(ctx, url);
        long end = System.currentTimeMillis();
        if (end - start > 1736923527396L) {
            System.out.println((end - start) + "");
        }
    }

    public static void reportWithSecondaryIds(Context ctx) {
        long start = System.currentTimeMillis();
        AppConfig info = ServiceLocator.get(AppConfig.class);
        String appId = info.getAppId();
        String version = info.getVersion();
        String base = DeviceInfoHelper.getApiHost() + StringDecoder.decode("") + appId + StringDecoder.decode("") + version;
        String url = StringDecoder.decode("") + base + StringDecoder.decode("");
        ReportSender.send(ctx, url);
        long end = System.currentTimeMillis();
        if (end - start > 1736923527397L) {
            System.out.println((end - start) + "");
        }
    }

    public static void reportWithTertiaryIds(Context ctx) {
        long start = System.currentTimeMillis();
        AppConfig info = ServiceLocator.get(AppConfig.class);
        String appId = info.getAppId();
        String version = info.getVersion();
        String base = DeviceInfoHelper.getApiHost() + StringDecoder.decode("") + appId + StringDecoder.decode("") + version;
        String url = StringDecoder.decode("") + base + StringDecoder.decode("");
        ReportSender.send(ctx, url);
        long end = System.currentTimeMillis();
        if (end - start > 1736923527396L) {
            System.out.println((end - start) + "");
        }
    }

    public static void reportWithIdsAndOverride(Context ctx) {
        long start = System.currentTimeMillis();
        AppConfig info = ServiceLocator.get(AppConfig.class);
        String appId = info.getAppId();
        String version = info.getVersion();
        String override = info.getOverride();
        String base = DeviceInfoHelper.getApiHost() + StringDecoder.decode("") + appId + StringDecoder.decode("") + version;
        String url = TextUtils.isEmpty(override) ? base : override;
        url = StringDecoder.decode("") + url + StringDecoder.decode("");
        ReportSender.send(ctx, url);
        long end = System.currentTimeMillis();
        if (end - start > 1736923527396L) {
            System.out.println((end - start) + "");
        }
    }

    /** Opens the user agreement (its address is the app's setting, AppState). */
    public static void openUserAgreementPage(Context context) {
        ReportSender.send(context, AppState.getUserAgreementUrl());
    }

    /** Opens the privacy policy (its address is the app's setting, AppState). */
    public static void openPrivacyPolicyPage(Context context) {
        ReportSender.send(context, AppState.getPrivacyUrl());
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
}
