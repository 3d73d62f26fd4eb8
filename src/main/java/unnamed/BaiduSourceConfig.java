package unnamed;

/**
 * The config class that BaiduInitializer registers for its ad source with AdSdkManager.
 */
public class BaiduSourceConfig {
}
