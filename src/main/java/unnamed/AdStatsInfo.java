package unnamed;

/**
 * An ad position's show statistics, reported at an interval (AdLoadController's stats report):
 * when the current interval started and how long one lasts.
 */
public class AdStatsInfo {

    private static final long DEFAULT_INTERVAL_MILLIS = 60_000L;

    private long intervalMillis = DEFAULT_INTERVAL_MILLIS;
    private long startTime = System.currentTimeMillis();

    /** Starts a new interval. */
    public void reset() {
        startTime = System.currentTimeMillis();
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }
}
