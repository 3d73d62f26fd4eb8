package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs one timed wait at a time for the ad slots (a slot waiting on its strategy): busy while a
 * task is pending; the pending task is timed out on the main thread when its time passes.
 */
public final class TaskScheduler {

    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimedTask<?> pending;

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isBusy() {
        return pending != null && !pending.getTask().isDone();
    }

    public synchronized void submit(TimedTask<?> task) {
        pending = task;
        handler.postDelayed(() -> {
            synchronized (TaskScheduler.this) {
                if (pending != task) {
                    return;
                }
            }
            task.timeOut();
        }, task.getTimeoutMillis());
    }

    public synchronized void cancelTask(TimedTask<?> task) {
        task.getTask().cancel();
        if (pending == task) {
            pending = null;
        }
    }
}
