package unnamed;

import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ForwardingTimeline;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.Assertions;

/** A timeline with a single window and a single period that carries a fixed ad playback state. */
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
public final class AdPlaybackTimeline extends ForwardingTimeline {

  private final AdPlaybackState adPlaybackState;

  /**
   * Creates a new timeline wrapping the given {@code timeline} and containing the given
   * {@code adPlaybackState}.
   *
   * <p>The wrapped timeline must contain a single window and a single period.
   *
   * @param timeline A timeline to overwrite the ad playback state in.
   * @param adPlaybackState The ad playback state to contain in the timeline.
   */
  public AdPlaybackTimeline(Timeline timeline, AdPlaybackState adPlaybackState) {
    super(timeline);
    Assertions.checkArgument(timeline.getWindowCount() == 1);
    Assertions.checkArgument(timeline.getPeriodCount() == 1);
    this.adPlaybackState = adPlaybackState;
  }

  @Override
  public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
    timeline.getPeriod(periodIndex, period, setIds);
    long durationUs = period.durationUs;
    // fall back to the content duration when the period duration is unset
    if (durationUs == -9223372036854775807L) {
      durationUs = adPlaybackState.contentDurationUs;
    }
    period.set(
        period.id,
        period.uid,
        period.windowIndex,
        durationUs,
        period.getPositionInWindowUs(),
        adPlaybackState,
        period.isPlaceholder);
    return period;
  }
}
