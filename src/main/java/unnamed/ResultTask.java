package unnamed;

/**
 * A step whose result is waited on: it hands the result to its listener once, when it is done.
 */
public class ResultTask<T> {

    private final AdItemListener<T> listener;
    private boolean done;

    public ResultTask(AdItemListener<T> listener) {
        this.listener = listener;
    }

    public synchronized boolean isDone() {
        return done;
    }

    /** Hands the result on, unless the task is done already. */
    public void complete(T result) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        listener.onResult(result);
    }

    /** Ends the task without a result. */
    public synchronized void cancel() {
        done = true;
    }
}
