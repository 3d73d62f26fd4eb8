package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }
}
