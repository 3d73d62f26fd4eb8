package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FixedSizeProvider<T> implements Resolvers.Resolver<T> {

    private final int[] size;

    public FixedSizeProvider(int width, int height) {
        size = new int[]{width, height};
    }

    @Nullable
    @Override
    public int[] size(@NonNull T t, int w, int h) {
        return size;
    }
}
