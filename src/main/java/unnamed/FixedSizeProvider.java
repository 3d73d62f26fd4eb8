package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.ListPreloader;

public class FixedSizeProvider<T> implements ListPreloader.PreloadSizeProvider<T> {

    private final int[] size;

    public FixedSizeProvider(int width, int height) {
        size = new int[]{width, height};
    }

    @Nullable
    @Override
    public int[] getPreloadSize(@NonNull T t, int w, int h) {
        return size;
    }
}
