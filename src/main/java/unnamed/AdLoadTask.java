package unnamed;

/**
 * The steps of one load strategy of an ad load context (AdLoadContext): the context asks
 * {@link #canStart()}, then runs {@link #getStartTask()}; the strategy finishes, retries or hands
 * the context its loaders through the other steps.
 */
public interface AdLoadTask {

    Runnable getStartTask();

    boolean canStart();

    void updateLoaderState();

    void finishLoad();

    void scheduleRetry(int retryDelayMs, String reason);

    void startLoad();

    void activate();
}
