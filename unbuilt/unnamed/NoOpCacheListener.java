package unnamed;

import com.google.android.exoplayer2.upstream.cache.Cache;

public final class NoOpCacheListener implements CacheEventListener {

    @Override
    public void onContentChanged(Cache cache, String str, long j, long j2) {
    }

    @Override
    public void onCacheInitialized() {
    }

    @Override
    public void onSpanUpdated(Cache cache, CacheSegment cacheSpan, CacheSegment cacheSpan2) {
    }

    @Override
    public void onSpanAdded(Cache cache, CacheSegment cacheSpan) {
    }

    @Override
    public void onSpanRemoved(Cache cache, CacheSegment cacheSpan) {
    }

    @Override
    public boolean isIgnored() {
        return false;
    }
}
