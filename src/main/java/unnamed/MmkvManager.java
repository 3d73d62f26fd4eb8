package unnamed;

import com.tencent.mmkv.MMKV;

/** Opens the MMKV store of an id (MMKV is served; the app initializes it as it starts). */
public class MmkvManager {

    public static MMKV mmkvWithId(String id) {
        return MMKV.mmkvWithID(id);
    }

    public static MMKV getMmkv(String id) {
        return mmkvWithId(id);
    }

    public static MMKV open(String id) {
        return mmkvWithId(id);
    }
}
