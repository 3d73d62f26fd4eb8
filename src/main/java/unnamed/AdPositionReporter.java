package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * Which ad position kinds and positions this install has asked configs for (written from the
 * config fetcher's callers): the first request of each tells the server so. Lasts across starts.
 */
public class AdPositionReporter {

    private static final String STORE = "ad_position_reporter";
    private static final String TYPE_PREFIX = "type_";
    private static final String POSITION_PREFIX = "position_";

    public static boolean isPositionTypeRecorded(int positionType) {
        return store().getBoolean(TYPE_PREFIX + positionType, false);
    }

    public static void recordPositionType(int positionType) {
        store().put(TYPE_PREFIX + positionType, true);
    }

    /** The server's config for a position of this kind has come: the kind counts as asked. */
    public static void report(int positionType) {
        recordPositionType(positionType);
    }

    public static boolean isFirstAdPosition(String positionId) {
        return store().getBoolean(POSITION_PREFIX + positionId, false);
    }

    public static void markFirstAdPosition(String positionId) {
        store().put(POSITION_PREFIX + positionId, true);
    }

    private static SPUtils store() {
        return SPUtils.getInstance(STORE);
    }
}
