package unnamed;

/** An app that an ad offered for download (CacheManager.addEntry): its package, when, and the ad's position config. */
public class AppRecord {

    private String packageName;
    private long time;
    public AdPositionConfig config;

    public String getPackageName() {
        return packageName;
    }

    public long getTime() {
        return time;
    }
}
