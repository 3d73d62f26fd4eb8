package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * How an ad slot treats the loader it is about to show when a cached one could take its place.
 */
public final class LoaderPolicy {

    private LoaderPolicy() {
    }

    /** A preloaded loader is replaced only by a cached loader that matches it strictly. */
    public static boolean matchesStrictly(AdLoader loader) {
        return loader != null && loader.isPreloaded();
    }

    /** A loader whose ad was used already may not be shown again: its show fails and is reported. */
    public static boolean isRestricted(AdLoader loader) {
        return loader != null && loader.isConsumed();
    }
}
