package unnamed;

/** Logs the ad layer's start state (AppInitializer's start): its config, channel and whether the user is VIP. */
public class AppDiagnostics {

    public static void dump() {
        AdConfig config = AppInitializer.getConfig();
        AdLogger.info(null, "config=" + (config != null ? config.getAppId() : null)
                + " vip=" + RemoteConfigManager.getInstance().isVip());
    }
}
