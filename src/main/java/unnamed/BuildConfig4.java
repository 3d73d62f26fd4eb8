package unnamed;

public final class BuildConfig4 {
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.zhpan.indicator";

    public static final String BUILD_TYPE = "release";

}
