package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multiset;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

@GwtIncompatible
public final class CollectionSerialization {
    private CollectionSerialization() {
    }

    public static <T> FieldSetter<T> accessorFor(Class<T> clazz, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            return new FieldSetter<>(field);
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    public static int readCount(ObjectInputStream stream) throws IOException {
        return stream.readInt();
    }

    public static <K, V> void writeMap(Map<K, V> map, ObjectOutputStream stream) throws IOException {
        stream.writeInt(map.size());
        for (Map.Entry<K, V> entry : map.entrySet()) {
            stream.writeObject(entry.getKey());
            stream.writeObject(entry.getValue());
        }
    }

    public static <K, V> void readMap(Map<K, V> map, ObjectInputStream stream) throws IOException, ClassNotFoundException {
        int size = stream.readInt();
        readMapEntries(map, stream, size);
    }

    @SuppressWarnings("unchecked")
    public static <K, V> void readMapEntries(Map<K, V> map, ObjectInputStream objectInputStream, int n) throws IOException, ClassNotFoundException {
        for (int n2 = 0; n2 < n; ++n2) {
            K key = (K) objectInputStream.readObject();
            V value = (V) objectInputStream.readObject();
            map.put(key, value);
        }
    }

    public static <E> void readMultiset(Multiset<E> multiset, ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        int n = objectInputStream.readInt();
        CollectionSerialization.readMultisetEntries(multiset, objectInputStream, n);
    }

    @SuppressWarnings("unchecked")
    public static <E> void readMultisetEntries(Multiset<E> multiset, ObjectInputStream objectInputStream, int n) throws IOException, ClassNotFoundException {
        for (int n2 = 0; n2 < n; ++n2) {
            E element = (E) objectInputStream.readObject();
            int count = objectInputStream.readInt();
            multiset.add(element, count);
        }
    }

    public static <E> void writeMultiset(Multiset<E> multiset, ObjectOutputStream objectOutputStream) throws IOException {
        int n = multiset.entrySet().size();
        objectOutputStream.writeInt(n);
        for (Multiset.Entry<E> entry : multiset.entrySet()) {
            objectOutputStream.writeObject(entry.getElement());
            objectOutputStream.writeInt(entry.getCount());
        }
    }

    public static <K, V> void writeMultimap(Multimap<K, V> multimap, ObjectOutputStream objectOutputStream) throws IOException {
        int size = multimap.asMap().size();
        objectOutputStream.writeInt(size);
        for (Map.Entry<K, Collection<V>> entry : multimap.asMap().entrySet()) {
            objectOutputStream.writeObject(entry.getKey());
            objectOutputStream.writeInt(entry.getValue().size());
            for (V object : entry.getValue()) {
                objectOutputStream.writeObject(object);
            }
        }
    }

    public static <K, V> void readMultimap(Multimap<K, V> multimap, ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        int n = objectInputStream.readInt();
        CollectionSerialization.readMultimapEntries(multimap, objectInputStream, n);
    }

    @SuppressWarnings("unchecked")
    public static <K, V> void readMultimapEntries(Multimap<K, V> multimap, ObjectInputStream objectInputStream, int n) throws IOException, ClassNotFoundException {
        for (int n2 = 0; n2 < n; ++n2) {
            K key = (K) objectInputStream.readObject();
            Collection<V> collection = multimap.get(key);
            int n3 = objectInputStream.readInt();
            for (int i = 0; i < n3; ++i) {
                V value = (V) objectInputStream.readObject();
                collection.add(value);
            }
        }
    }

    /** Writes values into a (possibly final) field through reflection. */
    public static final class FieldSetter<T> {
        private final Field field;

        private FieldSetter(Field field) {
            this.field = field;
            field.setAccessible(true);
        }

        public void set(T target, Object value) {
            try {
                this.field.set(target, value);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }

        public void setInt(T target, int value) {
            try {
                this.field.set(target, value);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }
}
