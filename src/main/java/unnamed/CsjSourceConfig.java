package unnamed;

/**
 * The config class that CsjInitializer registers for its ad source with AdSdkManager.
 */
public class CsjSourceConfig {
}
