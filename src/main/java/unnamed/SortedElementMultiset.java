package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.Multiset;

import java.util.SortedSet;

@GwtIncompatible
public interface SortedElementMultiset<E> extends Multiset<E> {
    SortedSet<E> elementSet();
}
