package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The pool of loaders kept by key for high-price positions ({@link AdLoaderCache}). */
public interface AdKeyStore {

    AdLoader getLoader(String key, String loaderId, int weight);

    void clearLoaders(String key);

    String dumpLoaders(String key);

    void requestPositionAd(int position);

    void putLoader(String key, AdLoader loader);

    boolean hasLoader(String key);

    AdLoader acquireCachedLoader(String key, boolean prefetch);

    AdLoader acquireUncachedLoader(String key);

    Set<TimedAdLoader> getLoaderEntries(String key, boolean reuse);

    Set<TimedAdLoader> getLoaderSet(String key);

    int getLoaderCount(String key, boolean reuse);

    void addLoaderEntries(String key, AdSelector selector);

    Collection<? extends SortedSet<TimedAdLoader>> getAllLoaderSets();

    AdLoader[] acquireAllLoaders(String key, @Nullable AdLoader loader, boolean reuse);

    void releaseLoader(String key, AdLoader loader);

    AdLoader acquireLoaderFor(String key, @Nullable AdLoader loader, boolean reuse, boolean prefetch);

    void recycleLoader(String key, AdLoader loader);
}
