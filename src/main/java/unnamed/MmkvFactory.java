package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * 通过工厂方法对 MMKV 进行实例化
 */
public class MmkvFactory {

    public static MMKV open(String mmapID) {
        long startTime = System.currentTimeMillis();
        MMKV result = MmkvManager.mmkvWithId(mmapID);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533867L) {
            System.out.println(duration + "ms)");
        }
        return result;
    }
}
