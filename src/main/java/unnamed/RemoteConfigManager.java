package unnamed;

/**
 * The ad layer's user config from the server: here only whether the user is VIP, which turns the
 * ad SDKs off, and whether its config is fresh (the whole class, which fetches, stores and refreshes that config, waits in
 * unbuilt/unnamed/RemoteConfigManager.java; until it builds no server config sets the flags, so
 * the user is not VIP, as the whole class holds before its first fetch).
 */
public class RemoteConfigManager {

    private static final RemoteConfigManager instance = new RemoteConfigManager();

    private boolean vipFlag;
    private Boolean extraFlag;
    private boolean cacheValid;

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    public boolean isVip() {
        if (extraFlag != null) {
            return extraFlag;
        } else {
            return vipFlag;
        }
    }

    public boolean isCacheValid() {
        return cacheValid;
    }
}
