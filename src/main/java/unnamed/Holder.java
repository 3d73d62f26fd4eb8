package unnamed;

public class Holder<T> {
    public T value = null;
    public boolean loaded = false;
}
