package unnamed;

/**
 * Told when an ad position (AdLoadController) has its ad from the cache.
 */
public interface AdLoadListener {

    void onAdLoaded();
}
