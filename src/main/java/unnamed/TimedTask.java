package unnamed;

/**
 * A {@link ResultTask} given a time limit: once its seconds pass without a result, its timeout
 * step runs (and the task ends, or, when it repeats, is timed again).
 */
public class TimedTask<T> {

    private final ResultTask<T> task;
    private final int seconds;
    private final boolean repeat;
    private Runnable onTimeout;

    public TimedTask(ResultTask<T> task, int seconds, boolean repeat) {
        this.task = task;
        this.seconds = seconds;
        this.repeat = repeat;
    }

    public void setOnTimeout(Runnable onTimeout) {
        this.onTimeout = onTimeout;
    }

    public ResultTask<T> getTask() {
        return task;
    }

    public long getTimeoutMillis() {
        return seconds * 1000L;
    }

    void timeOut() {
        if (task.isDone()) {
            return;
        }
        if (!repeat) {
            task.cancel();
        }
        if (onTimeout != null) {
            onTimeout.run();
        }
    }
}
