package unnamed;

/** When the server last synced the user config (RemoteConfigManager sets it from the config's syncTime). */
public class CacheSyncHelper {

    private static volatile long syncTime;

    public static void setSyncTime(long time) {
        syncTime = time;
    }
}
