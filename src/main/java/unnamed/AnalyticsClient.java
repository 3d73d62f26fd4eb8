package unnamed;

/**
 * The analytics client's settings as the app starts it (AppInitializer): its app key and channel,
 * and whether it caches, logs, uploads and runs in debug mode.
 */
public class AnalyticsClient {

    private final String appKey;
    private final String channel;
    private int priority;
    private boolean enableCache;
    private boolean enableLog;
    private boolean debugMode;
    private boolean enableUpload;

    public AnalyticsClient(String appKey, String channel) {
        this.appKey = appKey;
        this.channel = channel;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setEnableUpload(boolean enableUpload) {
        this.enableUpload = enableUpload;
    }
}
