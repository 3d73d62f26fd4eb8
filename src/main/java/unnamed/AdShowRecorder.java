package unnamed;

/**
 * When the last full-screen ad was shown, so that hot starts do not show another too soon.
 */
public final class AdShowRecorder {

    private static volatile long lastShowTime;

    private AdShowRecorder() {
    }

    public static void setLastShowTime(long time) {
        lastShowTime = time;
    }
}
