package unnamed;

import java.util.Calendar;

/** Time checks of the ad core's daily counts and of a membership's expiry. */
public class AppStateChecker {

    public static long now() {
        return System.currentTimeMillis();
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether {@code last} falls in the same day as {@code now} (a day's counts still hold). */
    public static boolean isWithinPeriod(long now, long last) {
        return isSameDay(now, last);
    }

    public static boolean isExpired(long now, long expireAt) {
        return now >= expireAt;
    }
}
