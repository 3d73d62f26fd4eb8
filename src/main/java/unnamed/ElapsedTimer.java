package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

/**
 * Wrapper for SystemClock which uses nanosecond timers where available.
 *
 */
public final class ElapsedTimer {
  private static final double MILLIS_PER_TICK =
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? 1 / Math.pow(10.0, 6.0) : 1;

  /**
   * Returns the time in milliseconds which has elapsed since the given {@code timestamp}.
   *
   * @param timestamp A timestamp in the recent past, in the same base as {@link #now()}.
   */
  public static double elapsedSince(long timestamp) {
    return (now() - timestamp) * MILLIS_PER_TICK;
  }

  @TargetApi(17)
  public static long now() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return SystemClock.elapsedRealtimeNanos();
    } else {
      return SystemClock.uptimeMillis();
    }
  }

  private ElapsedTimer() {
  }
}
