package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;
import com.talratra.guang.adcore.core.managers.ProcessLifecycleObserver;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.log.LogConfigE;
import com.talratra.guang.base.services.function.FunctionInnerBuy;
import com.talratra.guang.convert.Convert;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry point of the SDK: initialization and facade methods.
 */
public class AppInitializer {

    private static String cachedChannel;
    private static TokenInfo tokenInfo;
    private static Application appContext;
    private static boolean privacyAgreed;
    private static AdConfig appConfig;
    private static boolean initialized;
    private static boolean debugMode;
    private static final int SOURCE_LOGIN = 1;
    private static WxResponseListener deviceInfoCallback;
    private static String sessionToken;
    private static final int SOURCE_LOGOUT = 2;
    private static AdCacheHolder adCacheManager = new AdCacheHolder();
    private static String pendingToken = null;

    private AppInitializer() {}

    public static void decryptAndUpdate(String key, AccountService.AccountCallback callback) {
        long startTime = System.currentTimeMillis();
        AccountService accountService = ServiceLocator.get(AccountService.class);
        if (accountService == null) {
            if (callback != null) {
                callback.onResult(false, StringDecoder.decode(""),
                        StringDecoder.decode(""), new JSONObject());
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        accountService.requestLogin(key, callback);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }


    public static String decodeEncodedContent(String jsonString) {
        long startTime = System.currentTimeMillis();
        String result = PayloadDecoder.decryptPayloadField(jsonString);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }


    public static boolean hasPermission(String permission) {
        long startTime = System.currentTimeMillis();
        boolean hasPermission = PermissionChecker.hasPermission(appContext, permission);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return hasPermission;
    }

    private static void flushPendingToken() {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pendingToken)) {
            setPendingToken(pendingToken);
            pendingToken = null;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }


    public static String getChannel() {
        long startTime = System.currentTimeMillis();
        String adChannel = getAdChannel(appContext);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return adChannel;
    }

    public static void setAdPersonalized(boolean isPersonalAd) {
        long startTime = System.currentTimeMillis();
        if (!isInitialized()) {
            AdLogger.error(null, StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        PreloadManager.getInstance().fetchPreloadConfig(isPersonalAd);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }


    public static void recordEvent(String eventType, long timestamp) {
        long startTime = System.currentTimeMillis();
        EventTracker.getInstance(appContext).openTrackedUrl(eventType, timestamp);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }


    public static String buildReportJson(Context context) {
        long startTime = System.currentTimeMillis();
        JSONObject reportData = DeviceInfoHelper.buildDeviceInfo(context);
        try {
            long timestamp = System.currentTimeMillis();
            reportData.put(StringDecoder.decode(""), timestamp);
            String signature = Convert.signJson(reportData);
            reportData.put(StringDecoder.decode(""), signature);
            RequestSigner.sign(reportData);
        } catch (JSONException ignore) {
        }
        String result = reportData.toString();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }


    public static void showUserAgreement(final Activity hostActivity) {
        long startTime = System.currentTimeMillis();
        if (!isInitialized()) {
            AdLogger.error(null, StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(""), StringDecoder.decode(""));
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), DeviceInfoHelper.getApiHost()
                    + StringDecoder.decode("")
                    + PackageUtils.getAppName(getApp()));
            data.put(StringDecoder.decode(""), true);
            payload.put(StringDecoder.decode(""), data);
            WebViewLauncher.openUrl(hostActivity, payload.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }


    public static AdCacheHolder getAdCacheManager() {
        long startTime = System.currentTimeMillis();
        AdCacheHolder adCacheHolder = adCacheManager;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return adCacheHolder;
    }


    public static void setSessionToken(String token) {
        long startTime = System.currentTimeMillis();
        sessionToken = token;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }


    public static void initLite(Application application, boolean isDebug) {
        long startTime = System.currentTimeMillis();
        initWithFlags(application, isDebug, true);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }


    @MainThread
    public static void init(Application application, AdConfig adConfig) {
        long startTime = System.currentTimeMillis();
        initLite(application, false);
        if (initialized) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533819L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        if (adConfig.isDebugEnabled()) {
            String debugConfig = adConfig.getChannel();
            if (!TextUtils.isEmpty(debugConfig)) {
                try {
                    Integer.parseInt(debugConfig);
                } catch (NumberFormatException ignore) {
                }
            }
        }
        Utils.init(application);
        appContext = application;
        AdLogger.setDebug(adConfig.isDebugEnabled());
        appConfig = adConfig;
        MessageManager.init(application);
        ProcessSetup.init(application);
        SystemClock.currentThreadTimeMillis();
        if (!checkProcess(application)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533819L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        setupReflection();
        initSdk(application, adConfig);
        RemoteConfigManager.getInstance().loadFromPrefs();
        DeviceInfo2.initUserAgent(appContext);
        if (!privacyAgreed) {
            initComponents();
        }
        DownloadManager.getInstance().setAdLimitForConfig(appContext, adConfig);
        AdDebugLog.logStartupInfo(adConfig);
        AdConfigCache.getAdSourceWrapper();
        FeatureFlags2.getInstance().loadLocal();
        FeatureFlags2.getInstance().syncConfig();
        FeatureFlags2.getInstance().applyFlags();
        DisplayOptions.init(appContext);
        AdSdkManager.getOrCreate(adConfig);
        initialized = true;
        privacyAgreed = false;
        if (isMainProcess(appContext)) {
            EventTracker.getInstance(application).reportSystemInfo();
            ProcessLifecycleObserver.init();
            logStartup(application);
        }
        if (adConfig.getExtraKey() >= 0) {
            SplashTimeout.getInstance().setTimeout(adConfig.getExtraKey());
        }
        flushPendingToken();
        CacheManager.getInstance().flush();
        if (isDebugBuild()) {
            ChannelProvider.init(application);
            PermissionChecker.init(application);
        }
        new AdInitTask().init(application);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }


    @Deprecated
    public static void showPrivacyLegacy(final Activity activity) {
        long startTime = System.currentTimeMillis();
        if (!isAdCacheReadyFlag() && !isInitialized()) {
            AdLogger.error(null, StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        ConfigHelper.getInstance(activity).fetchConfig(enable -> {
            long callbackStart = System.currentTimeMillis();
            if (enable) {
                LogoutTipActivity.start(activity);
            }
            long callbackCost = System.currentTimeMillis() - callbackStart;
            if (callbackCost > 1736923533820L) {
                System.out.println(callbackCost + "ms)");
            }
        });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }


    public static void fetchPreloadConfigNow() {
        long startTime = System.currentTimeMillis();
        if (!isInitialized()) {
            AdLogger.error(null, StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        PreloadManager.getInstance().refreshConfig();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void registerAdSdk(String sdkIdentifier, ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        AdSdkManager.getInstance().loadAdapter(sdkIdentifier, callback);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    private static void checkInitialized() {
        long startTime = System.currentTimeMillis();
        if (!initialized) {
            RuntimeException exception = new RuntimeException(StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533819L) {
                System.out.println(cost + "ms)");
            }
            throw exception;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }


    public static AdCacheHolder getAdCacheFor(String key) {
        long startTime = System.currentTimeMillis();
        adCacheManager.setCacheKey(key);
        AdCacheHolder adCacheHolder = adCacheManager;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return adCacheHolder;
    }

    public static boolean isAdCacheReadyFlag() {
        long startTime = System.currentTimeMillis();
        boolean flag = privacyAgreed;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return flag;
    }


    public static void attachActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        AdManager3.getInstance().attachActivity(activity);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static boolean isDebugFlagOn() {
        long startTime = System.currentTimeMillis();
        boolean flag = debugMode;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return flag;
    }


    public static long getTimeoutFor(String key) {
        long startTime = System.currentTimeMillis();
        long value = MvStore.getInstance().getValueLong(key);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return value;
    }


    public static AdConfig getConfig() {
        long startTime = System.currentTimeMillis();
        AdConfig adConfig = appConfig;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return adConfig;
    }

    /** The app's ad config, as the ad core's files name it. */
    public static AdConfig getAppConfig() {
        return appConfig;
    }


    @Deprecated
    public static void showAgreementLegacy(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (!isAdCacheReadyFlag() && !isInitialized()) {
            AdLogger.error(null, StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        ConfigHelper.getInstance(activity).checkLogout(activity);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }


    public static void showAdPolicyView(Activity activity, PolicyCallback callback) {
        long startTime = System.currentTimeMillis();
        AdManager3.getInstance().showPolicy(activity, callback);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static AdSettings getAdSettings() {
        long startTime = System.currentTimeMillis();
        AdSettings adSettings = AdSettings.getInstance();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return adSettings;
    }

    public static void setAdSdkEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        AdConfig config = appConfig;
        if (config == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533819L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        AdSdkManager.getOrCreate(config).setAllEnabled(enabled);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void showVipDialogFor(int adReward, ResultListener listener) {
        long startTime = System.currentTimeMillis();
        RemoteConfigManager.getInstance().requestConfigAsync(adReward, listener);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }


    public static void logoutIfNeeded() {
        long startTime = System.currentTimeMillis();
        if (!appConfig.isSkipLoad()) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533819L) {
                System.out.println(cost + "ms)");
            }
            throw exception;
        }
        MvStore.getInstance().init(appContext);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void requestRemoteLogin() {
        long startTime = System.currentTimeMillis();
        if (!isInitialized()) {
            AdLogger.error(null, StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        PreloadManager.getInstance().start();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void reportAppLog(String eventName) {
        long startTime = System.currentTimeMillis();
        EventTracker.getInstance(appContext).reportAppEvent(eventName);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    @Nullable
    public static MessageApi getUserListener() {
        long startTime = System.currentTimeMillis();
        if (initialized) {
            MessageManagerImpl messageListener = ServiceLocator.get(MessageManagerImpl.class);
            if (messageListener != null) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1736923533819L) {
                    System.out.println(cost + "ms)");
                }
                return messageListener;
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return null;
    }


    public static void initSdk(final Context context, AdConfig config) {
        long startTime = System.currentTimeMillis();
        final String appKey = config != null ? config.getAppKey() : "";
        if (TextUtils.isEmpty(appKey)) {
            AdLogger.error(null, StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                long runnableStartTime = System.currentTimeMillis();
                AdLogger.info(null, StringDecoder.decode("") + appKey);
                AnalyticsClient client = new AnalyticsClient(appKey, getAdChannel(context));
                client.setPriority(0);
                client.setEnableCache(false);
                client.setEnableLog(false);
                client.setDebugMode(isDebugBuild());
                AppManager.setTrackingEnabled(true);
                client.setEnableUpload(true);
                EventSenderHolder.getInstance().register(context, AppManager.getAppConfig());
                AppManager.setAnalyticsClient(context, client);
                AdLogger.info(null, StringDecoder.decode(""));
                long cost = System.currentTimeMillis() - runnableStartTime;
                if (cost > 1736923533820L) {
                    System.out.println(cost + "ms)");
                }
            }
        });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }


    public static String getAppId() {
        long startTime = System.currentTimeMillis();
        String appId;
        if (appConfig != null) {
            appId = appConfig.getAppId();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533819L) {
                System.out.println(cost + "ms)");
            }
            return appId;
        } else {
            appId = "";
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return appId;
    }

    public static void reportAdEvent(String adUnitId, String action, String errorCode, String data) {
        long startTime = System.currentTimeMillis();
        AdReporter2.reportStatistics(adUnitId, action, errorCode, data);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    private static void initComponents() {
        long startTime = System.currentTimeMillis();
        Utils.init(appContext);
        MMKV.initialize(appContext);
        if (isDebugBuild()) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        }
        ServiceLocator.init(appContext);
        LogConfigE[] logConfigs = appConfig.getLogConfigs();
        if (logConfigs == null) {
            LogConfigE[] defaultConfigs = ChannelProvider.getDefaultLogConfigs();
            LogSwitchManager.getInstance().setConfigs(defaultConfigs);
        } else {
            LogSwitchManager.getInstance().setConfigs(logConfigs);
        }
        boolean isMain = isMainProcess(appContext);
        if (isMain) {
            DebugTracker debugTracker = new DebugTracker(appConfig);
            appContext.registerActivityLifecycleCallbacks(debugTracker);
            appContext.registerActivityLifecycleCallbacks(ActivityStack.getInstance());
            StringEncryptorHolder.getInstance().init(appContext);
        }
        EventTracker.getInstance(appContext).refreshConfig();
        if (isMain && appConfig != null) {
            if (appConfig.isTrackingEnabled()) { // 监听应用生命周期
                appContext.registerActivityLifecycleCallbacks(new AppLifecycleListener());
                DeviceUtil.reportBasicInfo();
                DeviceUtil.reportExtendedInfo();
            }
        }
        if (appConfig != null) {
            LogSwitch.debugEnabled = appConfig.isDebugEnabled();
        }
        DownloadManager2.init(appContext);
        new StartupTask().run();
        FeatureFlags2.getInstance().fetchFlags();
        AdConfigCache.initDeviceIdTimed();
        SettingsApplier.apply(appConfig.getUserSettings());
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static String getAdChannel(Context context) {
        long startTime = System.currentTimeMillis();
        String channel = appConfig != null ? appConfig.getChannel() : null;
        if (context != null) {
            if (isDebugBuild()) {
                String obj = ChannelProvider.getChannelFromApk();
                if (obj != null) {
                    channel = obj;
                }
            }
            if (TextUtils.isEmpty(channel)) {
                channel = ChannelResolver.resolve(context);
            }
        }
        if (TextUtils.isEmpty(channel)) {
            channel = StringDecoder.decode("");
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return channel;
    }

    @Deprecated
    public static boolean isAgreedLegacy() {
        long startTime = System.currentTimeMillis();
        if (!isAdCacheReadyFlag() && !isInitialized()) {
            AdLogger.error(null, StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return false;
        }
        boolean isAgreed = ConfigHelper.getInstance(appContext).isFlagSet();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return isAgreed;
    }

    private static void logStartup(Application application) {
        long startTime = System.currentTimeMillis();
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                long runnableTime = System.currentTimeMillis();
                if (appConfig != null && appConfig.isShowOnLaunch()) {
                    showLoginPage();
                }
                if (appConfig != null && appConfig.isSkipLoad()) {
                    logoutIfNeeded();
                }
                if (appConfig != null) {
                    fetchUserInfo();
                }
                AppDiagnostics.dump();
                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + getChannel()
                        + StringDecoder.decode("") + getClientId(application));
                long cost = System.currentTimeMillis() - runnableTime;
                if (cost > 1736923533820L) {
                    System.out.println(cost + "ms)");
                }
            }
        });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void reportWithSignature(ReportEvent event) {
        long startTime = System.currentTimeMillis();
        RemoteConfigManager.getInstance().sendEvent(event, false);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }


    public static boolean checkVipState(VipState vipState) {
        long startTime = System.currentTimeMillis();
        boolean checkVipOK = AdManager3.getInstance().isVipPassed(vipState);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return checkVipOK;
    }

    public static String getSessionToken() {
        long startTime = System.currentTimeMillis();
        String token = sessionToken;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return token;
    }

    public static void openChannelPage(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (!isAdCacheReadyFlag() && !isInitialized()) {
            AdLogger.error(null, StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        ChannelProvider.launch(activity);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static JSONObject getSignParams() {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            String deviceId = DeviceInfo2.getDeviceId(appContext);
            params.put(StringDecoder.decode(""), appConfig.getAppId());
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            try {
                String sign = !TextUtils.isEmpty(deviceId) ? HashUtil.hash(deviceId) : "";
                params.put(StringDecoder.decode(""), sign);
                String encoded = !TextUtils.isEmpty(deviceId) ? Convert.encode(deviceId) : "";
                params.put(StringDecoder.decode(""), encoded);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return params;
    }

    public static void openWebPage(Context context, String params) {
        long startTime = System.currentTimeMillis();
        WebViewLauncher.openUrl(context, params);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static int getSdkVersionCode() {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return 30310;
    }

    @Nullable
    public static FunctionInnerBuy getInnerBuyFunction() {
        long startTime = System.currentTimeMillis();
        if (initialized) {
            InnerBuyService innerBuy = ServiceLocator.get(InnerBuyService.class);
            if (innerBuy != null) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1736923533819L) {
                    System.out.println(cost + "ms)");
                }
                return innerBuy;
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return null;
    }

    public static String signRequestBody(@NonNull String body) {
        long startTime = System.currentTimeMillis();
        String signed = Convert.signRequestBody(body);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return signed;
    }

    public static void clearRemoteConfig() {
        long startTime = System.currentTimeMillis();
        RemoteConfigManager.getInstance().clear();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static TokenInfo getTokenInfo() {
        long startTime = System.currentTimeMillis();
        TokenInfo info = tokenInfo;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return info;
    }

    @Deprecated
    public static void requestDefaultConfig() {
        long startTime = System.currentTimeMillis();
        RemoteConfigManager.getInstance().postStatus(6);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void clearAdCache() {
        long startTime = System.currentTimeMillis();
        CacheCleaner.getInstance().clear();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static boolean isLoggedIn() {
        long startTime = System.currentTimeMillis();
        AccountService accountService = ServiceLocator.get(AccountService.class);
        if (accountService == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return false;
        }
        boolean loggedIn = accountService.isLoggedIn();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return loggedIn;
    }

    public static void refreshConfig(int type) {
        long startTime = System.currentTimeMillis();
        RemoteConfigManager.getInstance().postStatus(type);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static String getProductId() {
        long startTime = System.currentTimeMillis();
        checkInitialized();
        String productId = appConfig.getProductId();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return productId;
    }

    public static String getSdkInfo() {
        long startTime = System.currentTimeMillis();
        String info = StringDecoder.decode("");
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return info;
    }

    public static boolean isNonDefaultAdPolicy() {
        long startTime = System.currentTimeMillis();
        int policy = getAdPolicy();
        boolean result = true;
        if (policy == 1) {
            result = false;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    public static boolean isMainProcess(Context context) {
        long startTime = System.currentTimeMillis();
        boolean isMain = TextUtils.equals(getProcessNameOrNull(), context.getPackageName());
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return isMain;
    }

    public static void reportProperties(JSONObject properties) {
        long startTime = System.currentTimeMillis();
        if (!isAdCacheReadyFlag() && !isInitialized()) {
            AdLogger.error(null, StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        EventReporter.getInstance().reportJson(properties);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void detachActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        AdManager3.getInstance().detachActivity(activity);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        long startTime = System.currentTimeMillis();
        if (!isAdCacheReadyFlag() && !isInitialized()) {
            AdLogger.error(null, StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        EventReporter.getInstance().reportEvent(eventName, properties);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static String getProcessName(Context context) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(cachedChannel)) {
            cachedChannel = PackageUtils.getProcessName(context);
        }
        String name = cachedChannel;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return name;
    }

    public static BigDecimal getBalance() {
        long startTime = System.currentTimeMillis();
        BigDecimal balance = BalanceManager.getInstance().getBalance();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return balance;
    }

    public static void setTokenInfo(String token, long expireTime) {
        long startTime = System.currentTimeMillis();
        tokenInfo = new TokenInfo(token, expireTime);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void reportInfo(JSONObject info) {
        long startTime = System.currentTimeMillis();
        if (!isAdCacheReadyFlag() && !isInitialized()) {
            AdLogger.error(null, StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        EventReporter.getInstance().mergeSettings(info);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void openPayment(Context context, WxResponseListener listener) {
        long startTime = System.currentTimeMillis();
        ServiceLocator.get(PaymentService.class).openPage(context, 1, listener);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static String getAliUserId() {
        long startTime = System.currentTimeMillis();
        UserSession userSession = ServiceLocator.get(UserSession.class);
        if (userSession != null && userSession.getUserInfo() != null) {
            String aliUserId = userSession.getUserInfo().getAliUserId();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533819L) {
                System.out.println(cost + "ms)");
            }
            return aliUserId;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return null;
    }

    public static String getProcessNameOrNull() {
        long startTime = System.currentTimeMillis();
        String name = getProcessName(appContext);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return name;
    }

    public static WxResponseListener getAdListener() {
        long startTime = System.currentTimeMillis();
        WxResponseListener listener = deviceInfoCallback;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return listener;
    }

    public static String getClientId(Context context) {
        long startTime = System.currentTimeMillis();
        String clientId = getAdCacheManager().getValue();
        if (TextUtils.isEmpty(clientId)) {
            clientId = DeviceInfo2.getDeviceId(context);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return clientId;
    }

    public static void reportAdStatus(int code, String message) {
        long startTime = System.currentTimeMillis();
        if (code != 5 && code != 6 && code != 7 && code != 10 && code != 10029 && code != 10030) {
            RemoteConfigManager.getInstance().reportEventWithKey(code, message);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533819L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static boolean isAdCacheReady() {
        long startTime = System.currentTimeMillis();
        boolean loaded = AdManager3.getInstance().isLoaded();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return loaded;
    }

    public static Activity getTopActivity() {
        long startTime = System.currentTimeMillis();
        Activity activity = DebugTracker.getCurrentActivity();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return activity;
    }

    public static void clearCache() {
        long startTime = System.currentTimeMillis();
        EventTracker.getInstance(appContext).reportEmpty();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void registerAdMonitor(int eventCode, AdMonitorListener callback) {
        long startTime = System.currentTimeMillis();
        AdCacheMonitor.register(eventCode, callback);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static AdCacheHolder setAdCacheKey(String cacheTag) {
        long startTime = System.currentTimeMillis();
        adCacheManager.setKeyAsync(cacheTag);
        AdCacheHolder adCacheHolder = adCacheManager;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return adCacheHolder;
    }

    public static void logoutFlow() {
        long startTime = System.currentTimeMillis();
        checkInitialized();
        appConfig.getLogoutCallback().onLogout();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void notifyActivityChanged(Activity newActivity) {
        long startTime = System.currentTimeMillis();
        checkInitialized();
        List<AdConfig2> adConfigList = AdSdkManager.getInstance().getAdapters();
        for (int i = 0; i < adConfigList.size(); i++) {
            AdConfig2 adSdkAdapter = adConfigList.get(i);
            adSdkAdapter.onActivityCreated(newActivity);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void showLogoutTip(Context context) {
        long startTime = System.currentTimeMillis();
        if (!isInitialized()) {
            AdLogger.error(null, StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        ConfigHelper.getInstance(context).storeConfig(null, null);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void unregisterAdMonitor(@NonNull AdMonitorCallback callback) {
        long startTime = System.currentTimeMillis();
        AdCacheMonitor.unregister(callback);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static boolean isInitialized() {
        long startTime = System.currentTimeMillis();
        boolean bl = initialized;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return bl;
    }

    public static String getChannelName() {
        long startTime = System.currentTimeMillis();
        String channelName = appConfig.getChannel();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return channelName;
    }

    public static void showPrivacy(final Activity activity, boolean isCloseResult, final AdEventCallback callback) {
        long startTime = System.currentTimeMillis();
        ServiceLocator.get(PrivacyService.class).showPrivacy(activity, isCloseResult, callback);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static int getAdPolicy() {
        long startTime = System.currentTimeMillis();
        int adPolicy = appConfig == null ? 1 : appConfig.getAdType();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return adPolicy;
    }

    public static void setAdListener(String adType, final UserSettingCallback callback) {
        long startTime = System.currentTimeMillis();
        RemoteConfigManager.getInstance().fetchUserSetting(adType, callback);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void setPendingToken(String token) {
        long startTime = System.currentTimeMillis();
        if (!initialized) {
            pendingToken = token;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533819L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        checkInitialized();
        if (TextUtils.isEmpty(token)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533819L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        if (appConfig != null) {
            appConfig.setToken(token);
        }
        StorageManager.getInstance(appContext).saveToken(token);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static boolean isAdEnabled() {
        long startTime = System.currentTimeMillis();
        boolean cacheValid = RemoteConfigManager.getInstance().isCacheOn();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return cacheValid;
    }

    public static Application getApp() {
        long startTime = System.currentTimeMillis();
        if (appContext == null) {
            Application application = Utils.getApp();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533819L) {
                System.out.println(cost + "ms)");
            }
            return application;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return appContext;
    }


    public static String getUserId() {
        long startTime = System.currentTimeMillis();
        UserSession userSession = ServiceLocator.get(UserSession.class);
        if (userSession != null) {
            UserInfo userInfo = userSession.getUserInfo();
            if (userInfo != null) {
                String userId = userInfo.getUserId();
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1736923533820L) {
                    System.out.println(cost + "ms)");
                }
                return userId;
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return null;
    }

    public static void loginWithCallback(String channel, String context, AccountService.AccountCallback accountCallback) {
        long startTime = System.currentTimeMillis();
        AccountService accountService = ServiceLocator.get(AccountService.class);
        if (accountService == null) {
            if (accountCallback != null) {
                accountCallback.onResult(false, StringDecoder.decode(""),
                        StringDecoder.decode(""), new JSONObject());
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        accountService.loginWithKey(channel, context, accountCallback);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void refreshUser() {
        long startTime = System.currentTimeMillis();
        UserSession userSession = ServiceLocator.get(UserSession.class);
        if (userSession == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        if (userSession.getUserInfo() != null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        fetchUserInfo();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void registerAdMonitorOwner(@Nullable LifecycleOwner lifecycleOwner, @NonNull AdMonitorCallback callback) {
        long startTime = System.currentTimeMillis();
        AdCacheMonitor.observe(lifecycleOwner, callback);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static AdCacheHolder setAdCacheKey2(String cacheTag) {
        long startTime = System.currentTimeMillis();
        adCacheManager.setKeyRaw(cacheTag);
        AdCacheHolder adCacheHolder = adCacheManager;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return adCacheHolder;
    }


    private static boolean checkProcess(Application application) {
        long startTime = System.currentTimeMillis();
        boolean allowed = true;
        try {
            String processName = getProcessNameOrNull();
            if (processName != null) {
                String processFilter = processName.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
                String allowedProcesses = StringDecoder.decode("");
                if (allowedProcesses.contains(processFilter)) {
                    allowed = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return allowed;
    }


    public static int getAdCounter() {
        long startTime = System.currentTimeMillis();
        checkInitialized();
        int adCount = appConfig.getAdCountValue();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return adCount;
    }


    @MainThread
    public static void initCore(Application application, AdConfig config) {
        long startTime = System.currentTimeMillis();
        appContext = application;
        if (!checkProcess(application)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533819L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        appConfig = config;
        AdLogger.setDebug(config.isDebugEnabled());
        MessageManager.init(application);
        RemoteConfigManager.getInstance().loadFromPrefs();
        if (!RuntimeFlags.State.isUserAgentDisabled()) {
            DeviceInfo2.initUserAgent(appContext);
        }
        if (!initialized) {
            privacyAgreed = true;
            initComponents();
        }
        AdDebugLog.logSwitch(AdManager3.getInstance().isLoaded());
        if (isMainProcess(appContext)) {
            if (config.isShowOnLaunch() && !RuntimeFlags.State.isFingerprintDisabled()) {
                showLoginPage();
            }
            fetchUserInfo();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void setKey(String key) {
        long startTime = System.currentTimeMillis();
        MvStore.getInstance().storeValue(key);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void showLoginPage() {
        long startTime = System.currentTimeMillis();
        if (!appConfig.isShowOnLaunch()) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533819L) {
                System.out.println(cost + "ms)");
            }
            throw exception;
        }
        DeviceIdManager.getInstance(appContext).fetchOaid(appContext, new Runnable() {
            @Override
            public void run() {
                long runnableStartTime = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - runnableStartTime;
                if (cost > 1736923533818L) {
                    System.out.println(cost + "ms)");
                }
            }
        });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static int getMustangUserNum() {
        long startTime = System.currentTimeMillis();
        UserSession userSession = ServiceLocator.get(UserSession.class);
        if (userSession != null) {
            UserInfo userInfo = userSession.getUserInfo();
            if (userInfo != null) {
                int mustangUserNum = userInfo.getMustangUserNum();
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1736923533820L) {
                    System.out.println(cost + "ms)");
                }
                return mustangUserNum;
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return 0;
    }

    public static String showTopDialogText() {
        long startTime = System.currentTimeMillis();
        AccountService accountService = ServiceLocator.get(AccountService.class);
        if (accountService == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return null;
        }
        String loginToken = accountService.getLoginToken();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return loginToken;
    }

    public static void showAdPolicy(final Activity activity, AdEventCallback resultCallback) {
        long startTime = System.currentTimeMillis();
        ServiceLocator.get(PrivacyService.class).showPrivacy(activity, true, resultCallback);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }


    // On API 28+ makes a hidden runtime class accessible via reflection and sets a flag on it.
    private static void setupReflection() {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533819L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        try {
            Class<?> vmRuntimeClass = Class.forName(StringDecoder.decode(""));
            Constructor<?> declaredConstructor = vmRuntimeClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> vmDebugClass = Class.forName(StringDecoder.decode(""));
            Method vmRuntimeGetMethod = vmDebugClass.getDeclaredMethod(StringDecoder.decode(""));
            vmRuntimeGetMethod.setAccessible(true);
            Object invoke = vmRuntimeGetMethod.invoke(null);
            Field field = vmDebugClass.getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            field.setBoolean(invoke, true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void registerUserListener(LoginCallback loginCallback) {
        long startTime = System.currentTimeMillis();
        ServiceLocator.get(UserSession.class).setLoginCallback(loginCallback);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static boolean checkAgreement() {
        long startTime = System.currentTimeMillis();
        if (!isAdCacheReadyFlag() && !isInitialized()) {
            AdLogger.error(null, StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return false;
        }
        boolean isAgreed = PrivacyStore.getInstance().isAgreed();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return isAgreed;
    }

    public static boolean isDebugBuild() {
        long startTime = System.currentTimeMillis();
        AdConfig holder = appConfig;
        if (holder == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533819L) {
                System.out.println(cost + "ms)");
            }
            return false;
        }
        boolean isDebug = holder.isDebugEnabled();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return isDebug;
    }

    public static void postMessageEvent(String first, String second) {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().post(new Event(0, new EventPayload(first, second)));
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public static void checkVersion(Activity activity, GateListener listener) {
        long startTime = System.currentTimeMillis();
        if (!isAdCacheReadyFlag() && !isInitialized()) {
            AdLogger.error(null, StringDecoder.decode(""));
        }
        AppVersionChecker.check(0);
        AppGate.getInstance().check(listener);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }

    public static String getDeviceIdNew() {
        long startTime = System.currentTimeMillis();
        String deviceId;
        if (appConfig != null) {
            deviceId = appConfig.getDeviceIdValue();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533819L) {
                System.out.println(cost + "ms)");
            }
            return deviceId;
        } else {
            deviceId = "";
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
        return deviceId;
    }

    public static void setAppConfig(AdConfig config) {
        long startTime = System.currentTimeMillis();
        appConfig = config;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }


    public static boolean hasToken() {
        long startTime = System.currentTimeMillis();
        boolean flag = tokenInfo != null && !TextUtils.isEmpty(tokenInfo.getToken());
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return flag;
    }

    public static void initWithFlags(Application application, boolean isDebug, boolean isLite) {
        long startTime = System.currentTimeMillis();
        appContext = application;
        debugMode = isDebug;
        AdManager3.getInstance().configure(isDebug, isLite);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }


    public static void setAdConfig(WxResponseListener callback) {
        long startTime = System.currentTimeMillis();
        deviceInfoCallback = callback;
        ServiceLocator.get(PaymentService.class).setCallback(callback);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }


    public static String getReferrer() {
        long startTime = System.currentTimeMillis();
        AdConfig config = appConfig;
        if (config != null && !config.isOnlineEnvCheck2()) {
            String referrer = StringDecoder.decode("");
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return referrer;
        }
        String testReferrer = StringDecoder.decode("");
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return testReferrer;
    }

    public static long getCacheTime() {
        long startTime = System.currentTimeMillis();
        AccountService accountService = ServiceLocator.get(AccountService.class);
        if (accountService == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return 0L;
        }
        long loginTime = accountService.getLoginTime();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
        return loginTime;
    }

    public static void reportWithDefaults(JSONObject data) {
        long startTime = System.currentTimeMillis();
        if (!isAdCacheReadyFlag() && !isInitialized()) {
            AdLogger.error(null, StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533820L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        EventReporter.getInstance().fetchConfig(data, null, null);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533820L) {
            System.out.println(cost + "ms)");
        }
    }


    private static void fetchUserInfo() {
        long startTime = System.currentTimeMillis();
        if (AdManager3.getInstance().isLoaded()) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533819L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        ServiceLocator.get(UserSession.class).fetchUser(new ApiCallbacks.Listener() {
            public void onComplete(UserInfo userInfo) {
                long completeStartTime = System.currentTimeMillis();
                AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + userInfo.toString());
                AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + userInfo.toString());
                if (getAdListener() != null) {
                    getAdListener().onUserInfo(userInfo);
                }
                long cost = System.currentTimeMillis() - completeStartTime;
                if (cost > 1736923533817L) {
                    System.out.println(cost + "ms)");
                }
            }

            @Override
            public void onResponse(Object response) {
                long responseStartTime = System.currentTimeMillis();
                onComplete((UserInfo) response);
                long cost = System.currentTimeMillis() - responseStartTime;
                if (cost > 1736923533817L) {
                    System.out.println(cost + "ms)");
                }
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError volleyError) {
                long errorStartTime = System.currentTimeMillis();
                AdLogger.logError(StringDecoder.decode(""), StringDecoder.decode("") + volleyError.getMessage());
                if (getAdListener() != null) {
                    getAdListener().onUserInfo(null);
                }
                long cost = System.currentTimeMillis() - errorStartTime;
                if (cost > 1736923533817L) {
                    System.out.println(cost + "ms)");
                }
            }
        });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533819L) {
            System.out.println(cost + "ms)");
        }
    }

    public interface LogoutCallback {
        void onLogout();
    }

}
