package unnamed;

/**
 * 应用特性常量配置类，仅用于存储常量信息
 */
public final class AppConstants {
    /**
     * 包名
     */
    public static final String PACKAGE_NAME = "com.chad.library";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG_ENABLED = false;
}
