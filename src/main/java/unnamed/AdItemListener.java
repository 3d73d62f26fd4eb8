package unnamed;

/** Told of each item that an ad pool hands out. */
public interface AdItemListener<T> {

    void onResult(T item);
}
