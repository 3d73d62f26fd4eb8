package unnamed;

public final class AppConstants2 {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dalritro.pipi.wallpaper.network";
    public static final String BUILD_TYPE = "release";
}
