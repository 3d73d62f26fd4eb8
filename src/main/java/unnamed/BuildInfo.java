package unnamed;

public final class BuildInfo {

    /**
     * Library Name
     */
    public static final String LIBRARY_NAME = "dev.utils";

    /**
     * Applications Build Variant
     */
    public static final String BUILD_TYPE = "release";

    /**
     * Library Build Type Enabled
     */
    public static final boolean DEBUG = false;

    /**
     * Library Version Code
     */
    public static final int VERSION_CODE = 228;

    /**
     * Library Version Name
     */
    public static final String VERSION_NAME = "1.3.5";

    /**
     * Library Build Number
     */
    public static final int BUILD_NUMBER = 135;

    /**
     * Library SDK Version
     */
    public static final String SDK_VERSION = "2.2.8";

}
