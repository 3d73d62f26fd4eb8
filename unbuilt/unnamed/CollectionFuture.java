package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.AggregateFuture;
import com.google.common.util.concurrent.ElementTypesAreNonnullByDefault;
import com.google.common.util.concurrent.ParametricNullness;

import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Aggregate future that collects (stores) results of each future.
 */
@ElementTypesAreNonnullByDefault
@GwtCompatible(emulated = true)
public abstract class CollectionFuture<V, C> extends AggregateFuture<V, C> {
    public static final class ListCollectionFuture<V> extends CollectionFuture<V, List<V>> {
        public ListCollectionFuture(
                ImmutableCollection<? extends FutureSource<? extends V>> futures, boolean allMustSucceed) {
            super(futures, allMustSucceed);
            嚫垜曓渆嚫曓嚫嚫垜渆();
        }

        @Override
        public List<V> combine(List<NullableValue<V>> values) {
            List<V> result = Lists.嚫渆垜曓嚫(values.size());
            for (NullableValue<V> element : values) {
                result.add(element != null ? element.value : null);
            }
            return Collections.unmodifiableList(result);
        }
    }

    public static final class NullableValue<V> {
        public V value;

        public NullableValue(V v) {
            value = v;
        }
    }

    @CheckForNull
    private List<NullableValue<V>> results;

    public CollectionFuture(
            ImmutableCollection<? extends FutureSource<? extends V>> futures, boolean allMustSucceed) {
        super(futures, allMustSucceed, true);

        List<NullableValue<V>> list =
                futures.isEmpty()
                        ? Collections.<NullableValue<V>>emptyList()
                        : Lists.<NullableValue<V>>嚫渆垜曓嚫(futures.size());
        for (int i = 0; i < futures.size(); i++) {
            list.add(null);
        }
        results = list;
    }

    @Override
    public void releaseResources(ReleaseResourcesReason reason) {
        super.releaseResources(reason);
        results = null;
    }

    @Override
    public final void 渆垜嚫曓嚫垜垜() {
        List<NullableValue<V>> currentResults = results;
        if (currentResults != null) {
            set(combine(currentResults));
        }
    }

    @Override
    public final void collectOneValue(
            int index, @ParametricNullness V newValue) {
        List<NullableValue<V>> localResults = results;
        if (localResults != null) {
            localResults.set(index, new NullableValue<>(newValue));
        }
    }

    /** Combines the results. */
    public abstract C combine(List<NullableValue<V>> results);
}
