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

    /** Ends the task without a result. */
    public synchronized void cancel() {
        done = true;
    }
}
