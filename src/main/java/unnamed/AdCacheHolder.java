package unnamed;

/**
 * The app's own client id for the ad layer (AppInitializer.getAdCacheManager): set under a key, read by
 * AppInitializer.getClientId before the device id.
 */
public class AdCacheHolder {

    private volatile String value;

    public void setCacheKey(String key) {
        value = key;
    }

    public void setKeyAsync(String key) {
        value = key;
    }

    public void setKeyRaw(String key) {
        value = key;
    }

    public String getValue() {
        return value;
    }
}
