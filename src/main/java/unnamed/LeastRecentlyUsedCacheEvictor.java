package unnamed;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheEvictor;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;

import java.util.TreeSet;

public final class LeastRecentlyUsedCacheEvictor implements CacheEvictor {
    private final long maxBytes;
    private final TreeSet<CacheSpan> lruSpans;
    private long currentSize;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
        lruSpans = new TreeSet<>(((span, otherSpan) -> LeastRecentlyUsedCacheEvictor.this.compareSpans(span, otherSpan)));
    }

    private void evictCache(Cache cache, long requiredSpace) {
        while (currentSize + requiredSpace > maxBytes && !lruSpans.isEmpty()) {
            cache.removeSpan(lruSpans.first());
        }
    }

    private static int compareSpans(CacheSpan span, CacheSpan otherSpan) {
        final long lastTouchTimestamp = span.lastTouchTimestamp;
        final long otherLastTouchTimestamp = otherSpan.lastTouchTimestamp;
        if (lastTouchTimestamp - otherLastTouchTimestamp == 0L) {
            return span.compareTo(otherSpan);
        }
        return lastTouchTimestamp < otherLastTouchTimestamp ? -1 : 1;
    }

    @Override
    public void onStartFile(Cache cache, String key, long position, long length) {
        if (length != -1L) {
            evictCache(cache, length);
        }
    }

    @Override
    public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
        onSpanRemoved(cache, oldSpan);
        onSpanAdded(cache, newSpan);
    }

    @Override
    public void onSpanRemoved(Cache cache, CacheSpan span) {
        lruSpans.remove(span);
        currentSize -= span.length;
    }

    @Override
    public void onSpanAdded(Cache cache, CacheSpan span) {
        lruSpans.add(span);
        currentSize += span.length;
        evictCache(cache, 0);
    }

    @Override
    public void onCacheInitialized() {
        // Do nothing.
    }

    @Override
    public boolean requiresCacheSpanTouches() {
        return true;
    }
}
