package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;

public final class MultimapHelper  {

    @CanIgnoreReturnValue
    public static Collection replaceValues(ListMultimap input, Object key, Iterable values) {
        return input.replaceValues(key, values);
    }

    public static Collection get(ListMultimap input, Object key) {
        return input.get(key);
    }

    @CanIgnoreReturnValue
    public static Collection removeAll(ListMultimap input, Object key) {
        return input.removeAll(key);
    }
}
