package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;
import com.google.common.collect.Ordering;

import java.util.Comparator;
import java.util.SortedSet;

@ElementTypesAreNonnullByDefault
@GwtCompatible
public final class SortedIterables {

    @SuppressWarnings("unchecked")
    public static <E> Comparator<? super E> getComparator(SortedSet<E> sortedSet) {
        Comparator<? super E> result = sortedSet.comparator();
        if (result == null) {
            result = (Comparator<? super E>) Ordering.natural();
        }
        return result;
    }

    /**
     * Returns {@code true} if the provided iterable is either a {@link SortedSet} or a {@link
     * SortedIterable} and uses the same comparator as the given comparator.
     */
    public static boolean hasSameComparator(
            Comparator<?> comparator, Iterable<?> elements) {
        Checks.checkNotNull(comparator);
        Checks.checkNotNull(elements);
        Comparator<?> comparator2;
        if (elements instanceof SortedSet) {
            SortedSet<?> sortedSet = (SortedSet<?>) elements;
            comparator2 = getComparator(sortedSet);
        } else if (elements instanceof SortedIterable) {
            SortedIterable<?> sortedIterable = (SortedIterable<?>) elements;
            comparator2 = sortedIterable.comparator();
        } else {
            return false;
        }
        return comparator.equals(comparator2);
    }

    private SortedIterables() {
    }

}
