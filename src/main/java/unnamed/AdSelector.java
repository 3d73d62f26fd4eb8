package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;

/**
 * A pool of loaders by key that a position (AdLoadController.getSelector) loads through and records into, and that
 * another pool can copy from (AdSetStore, AdPolicy).
 */
public interface AdSelector {

    Set<TimedAdLoader> getAllLoaders(String key);

    default Set<TimedAdLoader> select(String key) {
        return getAllLoaders(key);
    }

    /** The pool's loader under the key for the placement, in the given state (AdManager.findLoader). */
    AdLoader createLoader(String key, String placementId, int state);

    void putLoader(String key, AdLoader loader);
}
