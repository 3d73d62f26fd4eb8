package unnamed;

/**
 * The listener that an ad position (AdLoadController) and its loaders tell each step of one ad.
 * The loaders call a step by several names; each does nothing unless the listener overrides it.
 */
public interface AdCallback6 {

    default void onAdLoaded() {
    }

    default void onAdFailed() {
    }

    /** A failure with its message; a listener that follows only {@link #onAdFailed()} hears it there. */
    default void onAdFailed(String msg) {
        onAdFailed();
    }

    default void onAdShowFailed() {
    }

    default void onAdShowFailed(AdError error) {
        onAdShowFailed();
    }

    default void onAdFinished() {
    }

    /** The first commit's loaders call the show by this name; a listener that follows only {@link #onAdShowed()} hears it there. */
    default void onAdShow() {
        onAdShowed();
    }

    default void onAdShowed() {
    }

    default void onShow() {
    }

    default void onAdPresent() {
    }

    default void onExposed() {
    }

    /** The GDT interstitial loaders' name for the show; a listener that follows only {@link #onAdShowed()} hears it there. */
    default void onExposure() {
        onAdShowed();
    }

    default void onAdClicked() {
    }

    default void onAdClosed() {
    }

    default void onClose() {
    }

    default void handleClose() {
    }

    default void onAdDismissed() {
    }

    default void onPageDismiss() {
    }

    default void onSkip() {
    }

    default void onSkippedVideo() {
    }

    default void onComplete() {
    }

    default void onVideoComplete() {
    }

    default void onVideoCompleted() {
    }

    default void onVideoFinished() {
    }

    default void onVideoPlayEnd() {
    }

    /** The Kuaishou video loaders tell their show by these names; a listener that follows only {@link #onAdShowed()} hears it there. */
    default void onVideoStarted() {
        onAdShowed();
    }

    default void onVideoPlayStart() {
        onAdShowed();
    }

    default void onRewardVerify() {
    }
}
