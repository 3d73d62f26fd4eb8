package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class TrackSelectionState {

    public final Timeline timeline;
    public final long startUs;
    public final long endUs;
    public final long positionUs;
    public final long durationUs;
    public final boolean isLive;
    public final boolean isSeekable;
    public final boolean isDynamic;
    public final boolean isPlaceholder;

    /**
     * Creates a new immutable track selection state.
     */
    public TrackSelectionState(
            Timeline timeline,
            long startUs,
            long endUs,
            long positionUs,
            long durationUs,
            boolean isLive,
            boolean isSeekable,
            boolean isDynamic,
            boolean isPlaceholder) {
        Assertions.checkArgument(!isPlaceholder || isSeekable);
        Assertions.checkArgument(!isDynamic || isSeekable);
        Assertions.checkArgument(!isLive || !(isSeekable || isDynamic || isPlaceholder));
        this.timeline = timeline;
        this.startUs = startUs;
        this.endUs = endUs;
        this.positionUs = positionUs;
        this.durationUs = durationUs;
        this.isLive = isLive;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.isPlaceholder = isPlaceholder;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || TrackSelectionState.class != obj.getClass()) {
            return false;
        }
        TrackSelectionState other = (TrackSelectionState) obj;
        return startUs == other.startUs
                && endUs == other.endUs
                && positionUs == other.positionUs
                && durationUs == other.durationUs
                && isLive == other.isLive
                && isSeekable == other.isSeekable
                && isDynamic == other.isDynamic
                && isPlaceholder == other.isPlaceholder
                && Util.areEqual(timeline, other.timeline);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + timeline.hashCode();
        result = 31 * result + (int) startUs;
        result = 31 * result + (int) endUs;
        result = 31 * result + (int) positionUs;
        result = 31 * result + (int) durationUs;
        result = 31 * result + (isLive ? 1 : 0);
        result = 31 * result + (isSeekable ? 1 : 0);
        result = 31 * result + (isDynamic ? 1 : 0);
        result = 31 * result + (isPlaceholder ? 1 : 0);
        return result;
    }

    public TrackSelectionState withEndUs(long newEndUs) {
        if (newEndUs == endUs) {
            return this;
        }
        return new TrackSelectionState(
                timeline,
                startUs,
                newEndUs,
                positionUs,
                durationUs,
                isLive,
                isSeekable,
                isDynamic,
                isPlaceholder);
    }

    public TrackSelectionState withStartUs(long newStartUs) {
        if (newStartUs == startUs) {
            return this;
        }
        return new TrackSelectionState(
                timeline,
                newStartUs,
                endUs,
                positionUs,
                durationUs,
                isLive,
                isSeekable,
                isDynamic,
                isPlaceholder);
    }
}
