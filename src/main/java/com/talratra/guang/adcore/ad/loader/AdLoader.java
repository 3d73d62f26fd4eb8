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
    protected boolean loaded;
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
        this.callback = callback == null ? null : new StateCallback(callback);
        this.adContainer = adContainer;
        this.positionId = positionId;
    }

    /** Bound again for a show: the listener it is given hears each step through the loader's state. */
    @Override
    public AdLoader init(Context context, unnamed.AdLoadController controller, AdContainer container, String positionId, unnamed.AdCallback5 listener) {
        super.init(context, controller, container, positionId, listener);
        this.callback = listener == null ? null : new StateCallback(listener);
        return this;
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
        if (!handedToChain() && adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Hands the load's result to the position's chain that holds this loader, if one does: the
     * chain picks the ad to show (or goes on to its next source) and tells the listener itself.
     */
    private boolean handedToChain() {
        if (getSlot() instanceof unnamed.BaseAdSlot) {
            ((unnamed.BaseAdSlot) getSlot()).postActivateLoader(this);
            return true;
        }
        return false;
    }

    protected void notifyLoadFailed(int code, String message) {
        markLoadResult(false);
        if (handedToChain()) {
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

    /**
     * The listener an ad core loader calls (its callback): keeps the loader's state (loaded, shown,
     * closed, rewarded) as the SDK's loader does, then hands each step on to the position's listener.
     */
    private final class StateCallback implements unnamed.AdCallback5 {

        private final AdCallback6 target;

        StateCallback(AdCallback6 target) {
            this.target = target;
        }

        private unnamed.AdCallback5 full() {
            return target instanceof unnamed.AdCallback5 ? (unnamed.AdCallback5) target : null;
        }

        @Override public void onAdLoaded() { loaded = true; markLoadResult(true); if (!handedToChain()) target.onAdLoaded(); }
        @Override public void onAdFailed() { markLoadResult(false); if (!handedToChain()) target.onAdFailed(); }
        @Override public void onAdFailed(String msg) { markLoadResult(false); if (!handedToChain()) target.onAdFailed(msg); }
        @Override public void onAdShowFailed() { target.onAdShowFailed(); }
        @Override public void onAdShowFailed(AdError error) { target.onAdShowFailed(error); }
        @Override public void onAdFinished() { target.onAdFinished(); }
        @Override public void onAdShow() { shown = true; target.onAdShow(); }
        @Override public void onAdShowed() { shown = true; target.onAdShowed(); }
        @Override public void onShow() { shown = true; target.onShow(); }
        @Override public void onAdPresent() { shown = true; target.onAdPresent(); }
        @Override public void onExposed() { shown = true; target.onExposed(); }
        @Override public void onExposure() { shown = true; target.onExposure(); }
        @Override public void onAdClicked() { target.onAdClicked(); }
        @Override public void onAdClosed() { closed = true; target.onAdClosed(); }
        @Override public void onClose() { closed = true; target.onClose(); }
        @Override public void handleClose() { target.handleClose(); }
        @Override public void onAdDismissed() { closed = true; target.onAdDismissed(); }
        @Override public void onPageDismiss() { target.onPageDismiss(); }
        @Override public void onSkip() { target.onSkip(); }
        @Override public void onSkippedVideo() { target.onSkippedVideo(); }
        @Override public void onComplete() { target.onComplete(); }
        @Override public void onVideoComplete() { target.onVideoComplete(); }
        @Override public void onVideoCompleted() { target.onVideoCompleted(); }
        @Override public void onVideoFinished() { target.onVideoFinished(); }
        @Override public void onVideoPlayEnd() { target.onVideoPlayEnd(); }
        @Override public void onVideoStarted() { shown = true; target.onVideoStarted(); }
        @Override public void onVideoPlayStart() { shown = true; target.onVideoPlayStart(); }
        @Override public void onRewardVerify() { rewarded = true; target.onRewardVerify(); }

        @Override public void onAdRequest() { if (full() != null) full().onAdRequest(); }
        @Override public void onAdError(unnamed.AdError2 error) { markLoadResult(false); if (!handedToChain() && full() != null) full().onAdError(error); }
        @Override public void onAdFailed(unnamed.AdError2 error) { markLoadResult(false); if (!handedToChain() && full() != null) full().onAdFailed(error); }
        @Override public void onError(AdError error) { if (full() != null) full().onError(error); }
        @Override public void onError(unnamed.AdError2 error) { if (full() != null) full().onError(error); }
        @Override public void onRewardGranted(unnamed.RewardGrantInfo info) { rewarded = true; if (full() != null) full().onRewardGranted(info); }
    }
}
