package unnamed;

/**
 * The app's ad listener: each step of an ad (loaded, shown, video finished, reward, closed...)
 * with nothing done by default; a screen overrides the steps it follows. Several steps go by more
 * than one name, as the app's screens call them; the ad loader tells each name.
 */
public abstract class SimpleAdListener {

    public void onAdLoaded() {
    }

    public void onAdFailed(String msg) {
    }

    public void onAdError(AdError error) {
    }

    public void onAdLoadError(AdError error) {
    }

    public void onAdShowed() {
    }

    public void onAdShown() {
    }

    public void onAdExposed() {
    }

    public void onAdExposure() {
    }

    public void onAdShowFailed() {
    }

    public void onAdShowFailed(AdErrorInfo info) {
    }

    public void onAdShowFailed(AdError error) {
    }

    public void onAdShowError(AdErrorInfo info) {
    }

    public void onAdClicked() {
    }

    public void onVideoFinished() {
    }

    public void onVideoFinish() {
    }

    public void onVideoComplete() {
    }

    public void onAdVideoFinished() {
    }

    public void onVideoCompleted() {
    }

    public void onAdComplete() {
    }

    public void onRewardFinish() {
    }

    public void onReward() {
    }

    public void onRewardVerified() {
    }

    public void onStimulateSuccess() {
    }

    public void onAdPass() {
    }

    public void onSkippedVideo() {
    }

    public void onAdSkipped() {
    }

    public void onAdClosed() {
    }
}
