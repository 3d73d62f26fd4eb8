package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The pool of loaders kept by key with the scene and position they were loaded for ({@link DefaultPolicy}). */
public interface AdPolicy extends AdSelector {

    void addLoader3(String slotId, AdLoader loader);

    void removeLoaders(String slotId);

    void replaceLoader(String slotId, AdLoader loader);

    AdLoader buildLoader(String tag, @Nullable String module, @Nullable String position, boolean cacheable);

    boolean hasLoader(String tag, @Nullable String module, @Nullable String position);

    Set<TimedAdLoader> getLoaders(String tag, boolean accept);

    boolean containsLoader(String slotId, String adTag);

    void putLoaderFrom(String key, AdSelector otherPolice);

    Collection<? extends SortedSet<TimedAdLoader>> getAllLoaderSets();

    AdLoader[] createLoaders(String slotId, @Nullable String scene, @Nullable String position, @Nullable AdLoader scene2, boolean strategyType);

    AdLoader createSimpleLoader(String tag, @Nullable String module, @Nullable String position);

    AdLoader createLoaderWithFlags(String tag, @Nullable String module, @Nullable String position, @Nullable AdLoader force, boolean b, boolean cacheable);
}
