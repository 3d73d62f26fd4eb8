package unnamed;

/**
 * Makes the AdConfig2 of an ad source from the class its initializer registered with
 * AdSdkManager; null when no initializer registered that source.
 */
public class AdPlatformFactory {

    public static AdConfig2 create(String key) {
        PlatformConfig config = AdSdkManager.getConfig(key);
        if (config == null || config.adapterClass == null) {
            return null;
        }
        try {
            return config.adapterClass.newInstance();
        } catch (Exception e) {
            Logger.e(null, "cannot create " + config.adapterClass.getSimpleName() + ": " + e);
            return null;
        }
    }
}
