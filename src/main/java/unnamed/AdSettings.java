package unnamed;

/**
 * The ad layer's switches (written from its callers, AdManager, JsonParser, AppInitializer): whether the
 * ad cache logs its loaders, how many loaders a position keeps, and whether a channel must match.
 */
public class AdSettings {

    private static final AdSettings INSTANCE = new AdSettings();

    public int maxLoaders = 3;

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    /** Logging follows the app's debug setting. */
    public boolean isLoggingEnabled() {
        return AppInitializer.isDebugBuild();
    }

    public int getMaxLoaders() {
        return maxLoaders;
    }

    /** A loader is matched by channel once the channel is one the app has (AppConfig's). */
    public boolean isChannelAllowed(String channel) {
        return channel != null && channel.equals(AppConfig.INSTANCE.getChannel());
    }
}
