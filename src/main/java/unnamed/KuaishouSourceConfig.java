package unnamed;

/**
 * The config class that KuaishouInitializer registers for its ad source with AdSdkManager.
 */
public class KuaishouSourceConfig {
}
