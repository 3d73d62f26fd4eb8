package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RevenueTracker implements RevenueListener{

    private static final String TAG = StringDecoder.decode("");
    private static final String mmkvName = StringDecoder.decode("");
    private static final String dateKey = StringDecoder.decode("");
    private static final String snapshotKey = StringDecoder.decode("");

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());

    private final MMKV cacheStore = MmkvManager.getMmkv(StringDecoder.decode(""));

    private RevenueTracker() {
        String snapshotFile = cacheStore.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(snapshotFile)) {
            StatsSnapshot snapshot = JSON.parseObject(snapshotFile, StatsSnapshot.class);
            if (null != snapshot) {
                adShowCount = snapshot.currentAdShowCount;
                totalRevenue = new BigDecimal(snapshot.accumulativeEcpm);
                ecpm = new BigDecimal(snapshot.accumulativeArpu);
                cacheDay = snapshot.cacheDayArpu;
            }
        }
        if (null == totalRevenue) {
            totalRevenue = new BigDecimal(0);
        }
        if (null == ecpm) {
            ecpm = new BigDecimal(0);
        }
    }

    // 接收转换后的 BigDecimal 值
    public interface ValueCallback2 {
        void onValue(BigDecimal bigValue);
    }

    /**
     * 内部类静态Holder，实现单例
     */
    public static class SingletonHolder {

        private static final RevenueTracker INSTANCE = new RevenueTracker();

        private SingletonHolder() {
        }

        public static RevenueTracker getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取单例
     */
    public static RevenueTracker getInstance() {
        return SingletonHolder.getInstance();
    }


    // 核心数据
    private int adShowCount = 0;
    private BigDecimal totalRevenue;
    private volatile BigDecimal ecpm;
    private String cacheDay;

    /**
     * 记录一次广告展示的收益
     *
     * @param value 广告展示的收益
     */
    private void recordAdRevenue(String adUid, double value, RevenueListener.LoadCallback callback) {
        dispatchValue(value, (revenue) -> {
            updateRevenue(adUid, callback, revenue);
        });
    }

    /**
     * 判断记录的日期是否为今天
     */
    private boolean isToday() {
        String savedDate = cacheStore.getString(dateKey, null);
        if (TextUtils.isEmpty(savedDate)) {
            // 首次运行保存当前日期
            cacheStore.putString(dateKey, dateFormat.format(System.currentTimeMillis()));
            return true;
        }
        return savedDate.equals(dateFormat.format(System.currentTimeMillis()));
    }

    private void updateRevenue(String adUid, RevenueListener.LoadCallback callback, BigDecimal revenue) {
        lock.writeLock().lock();
        try {
            AdLogger.log(TAG, StringDecoder.decode("") + adUid);
            AdLogger.log(TAG, StringDecoder.decode("") + revenue);
            //判断缓存日期
            if (!isDateToday(cacheDay)) {
                adShowCount = 0;
                totalRevenue = new BigDecimal(0);
                ecpm = new BigDecimal(0);
            }

            AdLogger.log(TAG, StringDecoder.decode("") + adShowCount);
            AdLogger.log(TAG, StringDecoder.decode("") + totalRevenue.toString());
            AdLogger.log(TAG, StringDecoder.decode("") + ecpm.toString());

            adShowCount++;
            // 累加总收益
            totalRevenue = totalRevenue.add(revenue);
            AdLogger.log(TAG, StringDecoder.decode("") + adShowCount);
            AdLogger.log(TAG, StringDecoder.decode("") + totalRevenue.toString());

            // 总收益 ×100 ÷1000，保留三位小数并向上取整
            BigDecimal newECPM = totalRevenue.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AdLogger.log(TAG, StringDecoder.decode("") + newECPM.toString());
            if (isToday()) {
                AdLogger.log(TAG, StringDecoder.decode(""));
                if (newECPM.compareTo(ecpm) != 0) {
                    AdLogger.log(TAG, StringDecoder.decode(""));
                    if (null != callback) {
                        callback.onResult(newECPM.toString());
                    }
                }
            } else {
                AdLogger.log(TAG, StringDecoder.decode(""));
            }
            AdLogger.log(TAG, StringDecoder.decode(""));

            ecpm = newECPM;
            cacheDay = dateFormat.format(System.currentTimeMillis());
            String snapshotFile = StatsSnapshot.toJson(adShowCount, totalRevenue.toString(), ecpm.toString(), cacheDay);
            cacheStore.putString(snapshotKey, snapshotFile);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 日期校验
     */
    private boolean isDateToday(String cachekey) {
        if (TextUtils.isEmpty(cachekey)) {
            return false;
        }
        return cachekey.equals(dateFormat.format(System.currentTimeMillis()));
    }

    @Override
    public void onAdRevenue(AdLoader loader, RevenueListener.LoadCallback callback) {
        if (null == loader) {
            return;
        }
        recordAdRevenue(loader.getPositionId(), loader.getEcpm(), callback);
    }

    @Override
    public void onAdClosed(RevenueListener.LoadCallback callback) {
    }

    @Override
    public int getPriority() {
        return 10;
    }

    public BigDecimal getEcpm() {
        return ecpm;
    }

    public static class StatsSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        private StatsSnapshot() {
        }

        public static String toJson(int currentAdShowCount, String accumulativeEcpm, String accumulativeARPU, String cacheDayARPU) {
            StatsSnapshot statsSnapshot = new StatsSnapshot();
            statsSnapshot.currentAdShowCount = currentAdShowCount;
            statsSnapshot.accumulativeEcpm = accumulativeEcpm;
            statsSnapshot.accumulativeArpu = accumulativeARPU;
            statsSnapshot.cacheDayArpu = cacheDayARPU;
            return JSON.toJSONString(statsSnapshot);
        }
    }

    public void dispatchValue(double value, ValueCallback2 callback) {
        BigDecimal bigValue = BigDecimal.valueOf(value);
        callback.onValue(bigValue);
    }
}
