package unnamed;

/** Clears the ad layer's caches (AppInitializer.clearAdCache): its flags' cache (FeatureFlags2). */
public class CacheCleaner {

    private static final CacheCleaner INSTANCE = new CacheCleaner();

    public static CacheCleaner getInstance() {
        return INSTANCE;
    }

    public void clear() {
        FeatureFlags2.getInstance().clearCache();
    }
}
