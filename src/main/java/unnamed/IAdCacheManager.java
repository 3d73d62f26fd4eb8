package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The pool of loaders kept by key that {@link AdCacheManager2} keeps (the ad core's video-ad pool). */
public interface IAdCacheManager {

    AdLoader getLoader(String key, String type, int boost);

    void unregisterLoader(String key, AdLoader loader);

    Set<TimedAdLoader> fetchEntries(String key, boolean useOld);

    boolean containsLoader(String key, boolean useOld);

    AdLoader getCachedLoader(String key);

    Set<TimedAdLoader> getLoaderSet(String key);

    int getLoaderCount(String key, boolean useOld);

    void removeKey(String key);

    void putEntries(String key, AdSelector selector);

    void registerLoader(String key, AdLoader loader);

    Collection<? extends SortedSet<TimedAdLoader>> getAllLoaderSets();

    AdLoader createLoader(String key);

    AdLoader obtainLoader(String key, @Nullable AdLoader owner, boolean force);

    AdLoader[] obtainLoaders(String key, @Nullable AdLoader owner, boolean force);

    void putLoader(String key, AdLoader loader);
}
