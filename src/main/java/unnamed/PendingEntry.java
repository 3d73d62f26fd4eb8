package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * A downloaded app that {@link CacheManager} waits to see installed, kept as JSON: its package, when the download
 * was recorded, and the ad's position config to report the install with. It is given up after a day.
 */
public class PendingEntry {

    private static final long WAIT_MILLIS = TimeUnit.DAYS.toMillis(1);

    private String packageName;
    private long time;
    private String configJson;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setConfigJson(String configJson) {
        this.configJson = configJson;
    }

    public String getConfigJson() {
        return configJson;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - time > WAIT_MILLIS;
    }
}
