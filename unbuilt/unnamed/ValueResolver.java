package unnamed;

public interface ValueResolver<T> {
    T resolve(Object v, ResolveCallback<T> callback);
}
