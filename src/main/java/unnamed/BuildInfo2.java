package unnamed;

public final class BuildInfo2 {
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String applicationId = "com.sensorsdata.analytics.advert";
}
