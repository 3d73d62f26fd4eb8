package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import unnamed.AdCallback6;
import unnamed.AdConfig2;
import unnamed.AdContainer;
import unnamed.AdError;
import unnamed.AdErrorInfo;
import unnamed.AdOptions;
import unnamed.SimpleAdListener;

/**
 * Loads and shows one ad from one ad source (one platform's code id) and tells the position's
 * listener each step, under every name the app's listeners use for it.
 */
public abstract class AdLoader extends AdLoaderState {

    protected final Context context;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected final AdOptions adOptions;
    protected SimpleAdListener adListener;
    private LoadFailureHandler loadFailureHandler;
    private boolean loaded;
    private boolean shown;
    private boolean rewarded;
    protected double ecpm;

    public AdLoader(Context context, PositionConfigBean.PositionConfigItem positionConfigItem, AdOptions adOptions, SimpleAdListener adListener) {
        this.context = context;
        this.positionConfigItem = positionConfigItem;
        this.adOptions = adOptions;
        this.adListener = adListener;
    }

    /**
     * A loader of the ad core (AdLoadController's sources): made with its ad source, the position's
     * listener and container and the position id rather than an app listener.
     */
    public AdLoader(Context context, AdConfig2 adConfig2, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback6 callback, AdContainer adContainer, String positionId) {
        this(context, positionConfigItem, null, null);
        this.adConfig2 = adConfig2;
        this.callback = callback;
        this.adContainer = adContainer;
        this.positionId = positionId;
    }

    @Override
    public PositionConfigBean.PositionConfigItem getPositionConfigItem() {
        return positionConfigItem;
    }

    /** The kind of ad this source loads: the kind its position config names, unless the source says. */
    public AdSourceType getAdSourceType() {
        return AdSourceType.of(positionConfigItem.getAdPositionType());
    }

    public abstract void loadAd();

    /** Shows the loaded ad; an ad source of the first commit does it in its showAd. */
    protected void doShow(Activity activity) {
        showAd(activity);
    }

    public void show(Activity activity) {
        if (!loaded || shown) {
            notifyShowFailed(-1, shown ? "ad already shown" : "ad not loaded");
            return;
        }
        doShow(activity);
    }

    public void destroy() {
        adListener = null;
    }

    /**
     * Who may take a load failure first (to try the position's next source) before the listener
     * hears of it.
     */
    public void setLoadFailureHandler(LoadFailureHandler loadFailureHandler) {
        this.loadFailureHandler = loadFailureHandler;
    }

    public String getCodeId() {
        return positionConfigItem.getAdId();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public double getEcpm() {
        return ecpm;
    }

    protected void notifyLoaded() {
        loaded = true;
        markLoadResult(true);
        if (getSlot() instanceof unnamed.BaseAdSlot) {
            // a position's chain holds it: it picks the ad and tells the listener
            ((unnamed.BaseAdSlot) getSlot()).postActivateLoader(this);
        } else if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    protected void notifyLoadFailed(int code, String message) {
        markLoadResult(false);
        if (loadFailureHandler != null && loadFailureHandler.onLoadFailed(this, code, message)) {
            return;
        }
        if (getSlot() instanceof unnamed.BaseAdSlot) {
            // the chain goes on to its next source, and tells the listener once none is left
            ((unnamed.BaseAdSlot) getSlot()).postActivateLoader(this);
            return;
        }
        notifyLoadFailed(adListener, code, message);
    }

    public static void notifyLoadFailed(SimpleAdListener listener, int code, String message) {
        if (listener == null) {
            return;
        }
        listener.onAdFailed(message);
        AdError error = new AdError(code, message);
        listener.onAdError(error);
        listener.onAdLoadError(error);
    }

    protected void notifyShown() {
        shown = true;
        SimpleAdListener listener = adListener;
        if (listener == null) {
            return;
        }
        listener.onAdShowed();
        listener.onAdShown();
        listener.onAdExposed();
        listener.onAdExposure();
    }

    protected void notifyShowFailed(int code, String message) {
        notifyShowFailed(adListener, code, message);
    }

    public static void notifyShowFailed(SimpleAdListener listener, int code, String message) {
        if (listener == null) {
            return;
        }
        AdErrorInfo info = new AdErrorInfo(code, message);
        listener.onAdShowFailed();
        listener.onAdShowFailed(info);
        listener.onAdShowError(info);
        listener.onAdShowFailed(new AdError(code, message));
    }

    protected void notifyClicked() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    protected void notifyVideoFinished() {
        SimpleAdListener listener = adListener;
        if (listener == null) {
            return;
        }
        listener.onVideoFinished();
        listener.onVideoFinish();
        listener.onVideoComplete();
        listener.onAdVideoFinished();
        listener.onVideoCompleted();
        listener.onAdComplete();
    }

    protected void notifyRewarded() {
        rewarded = true;
        SimpleAdListener listener = adListener;
        if (listener == null) {
            return;
        }
        listener.onRewardFinish();
        listener.onReward();
        listener.onRewardVerified();
        listener.onStimulateSuccess();
        listener.onAdPass();
    }

    protected void notifySkipped() {
        SimpleAdListener listener = adListener;
        if (listener == null) {
            return;
        }
        listener.onSkippedVideo();
        listener.onAdSkipped();
    }

    protected void notifyClosed() {
        closed = true;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    public interface LoadFailureHandler {
        /**
         * @return true when the failure is taken care of and the listener is not to hear of it
         */
        boolean onLoadFailed(AdLoader loader, int code, String message);
    }

    // (h5) AdManager keeps a closed loader out of the idle ones
    private boolean closed;

    /** The loader's ad was shown and closed. */
    public boolean isClosed() {
        return closed;
    }

    /** What this loader's ad came to (AdLoadController.getLoadedInfo). */
    public unnamed.AdResult getResult() {
        return new unnamed.AdResult(this);
    }
}
