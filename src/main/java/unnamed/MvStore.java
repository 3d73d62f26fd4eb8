package unnamed;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/** The ad layer's key-value store on MMKV (AppInitializer: per-key times, a stored key). */
public class MvStore {

    private static final MvStore INSTANCE = new MvStore();
    private static final String ID = "mv_store";

    public static MvStore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        MMKV.initialize(context);
    }

    public long getValueLong(String key) {
        return MmkvManager.open(ID).decodeLong(key, 0L);
    }

    public void storeValue(String key) {
        MmkvManager.open(ID).encode(key, System.currentTimeMillis());
    }
}
