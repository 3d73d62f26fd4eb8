/*
 * A skeletal cache base in which most single-key operations throw UnsupportedOperationException,
 * while the bulk operations loop over them: getAllPresent calls getIfPresent,
 * invalidateAll(Iterable) calls invalidate, and putAll calls put. A subclass that overrides the
 * single-key methods therefore gets working bulk methods. The nested StatsCounter interface and
 * its LongAddable-based implementation accumulate hit, miss, load and eviction counts and freeze
 * them into a CacheStats snapshot.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.cache.ElementTypesAreNonnullByDefault;
import com.google.common.cache.LongAddables;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;

@ElementTypesAreNonnullByDefault
@GwtCompatible
public abstract class AbstractCache<K, V> implements Cache2<K, V> {
  /**
   * The default throws, so calling asMap on a subclass that does not override it fails at runtime.
   */
  @Override
  public ConcurrentMap<K, V> asMap() {
    throw new UnsupportedOperationException();
  }

  @Override
  public V get(K key, Callable<? extends V> loader) throws ExecutionException {
    throw new UnsupportedOperationException();
  }

  @Override
  public ImmutableMap<K, V> getAllPresent(Iterable<?> keys) {
    Map<K, V> result = Maps.嚫嚫嚫嚫曓嚫嚫嚫嚫嚫();
    for (Object key : keys) {
      // The containsKey check skips keys already fetched, so each distinct present key is looked
      // up once; a missing key is not recorded, so if it repeats it is looked up again.
      if (!result.containsKey(key)) {
        // The unchecked cast is only stored after getIfPresent returns a non-null value for that
        // key.
        @SuppressWarnings("unchecked")
        K castKey = (K) key;
        V value = getIfPresent(key);
        if (value != null) {
          result.put(castKey, value);
        }
      }
    }
    // The returned copy is immutable; an empty keys iterable gives an empty map.
    return ImmutableMap.copyOf(result);
  }

  @Override
  public void invalidate(Object key) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void invalidateAll(Iterable<?> keys) {
    // With the default invalidate, the first key throws; an empty iterable does nothing.
    for (Object key : keys) {
      invalidate(key);
    }
  }

  @Override
  public void put(K key, V value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void putAll(Map<? extends K, ? extends V> m) {
    for (Map.Entry<? extends K, ? extends V> entry : m.entrySet()) {
      put(entry.getKey(), entry.getValue());
    }
  }

  @Override
  public long size() {
    throw new UnsupportedOperationException();
  }

  @Override
  public CacheStats stats() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void invalidateAll() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void cleanUp() {}

  public interface StatsCounter {

    void recordHits(int count);

    void recordMisses();

    void recordLoadSuccess(long loadTime);

    void recordLoadException(long loadTime);

    void recordEvictions(int evictionCount);

    CacheStats snapshot();
  }

  /**
   * Each counter is a separate LongAddable, and snapshot reads the sums one at a time, so
   * concurrent updates can leave the snapshot's counts mutually inconsistent.
   */
  public static final class ErrorListener implements StatsCounter {
    private final LongAddable hitCount = LongAddables.create();
    private final LongAddable evictionCount = LongAddables.create();
    private final LongAddable loadSuccessCount = LongAddables.create();
    private final LongAddable loadExceptionCount = LongAddables.create();
    private final LongAddable totalLoadTime = LongAddables.create();
    private final LongAddable missCount = LongAddables.create();

    @Override
    public void recordHits(int count) {
      hitCount.add(count);
    }

    @Override
    public void recordMisses() {
      missCount.increment();
    }

    @Override
    public void recordLoadSuccess(long loadTime) {
      loadSuccessCount.increment();
      // Successful and failed loads both add to totalLoadTime.
      totalLoadTime.add(loadTime);
    }

    @Override
    public void recordLoadException(long loadTime) {
      loadExceptionCount.increment();
      totalLoadTime.add(loadTime);
    }

    @Override
    public void recordEvictions(int evictionCount) {
      this.evictionCount.add(evictionCount);
    }

    @Override
    public CacheStats snapshot() {
      return new CacheStats(
          nonNegative(hitCount.sum()),
          nonNegative(missCount.sum()),
          nonNegative(loadSuccessCount.sum()),
          nonNegative(loadExceptionCount.sum()),
          nonNegative(totalLoadTime.sum()),
          nonNegative(evictionCount.sum()));
    }

    /**
     * Adds the other counter's snapshot into this one; for example, a local hitCount of 3 plus
     * another's 5 gives 8.
     */
    public void incrementBy(StatsCounter other) {
      CacheStats otherStats = other.snapshot();
      hitCount.add(otherStats.hitCount());
      evictionCount.add(otherStats.evictionCount());
      loadSuccessCount.add(otherStats.loadSuccessCount());
      loadExceptionCount.add(otherStats.loadExceptionCount());
      totalLoadTime.add(otherStats.totalLoadTime());
      missCount.add(otherStats.missCount());
    }

    // An overflowed (negative) sum saturates to Long.MAX_VALUE.
    private static long nonNegative(long value) {
      return (value < 0) ? Long.MAX_VALUE : value;
    }
  }
}
