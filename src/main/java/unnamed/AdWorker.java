package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Loads and shows the ad of one of the app's ad positions through the ad core, as the second
 * shell's AdManager2 does: an {@link AdLoadController} for the position (its config fetched,
 * cached or preset, its sources tried in the chain it builds), with the options' container as the
 * controller's container. The listener hears each step the controller tells, under every name the
 * app's listeners use for it.
 */
public class AdWorker {

    private static final String TAG = "AdWorker";

    protected final Context context;
    protected final AdConfig adConfig;
    protected AdOptions adOptions;
    protected SimpleAdListener adListener;
    private AdLoadController controller;
    private AdContainer container;
    private boolean loaded;
    private boolean shown;
    private boolean rewarded;
    private boolean destroyed;

    public AdWorker(Context context, AdConfig adConfig, AdOptions adOptions, SimpleAdListener adListener) {
        this.context = context;
        this.adConfig = adConfig;
        this.adOptions = adOptions;
        this.adListener = adListener;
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
        if (adOptions != null && adOptions.getContainer() != null) {
            container = new AdContainer();
            container.setContainer(adOptions.getContainer());
            container.setAdViewFactory(adOptions.getAdViewFactory());
        }
        loaded = false;
        shown = false;
        rewarded = false;
        controller = new AdLoadController(context, new AdRequest(getPositionId()), container, new ListenerCallback());
        controller.initAdCache();
    }

    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        if (controller == null || !loaded || shown) {
            AdLoader.notifyShowFailed(adListener, -1, shown ? "ad already shown" : "ad not loaded");
            return;
        }
        controller.startDefaultLoad(activity, container);
    }

    /** The position controller's current source, once an ad loaded. */
    protected AdLoader getCurrentLoader() {
        return controller == null || !loaded ? null : controller.getCurrentLoader();
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    /**
     * Lets go of an ad already shown, so that the next show or getAdInfo finds none.
     */
    public void reset() {
        if (shown) {
            controller = null;
            loaded = false;
            shown = false;
            rewarded = false;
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
        if (controller == null || !loaded) {
            return null;
        }
        AdLoader loader = getCurrentLoader();
        return new AdInfo(loader == null ? 0 : loader.getEcpm(), rewarded, isReady());
    }

    public void destroy() {
        destroyed = true;
        controller = null;
        adListener = null;
    }

    /** Tells the worker's listener each step the position's controller tells, under each of its names. */
    private class ListenerCallback extends AdCallback2 {

        private boolean isGone() {
            return destroyed || adListener == null;
        }

        @Override
        public void onAdLoaded() {
            loaded = true;
            if (!isGone()) {
                adListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (!isGone()) {
                AdLoader.notifyLoadFailed(adListener, -1, msg);
            }
        }

        @Override
        public void onAdShowed() {
            shown = true;
            if (isGone()) {
                return;
            }
            adListener.onAdShowed();
            adListener.onAdShown();
            adListener.onAdExposed();
            adListener.onAdExposure();
        }

        @Override
        public void onAdShowFailed() {
            onAdShowFailed(new AdError(-1, "ad show failed"));
        }

        @Override
        public void onAdShowFailed(AdError error) {
            if (!isGone()) {
                AdLoader.notifyShowFailed(adListener, error == null ? -1 : error.getCode(), error == null ? null : error.getMessage());
            }
        }

        @Override
        public void onAdClicked() {
            if (!isGone()) {
                adListener.onAdClicked();
            }
        }

        @Override
        public void onVideoFinished() {
            if (isGone()) {
                return;
            }
            adListener.onVideoFinished();
            adListener.onVideoFinish();
            adListener.onVideoComplete();
            adListener.onAdVideoFinished();
            adListener.onVideoCompleted();
            adListener.onAdComplete();
        }

        @Override
        public void onVideoComplete() {
            onVideoFinished();
        }

        @Override
        public void onRewardVerify() {
            rewarded = true;
            if (isGone()) {
                return;
            }
            adListener.onRewardFinish();
            adListener.onReward();
            adListener.onRewardVerified();
            adListener.onStimulateSuccess();
            adListener.onAdPass();
        }

        @Override
        public void onSkippedVideo() {
            if (!isGone()) {
                adListener.onSkippedVideo();
                adListener.onAdSkipped();
            }
        }

        @Override
        public void onSkip() {
            onSkippedVideo();
        }

        @Override
        public void onAdClosed() {
            if (!isGone()) {
                adListener.onAdClosed();
            }
        }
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
