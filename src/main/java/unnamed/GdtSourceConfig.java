package unnamed;

/**
 * The config class that GdtInitializer registers for its ad source with AdSdkManager.
 */
public class GdtSourceConfig {
}
