package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }
}
