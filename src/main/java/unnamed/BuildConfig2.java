package unnamed;

/**
 * Build configuration constants.
 */
public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String SUFFIX = "";
  public static final String VERSION_NAME = "1.0";
  public static final int VERSION_CODE = 1;
  public static final String LIBRARY_PACKAGE_NAME = "com.zui.opendeviceidlibrary";
}
