package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The {@link AdSetStore} that {@link AdManager} keeps: loaders by key, taken through {@link AdManager}'s pool logic. */
public final class SetKeyStore extends AdManager implements AdSetStore {

    public SetKeyStore() {
    }

    public SetKeyStore(String tag, boolean keepAll) {
        super(tag);
        disabled = keepAll;
    }

    @Override
    public AdLoader getLoader(String key) {
        return acquireLoader(AdRequest4.InstanceHolder.newBuilder(key).setConsume(true).build());
    }

    @Override
    public void removeLoader(String key) {
        clearKey(key);
    }

    @Override
    public boolean containsLoader(String key) {
        return hasLoaderForKey(key);
    }

    @Override
    public void putLoader(String key, AdLoader adLoader) {
        addLoader(key, adLoader);
    }

    @Override
    public AdLoader getOrCreateLoader(String key, @Nullable AdLoader adLoader, boolean first, boolean second) {
        return acquireLoader(AdRequest4.InstanceHolder.newBuilder(key).setConsume(true).setOwner(adLoader)
                .setForce(first).setMultiple(second).build());
    }

    @Override
    public AdLoader[] getLoaders(String key, @Nullable AdLoader adLoader, boolean flag) {
        return acquireLoaders(AdRequest4.InstanceHolder.newBuilder(key).setConsume(true).setOwner(adLoader)
                .setForce(flag).setMultiple(true).build());
    }

    @Override
    public AdLoader pollLoader(String pollId, boolean replace) {
        return acquireLoader(AdRequest4.InstanceHolder.newBuilder(pollId).setConsume(true).setMultiple(replace).build());
    }

    @Override
    public void replaceLoader(String keyId, AdLoader adLoader) {
        adLoader.release();
        addLoader(keyId, adLoader);
    }

    @Override
    public AdLoader createLoader(String key, String placementId, int state) {
        return findLoader(key, placementId, state);
    }

    @Override
    public Set<TimedAdLoader> getAllLoaders(String key) {
        return getSet(key);
    }

    @Override
    public Collection<? extends SortedSet<TimedAdLoader>> getAllLoaderSets() {
        return getAllSets();
    }
}
