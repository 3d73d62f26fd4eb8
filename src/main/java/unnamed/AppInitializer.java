package unnamed;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

/**
 * The ad layer's start (the whole class, with its account, privacy and report parts, waits in
 * unbuilt/unnamed/AppInitializer.java): keeps the app and its ad settings and creates
 * AdSdkManager with them.
 */
public class AppInitializer {

    private static Application appContext;
    private static AdConfig appConfig;

    /** Asks for the agreement again: the consent is taken back and the app restarts from its launcher. */
    public static void showAgreement(Activity activity) {
        FeatureSwitch.openFirstEntry(activity);
    }

    public static void init(Application application, AdConfig adConfig) {
        appContext = application;
        appConfig = adConfig;
        ServiceLocator.init(application);
        AdSdkManager.getOrCreate(adConfig);
    }

    public static AdConfig getConfig() {
        return appConfig;
    }

    public static Application getApp() {
        if (appContext == null) {
            return Utils.getApp();
        }
        return appContext;
    }

    public static boolean isDebugBuild() {
        AdConfig holder = appConfig;
        if (holder == null) {
            return false;
        }
        return holder.isDebugEnabled();
    }

    public static boolean isAdEnabled() {
        return RemoteConfigManager.getInstance().isCacheValid();
    }

    /**
     * The app gate's version and login check: no gate server is reachable here, so the listener
     * is told that the gate is off and the launch goes on.
     */
    public static void checkVersion(Activity activity, GateListener listener) {
        listener.setEnabled(false);
    }

    /**
     * The in-app purchase service: it is created when the app's account service starts, which this
     * build does not link, so there is none and nothing gets paid.
     */
    public static FunctionInnerBuy getInnerBuyFunction() {
        return null;
    }

    /**
     * The message center: it is created when the app's account service starts, which this build
     * does not link, so there is none.
     */
    public static MessageApi getUserListener() {
        return null;
    }
}
