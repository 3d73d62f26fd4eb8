package unnamed;

/** The app gate's version check (AppInitializer.checkVersion): reports the check with its type. */
public class AppVersionChecker {

    public static void check(int type) {
        AdLogger.info(null, "version check " + type);
    }
}
