package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.Collections;
import java.util.List;

/**
 * An ad request: the app's ad position id. As the app's ad settings (AppInitializer.init), it
 * also holds the app's own ids and keys of the ad SDKs that AdSdkManager registers at start;
 * this build sets none, so AdSdkManager registers the sources whose ids the server gives.
 */
public class AdConfig {

    private final String positionId;
    private boolean debugEnabled;
    private String appId;
    private String preload;
    private String placementName;
    private String loadTimeout;
    private String logLevel;
    private String logConfigs;
    private String secondaryTarget;
    private String secretId;
    private String secretKey;
    private String channel;
    private String tag;
    private String nameOverride;
    private String adUnitId;
    private String slotId;
    private String codeName;
    private String sign;
    private String format;
    private String extra;
    private String width;
    private String height;
    private String retryLimit;
    private String visible;
    private String appKey;
    private String productId;
    private String configId;
    private String version;
    private String deviceId;
    private String token;
    private int adType;
    private int adCount;
    private int envType;
    private int splashTimeout = -1;
    /** The app has the ad layer fetch the device id (OAID) as it starts (AppInitializer.showLoginPage). */
    private boolean showOnLaunch = true;
    private boolean skipLoad;
    private boolean trackingEnabled;
    private boolean fullScreen;

    public AdConfig(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public String isPreload() {
        return preload;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getLoadTimeout() {
        return loadTimeout;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public String logConfigs() {
        return logConfigs;
    }

    public String getSecondaryTarget() {
        return secondaryTarget;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getTag() {
        return tag;
    }

    public String getNameOverride() {
        return nameOverride;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getSign() {
        return sign;
    }

    public String getFormat() {
        return format;
    }

    public String getExtra() {
        return extra;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getRetryLimit() {
        return retryLimit;
    }

    public String isVisible() {
        return visible;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * The app ids of the named ad platform that the server's config gives, or null.
     */
    public List<String> primaryTarget(String platformName) {
        AdSourceIDConfig ids = AdConfigManager.getInstance().getSourceConfigs().get(platformName.toUpperCase());
        if (ids == null || TextUtils.isEmpty(ids.appId)) {
            return null;
        }
        return Collections.singletonList(ids.appId);
    }

    // The app's settings the whole AppInitializer and its ad core read; this build sets none of
    // them but the token, so they keep their defaults.
    public String getAppKey() {
        return appKey;
    }

    public String getProductId() {
        return productId;
    }

    public String getConfigId() {
        return configId;
    }

    public String getVersion() {
        return version;
    }

    public String getDeviceIdValue() {
        return deviceId;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdCountValue() {
        return adCount;
    }

    public int getEnvType() {
        return envType;
    }

    /** The splash wait the app asks for, or -1 for the SDK's own. */
    public int getExtraKey() {
        return splashTimeout;
    }

    public boolean isShowOnLaunch() {
        return showOnLaunch;
    }

    public boolean isSkipLoad() {
        return skipLoad;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** The session token the config server handed out. */
    public void setToken(String token) {
        this.token = token;
    }

    public void setSessionToken(String token) {
        setToken(token);
    }

    /*
     * What AppInitializer and RemoteConfigManager read besides (written from their calls): the app's own
     * log switches and report settings (none: the defaults stand), whether the server is the production
     * one, the app's keeper of the user config (none: it applies at once) and whether the user config
     * is ready (not before its first fetch).
     */
    private AdInfo2 configManager;
    private boolean ready;

    public com.talratra.guang.base.log.LogConfigE[] getLogConfigs() {
        return null;
    }

    public org.json.JSONObject getUserSettings() {
        return null;
    }

    public boolean isOnlineEnvCheck2() {
        return envType == 0;
    }

    public AdInfo2 getConfigManager() {
        return configManager;
    }

    public boolean isReady() {
        return ready;
    }

    // h8: seconds between a banner's slides (TtBannerAd); 0 leaves the SDK's own
    private int slideInterval;

    public int getSlideInterval() {
        return slideInterval;
    }

    // --- who is told of a logout (AppInitializer.logoutFlow) ---
    private AppInitializer.LogoutCallback logoutCallback;

    public AppInitializer.LogoutCallback getLogoutCallback() {
        return logoutCallback;
    }
}
