package unnamed;

public final class CameraXBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.luck.lib.camerax";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
