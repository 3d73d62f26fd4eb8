package unnamed;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSession;

import java.util.Map;

public final class DrmDurations {
  public static final String licenseDurationKey = "LicenseDurationRemaining";
  public static final String playbackDurationKey = "PlaybackDurationRemaining";

  @Nullable
  public static Pair<Long, Long> getRemainingDurations(DrmSession drmSession) {
    Map<String, String> licenseInfo = drmSession.queryKeyStatus();
    if (licenseInfo == null) {
      return null;
    }
    long licenseDuration = parseDuration(licenseInfo, licenseDurationKey);
    long playbackDuration = parseDuration(licenseInfo, playbackDurationKey);
    return new Pair<>(licenseDuration, playbackDuration);
  }

  private static long parseDuration(Map<String, String> licenseInfo, String key) {
    if (licenseInfo != null) {
      try {
        String value = licenseInfo.get(key);
        if (value != null) {
          return Long.parseLong(value);
        }
      } catch (NumberFormatException ignored) {
      }
    }
    return C.TIME_UNSET;
  }

  private DrmDurations() {
  }
}
