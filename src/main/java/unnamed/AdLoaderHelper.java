package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** What the ad core's pools and waterfall ask of one loader's state before they hand it on. */
public final class AdLoaderHelper {

    private AdLoaderHelper() {
    }

    /** A loader that is showing or was used already: a position that asks for its own ad passes over it. */
    public static boolean isSkippable(AdLoader loader) {
        return loader.isShowing() || loader.isConsumed();
    }

    /** The waterfall reports a failure for a loader that it may not show and has nothing to put in its place. */
    public static boolean shouldReportFailure(AdLoader loader) {
        return isSkippable(loader);
    }

    /** A loader still loading keeps its place: the pools do not swap a cached ad in for it. */
    public static boolean isCoolingDown(AdLoader loader) {
        return loader.isLoading();
    }

    /** A loader that came from a pool prefers the pools' ads to a new load. */
    public static boolean isPreferCache(AdLoader loader) {
        return loader.isCached();
    }
}
