package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigManager {
    private static volatile RemoteConfigManager instance;
    private PreferenceStore prefs;
    private UserSettingRequest settingRequest;
    private boolean vipFlag;
    public int errorCode;
    public boolean loggedIn;
    private boolean fetching;
    private boolean requesting;
    private AdDetailInfo cachedConfig;
    private List<ResultListener> listeners;
    private boolean pendingSave;
    private int failCount = 0;
    private int successCount = 0;
    private int requestCount = 0;
    public Boolean extraFlag;
    private ResultListener pendingCallback;
    private String cachedKey;
    private boolean cacheLoaded = false;
    private boolean loadFailed;
    private boolean cacheValid;
    private boolean cacheLoadedFlag = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean scheduled;
    private long lastSyncTime;
    private int retryCount;
    private boolean resumed = false;
    private boolean hasPermission = false;
    private boolean initialized = false;
    private boolean busy;
    private RemoteConfigManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(AppInitializer.getApp(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        prefs = new PreferenceStore(AppInitializer.getApp(), StringDecoder.decode(""));
        listeners = new CopyOnWriteArrayList<>();
        loadFromPrefs();
    }

    private void updateCache(String key, boolean vip, int errorCode, boolean loggedIn,
                             boolean persist, Boolean extra) {
        this.cachedKey = key;
        this.vipFlag = vip;
        this.errorCode = errorCode;
        if (loggedIn && (!this.loggedIn || this.cacheLoadedFlag)) {
            if (!AppInitializer.isAdCacheReady()) {
                FeatureFlags2.getInstance().clearCache();
                this.cacheLoadedFlag = false;
            } else {
                cacheLoadedFlag = true;
            }
        }

        this.loggedIn = loggedIn;
        this.extraFlag = extra;

        if (!TextUtils.isEmpty(key) && AppInitializer.getAppConfig() != null) {
            AppInitializer.getAppConfig().setSessionToken(key);
        }

        if (persist) {
            if (!TextUtils.isEmpty(key)) {
                prefs.putString(StringDecoder.decode(""), key);
            }
            prefs.putBoolean(StringDecoder.decode(""), vip);
            prefs.putInt(StringDecoder.decode(""), errorCode);
            prefs.putBoolean(StringDecoder.decode(""), loggedIn);
            if (extra != null) {
                prefs.putBoolean(StringDecoder.decode(""), extra);
            }
        }
    }

    private void dispatchResult(AdDetailInfo detail) {
        pendingSave = false;
        if (AdManager3.getInstance().isActive() && detail.status == 200 && !detail.isEmpty()) {
            AdManager3.getInstance().update(false, true);
        }
        if (listeners != null) {
            Iterator<ResultListener> it = listeners.iterator();
            while (it.hasNext()) {
                it.next().onResult(detail);
            }
            listeners.clear();
        }
    }

    private void addListener(ResultListener listener) {
        if (listener == null) return;
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    private void fetchRemoteConfig() {
        if (fetching) {
            return;
        }
        fetching = true;
        SyncReporter reporter = new SyncReporter(AppInitializer.getApp().getApplicationContext());
        reporter.reportEvent(false, (ApiCallbacks.BeanConsumer<JSONObject>) response -> {
            AdLogger.trace(StringDecoder.decode(""), StringDecoder.decode("") + response);
            final AdDetailInfo detail = ResponseParser.parseDetail(response);
            detail.status = 200;
            String key = detail.key;
            boolean vip = detail.vip;
            reportEventDetail(StringDecoder.decode(""), key, vip, detail.errorCode, detail.loggedIn);
            ConfigLoader.getInstance().register(AppInitializer.getApp().getApplicationContext(), newValue -> {
                if (!TextUtils.isEmpty(newValue)) {
                    detail.vip = true;
                }
                saveConfigAsync(detail);
            });
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                reportError(StringDecoder.decode(""), error.getMessage());
                if (successCount == 0) {
                    successCount++;
                    AdLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                    fetching = false;
                    fetchRemoteConfig();
                } else {
                    AdDetailInfo failResult = new AdDetailInfo();
                    failResult.status = 500;
                    dispatchResult(failResult);
                    fetching = false;
                }
            }
        });
    }

    private void fetchUserInfo() {
        if (requesting) {
            return;
        }
        requesting = true;
        RemoteConfigRequest request = new RemoteConfigRequest(AppInitializer.getApp().getApplicationContext());
        request.request(new ApiCallbacks.BeanConsumer<JSONObject>() {
            @Override
            public void accept(JSONObject response) {
                AdLogger.trace(StringDecoder.decode(""), StringDecoder.decode("") + response);
                final AdDetailInfo result = ResponseParser.parseResult(response);
                result.status = 200;
                String key = result.key;
                boolean vip = result.vip;
                reportEventDetail(StringDecoder.decode(""), key, vip, result.errorCode, result.loggedIn);
                if (FeatureSwitch.config.isSyncEnabled()) {
                    saveResultAsync(result);
                } else {
                    ConfigLoader.getInstance().register(AppInitializer.getApp().getApplicationContext(), newValue -> {
                        if (!TextUtils.isEmpty(newValue)) {
                            result.vip = true;
                        }
                        saveResultAsync(result);
                    });
                }
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                reportError(StringDecoder.decode(""), error.getMessage());
                if (failCount == 0) {
                    failCount++;
                    AdLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                    requesting = false;
                    fetchUserInfo();
                } else {
                    AdDetailInfo failResult = new AdDetailInfo();
                    failResult.status = 500;
                    dispatchResult(failResult);
                    requesting = false;
                }
            }
        });
    }

    private void saveConfigAsync(final AdDetailInfo detail) {
        if (AppInitializer.getAppConfig().getConfigManager() != null) {
            AppInitializer.getAppConfig().getConfigManager().saveConfig(detail, new AdInfo2.ResultCallback() {
                @Override
                public void onResult(final boolean cached) {
                    detail.cached = cached;
                    MainThreadPoster.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            applyResponse(detail, cached);
                        }
                    });
                }
            });
        } else {
            applyResponse(detail, null);
        }
    }

    private void saveResultAsync(final AdDetailInfo detail) {
        if (AppInitializer.getAppConfig().getConfigManager() != null) {
            AppInitializer.getAppConfig().getConfigManager().saveConfig(detail, new AdInfo2.ResultCallback() {
                @Override
                public void onResult(final boolean cached) {
                    detail.cached = cached;
                    MainThreadPoster.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            saveCacheResult(detail, cached);
                        }
                    });
                }
            });
        } else {
            saveCacheResult(detail, null);
        }
    }

    private void onStatusChanged(int newValue) {
        boolean needInit = false;
        if (newValue != 1 && newValue != 2) {
            if ((newValue == 3 || newValue == 4) && !initialized) {
                initialized = true;
                if (pendingSave) {
                    if (AdManager3.getInstance().isEnabled()) {
                        fetchUserInfo();
                    } else if (resumed) {
                        fetchRemoteConfig();
                    }
                }
                needInit = true;
            }
        } else if (!hasPermission) {
            hasPermission = true;
            needInit = true;
        }
        if (needInit || pendingCallback != null) {
            scheduleRefresh();
        }
    }

    private void applyResponse(AdDetailInfo detail, Boolean extra) {
        AppGate.getInstance().handleResponse(detail);
        markCacheValid();
        final String key = detail.key;
        final boolean vip = detail.vip;
        updateCache(key, vip, detail.errorCode, detail.loggedIn, !vip, extra);
        UserSession userSession = ServiceLocator.get(UserSession.class);
        if (userSession != null && detail.user != null) {
            userSession.setUserId(detail.user.userId);
        }
        dispatchResult(detail);
        fetching = false;
    }

    private void saveCacheResult(AdDetailInfo detail, Boolean extra) {
        final String key = detail.key;
        final boolean vip = detail.vip;
        updateCache(key, vip, detail.errorCode, detail.loggedIn, !vip, extra);
        CacheSyncHelper.setSyncTime(detail.syncTime);
        dispatchResult(detail);
        requesting = false;
    }

    private boolean isSameDay(long a, long b) {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(""));
        return formatter.format(Long.valueOf(a)).equals(formatter.format(Long.valueOf(b)));
    }

    private void markCacheValid() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    private void reportEventDetail(String slotId, String adKey, boolean vip, int errorCode, boolean loggedIn) {
        final JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), slotId);
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), adKey);
            params.put(StringDecoder.decode(""), vip);
            params.put(StringDecoder.decode(""), errorCode);
            params.put(StringDecoder.decode(""), loggedIn);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + params.toString());
        EventTracker.getInstance(AppInitializer.getApp()).sendEvent(StringDecoder.decode(""), params);
    }

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    private void reportError(String action, String error) {
        final JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), action);
            String errorText = error == null ? StringDecoder.decode("") : error;
            params.put(StringDecoder.decode(""), errorText);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        AdLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + params.toString());
        EventTracker.getInstance(AppInitializer.getApp()).sendEvent(StringDecoder.decode(""), params);
    }

    private AdDetailInfo loadCachedConfig() {
        try {
            String cached = prefs.getString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(cached)) {
                return JSON.parseObject(cached, AdDetailInfo.class);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private void persistConfig(final AdDetailInfo config) {
        // Kept for loadCachedConfig()
        MainThreadPoster.runAsync(new Runnable() {
            @Override
            public void run() {
                prefs.putString(StringDecoder.decode(""), JSON.toJSONString(config));
            }
        });
    }

    private void handleResponse(AdDetailInfo adDetailInfo, Boolean extra) {
        getInstance().markSynced();
        AppGate.getInstance().handleResponse(adDetailInfo);
        updateCache(adDetailInfo.key, adDetailInfo.vip, adDetailInfo.errorCode, adDetailInfo.loggedIn, true, extra);
        markCacheValid();
        UserSession userSession = ServiceLocator.get(UserSession.class);
        if (userSession != null && adDetailInfo.user != null) {
            userSession.setUserId(adDetailInfo.user.userId);
        }
        ResultListener listener = pendingCallback;
        if (listener != null) {
            listener.onResult(adDetailInfo);
            pendingCallback = null;
        }
        busy = false;
        notifyListeners();
        persistConfig(adDetailInfo);
    }

    private void resetScheduled() {
        scheduled = false;
        scheduleRefresh();
    }

    private void notifyListeners() {
        if (isVip()) {
            return;
        }
        if ((AppInitializer.getAppConfig() != null)) {
            AdSdkManager.getOrCreate(AppInitializer.getAppConfig()).startAll();
        }
    }

    public boolean isVip() {
        if (extraFlag != null) {
            return extraFlag;
        } else {
            return vipFlag;
        }
    }

    public void markSynced() {
        cacheValid = true;
        lastSyncTime = System.currentTimeMillis();
    }

    public void refreshConfig() {
        if (cacheValid && isSameDay(System.currentTimeMillis(), lastSyncTime)) {
            return;
        }
        int minute = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (minute == 0 && (minute = Calendar.getInstance().get(Calendar.MINUTE)) <= 10) {
            if (!scheduled) {
                if (retryCount == 0) {
                    retryCount = Math.abs(DeviceInfo2.getDeviceId(AppInitializer.getApp()).hashCode() % 10);
                }
                int currentMinute = Calendar.getInstance().get(Calendar.SECOND);
                long delay = retryCount < minute ? 0L : (retryCount - minute) * 60L * 1000L;
                if (delay < 0) {
                    delay = 0;
                }
                AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + minute + StringDecoder.decode("") + currentMinute);
                AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + delay);
                mainHandler.postDelayed(() -> {
                    resetScheduled();
                }, delay);
                scheduled = true;
                return;
            } else {
                AdLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }
        } else {
            scheduleRefresh();
            return;
        }
    }

    public void postStatus(final int status) {
        MainThreadPoster.runOnMain(() -> {
            onStatusChanged(status);
        });
    }

    public void fetchConfig(final ResultListener listener, boolean resetCache) {
        if (resetCache || TextUtils.isEmpty(this.cachedKey)) {
            if (DeviceInfo2.isNetworkConnected(AppInitializer.getApp().getApplicationContext())) {
                if (AdManager3.getInstance().isEnabled()) {
                    addListener(listener);
                    if (!AppInitializer.getAppConfig().isReady()) {
                        if (initialized || FeatureSwitch.config.isPreloadEnabled()) {
                            fetchUserInfo();
                        } else {
                            pendingSave = true;
                        }
                    }
                } else {
                    if (loadFailed) {
                        AdDetailInfo result = new AdDetailInfo();
                        result.status = -2;
                        listener.onResult(result);
                        return;
                    }
                    addListener(listener);
                    if (resumed && initialized) {
                        fetchRemoteConfig();
                    } else {
                        pendingSave = true;
                        if (!resumed) {
                            // Only starts the user request; its result is not used here
                            ServiceLocator.get(UserSession.class).fetchUser(new ApiCallbacks.BeanConsumer<UserInfo>() {
                                @Override
                                public void accept(UserInfo userInfo) {
                                }
                            }, new ApiCallbacks.ErrorListener() {
                                @Override
                                public void onError(VolleyError error) {
                                }
                            });
                        }
                    }
                }
            } else {
                AdDetailInfo result = new AdDetailInfo();
                result.status = -1;
                listener.onResult(result);
            }
            return;
        }
        AdDetailInfo result = new AdDetailInfo();
        result.status = 200;
        result.key = this.cachedKey;
        result.vip = this.vipFlag;
        result.errorCode = this.errorCode;
        result.loggedIn = this.loggedIn;
        listener.onResult(result);
    }

    public void setLoggedIn(boolean loggedIn) {
        if (loggedIn) {
            resumed = true;
            if (pendingSave && initialized) {
                fetchRemoteConfig();
            }
            scheduleRefresh();
        } else {
            loadFailed = true;
            AdDetailInfo failResult = new AdDetailInfo();
            failResult.status = -2;
            dispatchResult(failResult);
            AdDetailInfo result = new AdDetailInfo();
            result.status = -2;
            ResultListener listener = pendingCallback;
            if (listener != null) {
                listener.onResult(result);
                pendingCallback = null;
            }
        }
    }

    public void reportEvent(int status) {
        Application context = AppInitializer.getApp();
        if (context == null) {
            return;
        }
        RemoteConfigRequest request = new RemoteConfigRequest(context);
        request.report(status);
    }

    public void reportEventWithKey(int status, String key) {
        Application context = AppInitializer.getApp();
        if (context == null) {
            return;
        }
        if (cachedConfig != null && cachedConfig.allowedTypes != null
                && !cachedConfig.allowedTypes.isEmpty()) {
            String statusStr = String.valueOf(status);
            if (!cachedConfig.allowedTypes.contains(statusStr)) {
                AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + status + StringDecoder.decode(""));
                AdDebugLog.logErrorCode(status, key, true, false);
                return;
            }
        }
        RemoteConfigRequest request = new RemoteConfigRequest(context);
        request.report(status, key);
    }

    public void scheduleRefresh() {
        AdLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        if (busy) {
            return;
        }
        if (cacheValid) {
            if (isSameDay(System.currentTimeMillis(), lastSyncTime)) {
                return;
            }
            cacheValid = false;
        }
        if (!resumed || !hasPermission || !initialized) {
            return;
        }
        busy = true;
        SyncReporter reporter = new SyncReporter(AppInitializer.getApp().getApplicationContext());
        reporter.reportEvent(true, (ApiCallbacks.BeanConsumer<JSONObject>) response -> {
            AdLogger.trace(StringDecoder.decode(""), StringDecoder.decode("") + response);
            final AdDetailInfo detail = ResponseParser.parseDetail(response);
            cachedConfig = detail;
            detail.status = 200;
            reportEventDetail(StringDecoder.decode(""), detail.key, detail.vip, detail.errorCode, detail.loggedIn);
            ConfigLoader.getInstance().register(AppInitializer.getApp().getApplicationContext(), newValue -> {
                cachedConfig = detail;
                if (!TextUtils.isEmpty(newValue)) {
                    detail.vip = true;
                }
                if (AppInitializer.getAppConfig().getConfigManager() != null) {
                    AppInitializer.getAppConfig().getConfigManager().saveConfig(detail, new AdInfo2.ResultCallback() {
                        @Override
                        public void onResult(final boolean cached) {
                            detail.cached = cached;
                            MainThreadPoster.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    handleResponse(detail, cached);
                                }
                            });
                        }
                    });
                } else {
                    handleResponse(detail, null);
                }
                AdDebugLog.logDetail(detail, newValue);
            });
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                reportError(StringDecoder.decode(""), error.getMessage());
                busy = false;
                if (requestCount == 0) {
                    requestCount++;
                    AdLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                    scheduleRefresh();
                } else if (pendingCallback != null) {
                    AdDetailInfo failed = new AdDetailInfo();
                    failed.status = 500;
                    pendingCallback.onResult(failed);
                    pendingCallback = null;
                }
            }
        });
    }

    public AdDetailInfo getConfig() {
        return cachedConfig;
    }

    public void fetchUserSetting(String action, UserSettingCallback callback) {
        Application context = AppInitializer.getApp();
        if (context == null) {
            return;
        }
        if (settingRequest == null) {
            settingRequest = new UserSettingRequest(context);
        }
        settingRequest.fetch(action, new ApiCallbacks.BeanConsumer<JSONObject>() {
            @Override
            public void accept(JSONObject response) {
                AdDebugLog.logStatus(action, true);
                if (callback != null) {
                    callback.onResult(true, "");
                }
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                AdDebugLog.logStatus(action, false);
                if (callback != null) {
                    callback.onResult(false, error.getMessage());
                }
            }
        });
    }

    public void loadFromPrefs() {
        if (!this.cacheLoaded) {
            String key = prefs.getString(StringDecoder.decode(""));
            boolean vip = prefs.getBoolean(StringDecoder.decode(""), true);
            this.cachedKey = key;
            this.vipFlag = vip;
            this.errorCode = prefs.getInt(StringDecoder.decode(""));
            this.loggedIn = prefs.getBoolean(StringDecoder.decode(""));
            if (prefs.contains(StringDecoder.decode(""))) {
                this.extraFlag = prefs.getBoolean(StringDecoder.decode(""));
            }
            this.cacheLoaded = true;
        }
        if (!TextUtils.isEmpty(this.cachedKey) && AppInitializer.getAppConfig() != null) {
            AppInitializer.getAppConfig().setSessionToken(this.cachedKey);
        }
    }

    public boolean isCacheOn() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    public void requestConfigAsync(int action, ResultListener listener) {
        if (cacheValid) {
            listener.onResult(cachedConfig);
        } else {
            if (DeviceInfo2.isNetworkConnected(AppInitializer.getApp().getApplicationContext())) {
                if (loadFailed) {
                    AdDetailInfo fail = new AdDetailInfo();
                    fail.status = -2;
                    listener.onResult(fail);
                    return;
                }
                pendingCallback = listener;
                postStatus(action);
            } else {
                AdDetailInfo cachedDetail = loadCachedConfig();
                if (cachedDetail == null) {
                    cachedDetail = new AdDetailInfo();
                    cachedDetail.status = -1;
                }
                listener.onResult(cachedDetail);
                return;
            }
        }
    }

    /**
     * Sends a status report (AppInitializer.reportWithSignature): as it is, or, when filtered, only if the
     * fetched config allows its status (reportEventWithKey).
     */
    public void sendEvent(ReportEvent event, boolean filtered) {
        if (filtered) {
            reportEventWithKey(event.status, event.key);
        } else if (AppInitializer.getApp() != null) {
            new RemoteConfigRequest(AppInitializer.getApp()).report(event.status, event.key);
        }
    }

    public String getCachedKey() {
        return cachedKey;
    }

    /** Forgets the fetched config, so the next request asks the server again. */
    public void clear() {
        cachedConfig = null;
        cacheValid = false;
    }
}
