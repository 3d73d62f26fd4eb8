package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * The ad ids that the ad core has preloaded for an app key and slot ({@link AdPreloadManager}), kept in MMKV so that
 * they outlive the process.
 */
public final class AdCacheStore {

    private static final AdCacheStore INSTANCE = new AdCacheStore();

    private final MMKV storage = MmkvFactory.open("ad_cache_store");

    public static AdCacheStore getInstance() {
        return INSTANCE;
    }

    private static String keyOf(String appKey, String slotId) {
        return appKey + "|" + slotId;
    }

    public void save(String appKey, String slotId, String adPid) {
        storage.encode(keyOf(appKey, slotId), adPid);
    }

    public boolean contains(String appKey, String slotId) {
        return storage.containsKey(keyOf(appKey, slotId));
    }

    /** Writes what was saved to disk. */
    public void flush() {
        storage.sync();
    }

    public int size() {
        return (int) storage.count();
    }
}
