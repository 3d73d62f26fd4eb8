package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ViewBinder<T> extends AdContent<T> {
    @Override
    public void onBindView(@NonNull ViewGroup container, @NonNull View view) {
        long currentTimeMillis = System.currentTimeMillis();

        long finalCurrentTimeMillis = System.currentTimeMillis();
        if (finalCurrentTimeMillis - currentTimeMillis > 1736923533656L) {
            System.out.println((finalCurrentTimeMillis - currentTimeMillis) + "ms)");
        }
    }

    public ViewBinder(T data, @Nullable AdCallback6 callback) {
        super(data, callback);
    }
}
