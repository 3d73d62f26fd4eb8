package unnamed;

/**
 * An ad's events, each a no-op until a page overrides it.
 */
public abstract class SimpleAdListener {

    public void onAdLoaded() {
    }

    public void onAdFailed(String msg) {
    }

    public void onAdShowed() {
    }

    public void onAdShown() {
    }

    public void onAdShowFailed(AdErrorInfo info) {
    }

    public void onVideoFinished() {
    }

    public void onSkippedVideo() {
    }

    public void onAdClosed() {
    }
}
