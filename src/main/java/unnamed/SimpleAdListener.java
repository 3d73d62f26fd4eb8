package unnamed;

/**
 * An ad's events, each a no-op until a page overrides it.
 */
public abstract class SimpleAdListener {

    public void onAdLoaded() {
    }

    public void onAdFailed(String msg) {
    }

    public void onAdLoadError(AdError error) {
    }

    public void onAdShowed() {
    }

    public void onAdShown() {
    }

    public void onAdShowFailed(AdErrorInfo info) {
    }

    public void onVideoFinished() {
    }

    public void onAdExposure() {
    }

    public void onSkippedVideo() {
    }

    public void onAdSkipped() {
    }

    public void onAdClosed() {
    }
}
