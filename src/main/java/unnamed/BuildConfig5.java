package unnamed;

public final class BuildConfig5 {
    public static final String APPLICATION_ID = "com.daltelix.axxx";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
