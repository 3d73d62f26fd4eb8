package unnamed;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class CsjSourceBuildConfig {

  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.talratra.guang.adsource.csjsource";
  public static final int VERSION_CODE = 30200;
  public static final String VERSION_NAME = "3.2.0.0";
  // Field from build type: release
  public static final String BUILD_TYPE = "release";
}
