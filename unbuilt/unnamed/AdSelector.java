package unnamed;

import java.util.Set;

/** Hands out the loaders that a store keeps under a key (AdSetStore, DefaultPolicy). */
public interface AdSelector {

    Set<TimedAdLoader> getAllLoaders(String key);

    default Set<TimedAdLoader> select(String key) {
        return getAllLoaders(key);
    }
}
