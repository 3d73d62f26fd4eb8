package unnamed;

/**
 * What an ad SDK's initializer tells AdSdkManager about its source: the tag that position
 * configs name it by, its AdConfig2 class and config class, and its version code and name.
 */
public class PlatformConfig {

    public String sdkTag;
    public Class<? extends AdConfig2> adapterClass;
    public Class<?> configClass;
    public int platformId;
    public String platformName;
}
