package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each step of an ad on to the position's own listener and to every listener added to it
 * (AdLoadController.addAdSlot). Failures reach an {@link AdCallback5} with their details, another
 * listener with its message.
 */
public abstract class AdCallback3 implements AdCallback5 {

    private final AdCallback6 callback;
    private final List<AdCallback6> listeners;
    private boolean cancelled;

    public AdCallback3(AdCallback6 callback, List<AdCallback6> listeners) {
        this.callback = callback;
        this.listeners = listeners;
    }

    /** Stops handing steps on (the position is released). */
    public void notifyCancel(Object reason) {
        cancelled = true;
    }

    private interface Step {
        void run(AdCallback6 listener);
    }

    private void each(Step step) {
        if (cancelled) {
            return;
        }
        List<AdCallback6> all = new ArrayList<>();
        if (callback != null) {
            all.add(callback);
        }
        if (listeners != null) {
            all.addAll(listeners);
        }
        for (AdCallback6 listener : all) {
            if (listener != null) {
                step.run(listener);
            }
        }
    }

    private void fail(AdError2 error, String msg) {
        each(l -> {
            if (l instanceof AdCallback5) {
                if (error != null) {
                    ((AdCallback5) l).onAdError(error);
                } else {
                    ((AdCallback5) l).onAdFailed(msg);
                }
            } else {
                l.onAdFailed(error != null ? error.getMessage() : msg);
            }
        });
    }

    @Override
    public void onAdRequest() {
        each(l -> {
            if (l instanceof AdCallback5) {
                ((AdCallback5) l).onAdRequest();
            }
        });
    }

    @Override
    public void onAdLoaded() {
        each(AdCallback6::onAdLoaded);
    }

    @Override
    public void onAdFailed() {
        fail(null, null);
    }

    @Override
    public void onAdFailed(String msg) {
        fail(null, msg);
    }

    @Override
    public void onAdFailed(AdError2 error) {
        fail(error, null);
    }

    @Override
    public void onAdError(AdError2 error) {
        fail(error, null);
    }

    public void onFailure(AdError2 error) {
        fail(error, null);
    }

    @Override
    public void onError(AdError2 error) {
        fail(error, null);
    }

    @Override
    public void onAdShowFailed() {
        each(AdCallback6::onAdShowFailed);
    }

    @Override
    public void onAdShowFailed(AdError error) {
        each(l -> l.onAdShowFailed(error));
    }

    @Override
    public void onAdFinished() {
        each(AdCallback6::onAdFinished);
    }

    @Override
    public void onAdShow() {
        each(AdCallback6::onAdShow);
    }

    @Override
    public void onAdShowed() {
        each(AdCallback6::onAdShowed);
    }

    @Override
    public void onShow() {
        each(AdCallback6::onShow);
    }

    @Override
    public void onAdPresent() {
        each(AdCallback6::onAdPresent);
    }

    @Override
    public void onExposed() {
        each(AdCallback6::onExposed);
    }

    @Override
    public void onExposure() {
        each(AdCallback6::onExposure);
    }

    @Override
    public void onAdClicked() {
        each(AdCallback6::onAdClicked);
    }

    @Override
    public void onAdClosed() {
        each(AdCallback6::onAdClosed);
    }

    @Override
    public void onClose() {
        each(AdCallback6::onClose);
    }

    @Override
    public void handleClose() {
        each(AdCallback6::handleClose);
    }

    @Override
    public void onAdDismissed() {
        each(AdCallback6::onAdDismissed);
    }

    @Override
    public void onPageDismiss() {
        each(AdCallback6::onPageDismiss);
    }

    @Override
    public void onSkip() {
        each(AdCallback6::onSkip);
    }

    @Override
    public void onSkippedVideo() {
        each(AdCallback6::onSkippedVideo);
    }

    @Override
    public void onComplete() {
        each(AdCallback6::onComplete);
    }

    @Override
    public void onVideoComplete() {
        each(AdCallback6::onVideoComplete);
    }

    @Override
    public void onVideoCompleted() {
        each(AdCallback6::onVideoCompleted);
    }

    @Override
    public void onVideoFinished() {
        each(AdCallback6::onVideoFinished);
    }

    @Override
    public void onVideoPlayEnd() {
        each(AdCallback6::onVideoPlayEnd);
    }

    @Override
    public void onVideoStarted() {
        each(AdCallback6::onVideoStarted);
    }

    @Override
    public void onVideoPlayStart() {
        each(AdCallback6::onVideoPlayStart);
    }

    @Override
    public void onRewardVerify() {
        each(AdCallback6::onRewardVerify);
    }

    @Override
    public void onRewardGranted(RewardGrantInfo info) {
        each(l -> {
            if (l instanceof AdCallback5) {
                ((AdCallback5) l).onRewardGranted(info);
            }
        });
    }
}
