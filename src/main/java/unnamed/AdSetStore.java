package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdSetStore extends AdSelector {
    AdLoader getLoader(String key);

    void removeLoader(String key);

    boolean containsLoader(String key);

    void putLoader(String key, AdLoader adLoader);

    AdLoader getOrCreateLoader(String key, @Nullable AdLoader adLoader, boolean first, boolean second);

    AdLoader[] getLoaders(String key, @Nullable AdLoader adLoader, boolean flag);

    AdLoader pollLoader(String pollId, boolean replace);

    void replaceLoader(String keyId, AdLoader adLoader);

    java.util.Collection<? extends java.util.SortedSet<TimedAdLoader>> getAllLoaderSets();
}
