package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * A map that also offers an inverse view with keys and values swapped.
 */
@GwtCompatible
public interface BidirectionalMap<K, V> extends Map<K, V> {
    @CanIgnoreReturnValue
    @CheckForNull
    @Override
    V put(K key, V value);

    @Override
    void putAll(Map<? extends K, ? extends V> map);

    Set<V> valueSet();

    @Override
    Collection values();

    @CanIgnoreReturnValue
    @CheckForNull
    V forcePut(K key, V value);

    /**
     * Returns the view of this map with keys and values swapped.
     */
    BidirectionalMap<V, K> inverse();
}
