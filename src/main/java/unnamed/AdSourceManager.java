package unnamed;

/**
 * Holds the ad sources' config in force (written from AdConfigCache's calls): none until one is
 * applied; ads are on while one is.
 */
public class AdSourceManager {

    private static volatile AdSourceWrapper current;

    public static AdSourceWrapper getCurrentWrapper() {
        return current;
    }

    public static void applyConfig(AdSourceWrapper wrapper) {
        current = wrapper;
    }

    public static boolean isEnabled() {
        return current != null;
    }

    public static void updatePositionStats(AdSourceWrapper.PositionStats stats) {
        AdSourceWrapper wrapper = current;
        if (wrapper != null) {
            wrapper.positionStats = stats;
        }
    }

    /** Puts the stats in force, with a new config when none is there yet. */
    public static synchronized void applyPositionStats(AdSourceWrapper.PositionStats stats) {
        if (current == null) {
            current = new AdSourceWrapper();
        }
        current.positionStats = stats;
    }
}
