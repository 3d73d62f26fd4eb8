package unnamed;

/**
 * What {@link AdLoadController} tells its owner ({@link AdManager2}) at each step of an ad.
 */
public interface AdCallback2 extends AdCallback6 {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdShowFailed();

    void onAdShowFailed(AdError error);

    void onAdFinished();

    void onAdClosed();
}
