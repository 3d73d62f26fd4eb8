package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Records the outcome of a slot's pick among cached loaders: the loader that shows keeps the
 * runner-up (or else the loader it replaced) as its fallback.
 */
public final class AdLoaderStats {

    private AdLoaderStats() {
    }

    public static void record(AdLoader shown, AdLoader replaced, AdLoader runnerUp) {
        if (shown == null) {
            return;
        }
        AdLoader fallback = runnerUp != null ? runnerUp : replaced;
        if (fallback != shown) {
            shown.setFallback(fallback);
        }
    }
}
