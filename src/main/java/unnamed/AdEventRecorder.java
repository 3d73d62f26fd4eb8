package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdEventRecorder implements RevenueListener {

    private static final String logTag = StringDecoder.decode("");

    private static final String countKey = StringDecoder.decode("");
    private static final String storeKey = StringDecoder.decode("");

    // Thread-safe counter
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store = MmkvManager.getMmkv(countKey);

    private int count = store.getInt(storeKey, 0);

    @Override
    public void recordAdEvent(AdLoader adLoader, RevenueListener.LoadCallback callback) {
        if (adLoader == null) {
            return;
        }
        int adPlatformType = adLoader.getAdPlatformType();
        if (adPlatformType == 6 || adPlatformType == 4) {
            // 使用写锁保护计数器
            lock.writeLock().lock();
            try {
                count++;

                String adId = adLoader.getAdId();
                Logger.log(logTag, StringDecoder.decode("") + adId);
                Logger.log(logTag, StringDecoder.decode("") + count);
                callback.onResult(String.valueOf(count));

                store.encode(storeKey, count);
            } finally {
                lock.writeLock().unlock();
            }
        }
    }


    @Override
    public int getLevel() {
        return 5;
    }

    @Override
    public void onFlush(RevenueListener.LoadCallback callback) {

    }
}
