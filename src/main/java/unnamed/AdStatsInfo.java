package unnamed;

/**
 * An ad position's load statistics (AdLoadController's stats report): when the current load
 * started, and the interval a fresh chain waits per level before it loads (none unless set).
 */
public class AdStatsInfo {

    private static final long DEFAULT_INTERVAL_MILLIS = 0L;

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
