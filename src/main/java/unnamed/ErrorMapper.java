package unnamed;

import android.util.Pair;

public interface ErrorMapper<T extends Throwable> {
    Pair<Integer, String> toErrorInfo(T throwable);
}
