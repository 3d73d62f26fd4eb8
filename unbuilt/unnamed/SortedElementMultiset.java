package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;

import java.util.SortedSet;

@ElementTypesAreNonnullByDefault
@GwtIncompatible
public interface SortedElementMultiset<E> extends Multiset<E> {
    SortedSet<E> elementSet();
}
