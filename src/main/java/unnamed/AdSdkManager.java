package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdSdkManager {

    private AdConfig settings;
    private Map<String, AdConfig2> adapters;

    private Set<String> registeredKeys;

    private final String[] defaultIds = {
            StringDecoder.decode("")
    };

    private boolean initialized = false;
    private static final Map<String, Class<? extends AdConfig2>> providerClasses = new HashMap<>();
    private static final Map<String, PlatformConfig> sdkConfigs = new HashMap<>();


    private static volatile AdSdkManager instance;

    private AdSdkManager(AdConfig config) {
        this.settings = config;
        this.registeredKeys = new HashSet<>();
        this.initAdapters();
    }

    public static AdSdkManager getInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return instance;
    }

    public static AdSdkManager getOrCreate(AdConfig config) {
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance =  new AdSdkManager(config);
                }
            }
        }
        return instance;
    }


    public List<AdConfig2> getAdapters() {
        return new ArrayList<>(adapters.values());
    }

    public void setAllEnabled(boolean enabled) {
        if (adapters == null) {
            Logger.e(null, StringDecoder.decode(""));
            return;
        }
        for (AdConfig2 adapter : adapters.values()) {
            adapter.setEnabled(enabled);
        }
    }


    public void loadAdapter(String key, final ResultCallback callback) {
        AdConfig2 adapter = getAdapter(key);
        if (adapter == null) {
            notifyCallback(callback, false, StringDecoder.decode(""));
            return;
        }
        if (!adapter.isInitialized()) {
            synchronized (key) {
                if (!adapter.isInitialized()) {
                    adapter.load(AppInitializer.getApp(), AppInitializer.getConfig(), new AdConfig2.AdPlatformCallback() {
                        @Override
                        public void onResult(boolean success, String message) {
                            dispatchCallback(AdSdkManager.this, callback, success, message);
                        }
                    });
                } else {
                     notifyCallback(callback, true, "");
                }
            }
        } else {
            notifyCallback(callback, true, "");
        }
    }

    private void notifyCallback(final ResultCallback callback, boolean success, String message) {
        if (callback == null)  return;
        callback.onResult(success, message);
    }

    public static void dispatchCallback(final AdSdkManager manager,
                                        final ResultCallback callback,
                                        boolean success, String message) {
        manager.notifyCallback(callback, success, message);
    }

    private boolean isAdapterAvailable(String key) {
        //获取一次适配器，如果返回的是空对象，说明没有这个平台的适配器
        AdConfig2 adapter = getOrCreateAdapter(key);
        adapters.put(key, adapter);
        if (adapter instanceof UnsupportedAdPlatform) {
            return false;
        }
        return true;
    }

    private boolean isReady() {
        if (AppInitializer.getConfig() == null) {
            return false;
        }
        if (RemoteConfigManager.getInstance().isVip()) {
            return false;
        }
        return true;
    }

    private boolean checkAndRegister(String key, String... params) {
        if (!hasEmpty(params)) {
            boolean avaialble = isAdapterAvailable(key);
            if (avaialble) {
                if (checkVersion(key)) {
                    //  确认是真实的依赖适配器
                    registeredKeys.add(key.toUpperCase());
                }
            }
            return avaialble;
        }
        return false;
    }

    private boolean checkVersion(String key) {
        if (AppInitializer.isDebugBuild()) {
            AdInfoRepo.AdInfo2 cachedInfo = AdInfoRepo.findAdInfo(key);
            AdInfoRepo.AdInfo2 latestInfo = AdInfoRepo.getVersionInfo(key);
            if (cachedInfo != null) {
                // 如果缓存版本依赖信息小于最新的版本依赖信息，说明当前依赖为过期依赖，提交给调试者处理
                if (cachedInfo.getTargetCode() < latestInfo.getTargetCode()) {
                    throw new RuntimeException(StringDecoder.decode("") + key + StringDecoder.decode("") + latestInfo.getTargetName());
                }
            }
        }
        return true;
    }

    private void instantiateAdapter(String key, Class<? extends AdConfig2> clazz) {
        AdConfig2 adapter = null;
        try {
            adapter = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adapter != null) {
            adapters.put(adapter.getKey(), adapter);
            registeredKeys.add(key.toUpperCase());
        }
    }

    private void createAdapter(String key, String... params) {
        Class<? extends AdConfig2> adapterClass = providerClasses.get(key);
        if (adapterClass == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (!hasEmpty(params)) {
            AdConfig2 adapter = null;
            try {
                adapter = adapterClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(null, adapterClass.getSimpleName() + StringDecoder.decode(""));
            }
            if (adapter != null) {
                adapters.put(adapter.getKey(), adapter);
                registeredKeys.add(key.toUpperCase());
                Logger.i(null, StringDecoder.decode("") + adapter.getClass().getSimpleName());
            }

        } else {
            Logger.e(null, StringDecoder.decode("") + adapterClass.getSimpleName() + StringDecoder.decode(""));
        }
    }

    private boolean hasEmpty(String... keys) {
        if (keys == null || keys.length == 0) {
            return false;
        }
        for (String key : keys) {
            if (TextUtils.isEmpty(key)) {
                return true;
            }
        }
        return false;
    }

    private void initAdapters() {
        if (adapters == null) {
            adapters = new HashMap<>();
        } else {
            adapters.clear();
        }

        checkAndRegister(StringDecoder.decode(""), settings.isPreload());
        checkAndRegister(StringDecoder.decode(""), settings.getPlacementName());
        checkAndRegister(StringDecoder.decode(""), settings.getLoadTimeout());

        checkAndRegister(StringDecoder.decode(""), settings.getLogLevel(), settings.logConfigs());
        checkAndRegister(StringDecoder.decode(""), settings.getSecondaryTarget());
        checkAndRegister(StringDecoder.decode(""), settings.getSecretId(), settings.getSecretKey());
        checkAndRegister(StringDecoder.decode(""), settings.getChannel());

        checkAndRegister(StringDecoder.decode(""), settings.getTag());
        checkAndRegister(StringDecoder.decode(""), settings.getNameOverride());

        checkAndRegister(StringDecoder.decode(""), settings.getAdUnitId(), settings.getSlotId());
        checkAndRegister(StringDecoder.decode(""), settings.getCodeName());
        checkAndRegister(StringDecoder.decode(""), settings.getSign());
        checkAndRegister(StringDecoder.decode(""), StringDecoder.decode(""));
        checkAndRegister(StringDecoder.decode(""), settings.getFormat());
        checkAndRegister(StringDecoder.decode(""), settings.getExtra());
        checkAndRegister(StringDecoder.decode(""), settings.getWidth(), settings.getHeight());
        checkAndRegister(StringDecoder.decode(""), settings.getRetryLimit());
        checkAndRegister(StringDecoder.decode(""), settings.isVisible());

        if (isReady()) {
            startAll();
        }
    }

    public static void registerConfig(PlatformConfig config) {
        if (config == null || TextUtils.isEmpty(config.sdkTag)) {
            return;
        }
        sdkConfigs.put(config.sdkTag, config);
        providerClasses.put(config.sdkTag, config.adapterClass);
    }

    @Nullable
    public static PlatformConfig getConfig(String platformId) {
        return sdkConfigs.get(platformId);
    }

    public void loadConfigs() {
        Map<String, AdSourceIDConfig> adIds = AdConfigManager.getInstance().getSourceConfigs();
        for (String id : adIds.keySet()) {
            AdSourceIDConfig adSourceIDConfig = adIds.get(id);
            if (!registeredKeys.contains(id) && adSourceIDConfig != null) {
                List<String> ids = new ArrayList<>();
                if (!TextUtils.isEmpty(adSourceIDConfig.appId)) {
                    ids.add(adSourceIDConfig.appId);
                }
                if (!TextUtils.isEmpty(adSourceIDConfig.appKey)) {
                    ids.add(adSourceIDConfig.appKey);
                }
                if (!TextUtils.isEmpty(adSourceIDConfig.appSecret)) {
                    ids.add(adSourceIDConfig.appSecret);
                }

                String[] params = ids.toArray(new String[0]);
                if (AppInitializer.isDebugBuild()) {
                    Logger.d(StringDecoder.decode(""), StringDecoder.decode("") + id + " " + adSourceIDConfig.toString());
                    Logger.d(StringDecoder.decode(""), StringDecoder.decode("") + id + " " + Arrays.toString(params));
                }
                if (providerClasses.containsKey(id)) {
                    Logger.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    createAdapter(adSourceIDConfig.platform, params);
                } else {
                    Logger.d(StringDecoder.decode(""), StringDecoder.decode(""));
                    checkAndRegister(adSourceIDConfig.platform, params);
                }
            } else {
                Logger.d(StringDecoder.decode(""), StringDecoder.decode("") + id + StringDecoder.decode(""));
            }
        }
    }

    public void startAll() {
        if (initialized) {
            return;
        }
        for (String key : defaultIds) {
            AdConfig2 adapter = getAdapter(key);
            if (adapter != null && !adapter.isInitialized()) {
                synchronized (key) {
                    if (!adapter.isInitialized()) {
                        if (!adapter.isStarted()) {
                            adapter.init(AppInitializer.getApp(), AppInitializer.getConfig());
                        }
                    }
                }
            }
        }
        initialized = true;
    }

    public AdConfig2 getAdapter(String key) {
        return adapters.get(key);
    }

    public AdConfig2 getOrCreateAdapter(String key) {
        AdConfig2 adapter = AdPlatformFactory.create(key);
        if (adapter != null) {
            Logger.i(StringDecoder.decode(""), StringDecoder.decode("") + key);
        } else {
            Logger.w(StringDecoder.decode(""), StringDecoder.decode("") + key + StringDecoder.decode("") + key + StringDecoder.decode("") + key + StringDecoder.decode(""));
            adapter = new UnsupportedAdPlatform(key);
        }
        return adapter;
    }

    public void initAdapter(String key) {
        AdConfig2 adapter = getAdapter(key);
        if (adapter != null && !adapter.isInitialized()) {
            synchronized (key) {
                if (!adapter.isInitialized()) {
                    adapter.init(AppInitializer.getApp(), AppInitializer.getConfig());
                }
            }
        }
    }

    public Set<String> getRegisteredKeys() {
        return Collections.unmodifiableSet(registeredKeys);
    }


    // --- what an ad position reads of the app's ad setup (AdPositionController) ---
    public static AppConfig getAppConfig() {
        return AppConfig.INSTANCE;
    }

    public static boolean isInitialized() {
        return instance != null;
    }
}
