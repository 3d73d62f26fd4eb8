package unnamed;

/** The ad SDK's start settings that the app gate reads: whether its server check is skipped. */
public class SdkSettings {

    private static final SdkSettings INSTANCE = new SdkSettings();

    private boolean skipCheck;

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    public boolean shouldSkipCheck() {
        return skipCheck;
    }
}
