package unnamed;

import androidx.annotation.VisibleForTesting;

public final class GapTracker implements Limiter {

    @VisibleForTesting
    public static final long MAX_GAP_MS = 100_000;

    private final LongList starts = new LongList();
    private final LongList ends = new LongList();
    private long offset;
    private final long limit;

    public GapTracker(long offset, long gap, long limit) {
        this.offset = offset;
        this.limit = limit;
        starts.add(0);
        ends.add(gap);
    }

    @Override
    public long startOf(long time) {
        int first = AudioFormats.binarySearch(this.ends, time, true, true);
        return this.starts.get(first);
    }

    @Override
    public RangeIndex.RangeSpan rangeOf(long time) {
        RangeIndex.RangeSpan range;
        int first = AudioFormats.binarySearch(this.starts, time, true, true);
        Bound l = new Bound(this.starts.get(first), this.ends.get(first));
        if (l.value == time || first == this.starts.size() - 1) {
            range = new RangeIndex.RangeSpan(l);
        } else {
            Bound r = new Bound(this.starts.get(first + 1), this.ends.get(first + 1));
            range = new RangeIndex.RangeSpan(l, r);
        }
        return range;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public boolean isRecent(long time) {
        return time - this.starts.get(this.starts.size() - 1) < MAX_GAP_MS;
    }

    @Override
    public long getLimit() {
        return this.limit;
    }

    @Override
    public long getOffset() {
        return this.offset;
    }

    public void record(long start, long end) {
        if (!isRecent(start)) {
            this.starts.add(start);
            this.ends.add(end);
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
