package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads and shows the ad of one of the app's ad positions. The position's config (from the
 * server) lists its sources in order of priority; load tries them in turn until one loads, and
 * show shows that one. The listener hears each step.
 */
public class AdWorker {

    private static final String TAG = "AdWorker";

    private static final Map<String, AdConfig2> PLATFORMS = new LinkedHashMap<>();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    static {
        for (AdConfig2 platform : new AdConfig2[]{new CsjSourceAdapter(), new GdtSourceAdapter(), new KuaishouSourceAdapter(), new BaiduSourceAdapter()}) {
            PLATFORMS.put(platform.getSdkTag(), platform);
        }
    }

    protected final Context context;
    protected final AdConfig adConfig;
    protected AdOptions adOptions;
    protected SimpleAdListener adListener;
    private AdLoader currentLoader;
    private boolean destroyed;

    public AdWorker(Context context, AdConfig adConfig, AdOptions adOptions, SimpleAdListener adListener) {
        this.context = context;
        this.adConfig = adConfig;
        this.adOptions = adOptions;
        this.adListener = adListener;
    }

    /**
     * The platform whose position configs name it by this sdk tag, or null.
     */
    public static AdConfig2 getPlatform(String sdkTag) {
        return PLATFORMS.get(sdkTag);
    }

    /**
     * Keeps the server's config of a position for the loads that follow.
     */
    public static void putPositionConfig(PositionConfigBean positionConfig) {
        AdConfigCache.cachePositionConfig(positionConfig.getVAdPosId(), positionConfig);
    }

    public static PositionConfigBean getPositionConfig(String positionId) {
        return positionId == null ? null : AdConfigCache.getPositionConfig(positionId);
    }

    public String getPositionId() {
        return adConfig == null ? null : adConfig.getPositionId();
    }

    public void load() {
        if (destroyed) {
            return;
        }
        PositionConfigBean positionConfig = getPositionConfig(getPositionId());
        List<PositionConfigBean.PositionConfigItem> items = positionConfig == null || positionConfig.getAdConfig() == null
                ? Collections.emptyList() : positionConfig.getAdConfig();
        loadFrom(items, 0);
    }

    private void loadFrom(List<PositionConfigBean.PositionConfigItem> items, int index) {
        for (int i = index; i < items.size(); i++) {
            PositionConfigBean.PositionConfigItem item = items.get(i);
            AdConfig2 platform = getPlatform(item.getAdPlatform());
            AdLoader loader = platform == null ? null : platform.newLoader(context, item, adOptions, adListener);
            if (loader == null) {
                AdLogger.warn(TAG, getPositionId() + ": no loader for " + item.getAdPlatform() + " " + item.getAdPositionType());
                continue;
            }
            final int next = i + 1;
            loader.setLoadFailureHandler((failed, code, message) -> {
                AdLogger.info(TAG, getPositionId() + ": source " + failed.getCodeId() + " failed " + code + " " + message);
                if (destroyed || next >= items.size()) {
                    return false;
                }
                loadFrom(items, next);
                return true;
            });
            currentLoader = loader;
            loader.loadAd();
            return;
        }
        // As a request that finds no ad does, the failure comes after load returns (a list that
        // loads an ad while it lays out its rows may remove the row when it hears it).
        MAIN_HANDLER.post(() -> AdLoader.notifyLoadFailed(adListener, -1, "no ad source for position " + getPositionId()));
    }

    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        if (currentLoader == null || !currentLoader.isLoaded()) {
            AdLoader.notifyShowFailed(adListener, -1, "ad not loaded");
            return;
        }
        currentLoader.show(activity);
    }

    protected AdLoader getCurrentLoader() {
        return currentLoader != null && currentLoader.isLoaded() ? currentLoader : null;
    }

    public boolean isReady() {
        return currentLoader != null && currentLoader.isLoaded() && !currentLoader.isShown();
    }

    /**
     * Lets go of an ad already shown, so that the next show or getAdInfo finds none.
     */
    public void reset() {
        if (currentLoader != null && currentLoader.isShown()) {
            currentLoader.destroy();
            currentLoader = null;
        }
    }

    /**
     * Logs the request of this position's ad, before it loads.
     */
    public void reportLoad() {
        AdLogger.logEvent(TAG, "load " + getPositionId());
    }

    public void initialize() {
        reportLoad();
    }

    public void prepare() {
        reportLoad();
    }

    public void showIn(Activity activity) {
        show(activity);
    }

    /**
     * Logs that the page is about to show this position's ad.
     */
    public void prepareShow() {
        AdLogger.logEvent(TAG, "prepare show " + getPositionId());
    }

    /**
     * What the loaded ad earns, or null before an ad loaded.
     */
    public AdInfo getAdInfo() {
        if (currentLoader == null || !currentLoader.isLoaded()) {
            return null;
        }
        return new AdInfo(currentLoader.getEcpm(), currentLoader.isRewarded(), currentLoader.isReady());
    }

    public void destroy() {
        destroyed = true;
        if (currentLoader != null) {
            currentLoader.destroy();
            currentLoader = null;
        }
        adListener = null;
    }

    public static class AdInfo {

        private final double ecpm;
        private final boolean rewarded;
        private final boolean ready;

        public AdInfo(double ecpm, boolean rewarded, boolean ready) {
            this.ecpm = ecpm;
            this.rewarded = rewarded;
            this.ready = ready;
        }

        /**
         * Whether the ad is loaded and not shown yet.
         */
        public boolean isReady() {
            return ready;
        }

        public double getEcpm() {
            return ecpm;
        }

        public boolean isRewarded() {
            return rewarded;
        }

        public boolean isRewardVerified() {
            return rewarded;
        }
    }
}
