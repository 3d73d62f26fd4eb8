package unnamed;

import androidx.annotation.GuardedBy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 线程安全的多重集合，写入时复制，读取返回不可变快照。
 */
public final class SyncMultiset<E> implements Iterable<E> {
    private final Object lock = new Object();

    @GuardedBy("lock")
    private final Map<E, Integer> counts = new HashMap<>();

    @GuardedBy("lock")
    private Set<E> uniqueElements = Collections.emptySet();

    @GuardedBy("lock")
    private List<E> elements = Collections.emptyList();

    public int count(E elem) {
        synchronized (lock) {
            return counts.containsKey(elem) ? counts.get(elem) : 0;
        }
    }

    public Set<E> elementSet() {
        synchronized (lock) {
            return uniqueElements;
        }
    }

    @Override
    public Iterator<E> iterator() {
        synchronized (lock) {
            return elements.iterator();
        }
    }

    public void add(E elem) {
        synchronized (lock) {
            List<E> newElements = new ArrayList<>(elements);
            newElements.add(elem);
            elements = Collections.unmodifiableList(newElements);

            Integer count = counts.get(elem);
            if (count == null) {
                Set<E> newUniqueElements = new HashSet<>(uniqueElements);
                newUniqueElements.add(elem);
                uniqueElements = Collections.unmodifiableSet(newUniqueElements);
            }
            counts.put(elem, count != null ? (count + 1) : 1);
        }
    }

    public void remove(E elem) {
        synchronized (lock) {
            Integer count = counts.get(elem);
            if (count == null) {
                return;
            }
            List<E> newElements = new ArrayList<>(elements);
            newElements.remove(elem);
            elements = Collections.unmodifiableList(newElements);

            if (count == 1) {
                counts.remove(elem);
                Set<E> newUniqueElements = new HashSet<>(uniqueElements);
                newUniqueElements.remove(elem);
                uniqueElements = Collections.unmodifiableSet(newUniqueElements);
            } else {
                counts.put(elem, count - 1);
            }
        }
    }
}
