package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class BidRecordCache {

    private static final String LOG_TAG = StringDecoder.decode("");
    private static final String STORE_NAME = StringDecoder.decode("");
    private static final String RECORDS_KEY = StringDecoder.decode("");

    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();
    private final MMKV store;

    public static final class InstanceHolder {
        private static final BidRecordCache INSTANCE = new BidRecordCache();

        private InstanceHolder() {
        }

        public static BidRecordCache getInstance() {
            long start = System.currentTimeMillis();

            BidRecordCache consumedResult = INSTANCE;
            long consumedTime = System.currentTimeMillis() -start;
            long alarmTime = 1736923533844L;
            if(consumedTime>alarmTime){
                System.out.println(consumedTime + "ms)");
            }
            return consumedResult;
        }
    }

    private BidRecordCache() {
        store = MmkvManager.getMmkv(STORE_NAME);
        loadRecords();
    }


    public static BidRecordCache getInstance() {
        long start = System.currentTimeMillis();

        BidRecordCache consumedResult = InstanceHolder.getInstance();
        long consumedTime = System.currentTimeMillis() -start;
        long alarmTime = 1736923533845L;
        if(consumedTime>alarmTime){
            System.out.println(consumedTime + "ms)");
        }
        return consumedResult;
    }


    private boolean hasCachedConfig() {
        long start = System.currentTimeMillis();

        boolean consumedResult = AdSdkManager.getConfig(StringDecoder.decode("")) != null;
        long consumedTime = System.currentTimeMillis() -start;
        long alarmTime = 1736923533845L;
        if(consumedTime>alarmTime){
            System.out.println(consumedTime + "ms)");
        }
        return consumedResult;
    }


    private void loadRecords() {
        long start = System.currentTimeMillis();

        String recordsJson = store.decodeString(RECORDS_KEY, "");
        if (!TextUtils.isEmpty(recordsJson)) {
            AdLogger.log(LOG_TAG, StringDecoder.decode("") + recordsJson);
            // the store's hidden name and key are "" here, shared with other stores: their JSON is no record
            try {
                Map<Integer, BidRecordBean> records =
                        JSON.parseObject(recordsJson, new TypeReference<Map<Integer, BidRecordBean>>() {
                        });
                if (records != null && !records.isEmpty()) {
                    bidRecords.putAll(records);
                }
            } catch (com.alibaba.fastjson.JSONException e) {
                AdLogger.log(LOG_TAG, e.getMessage());
            }
        }
        long consumedTime = System.currentTimeMillis() -start;
        long alarmTime = 1736923533845L;
        if(consumedTime>alarmTime){
            System.out.println(consumedTime + "ms)");
        }
    }

    private void saveRecords() {
        long start = System.currentTimeMillis();

        String json = JSON.toJSONString(bidRecords);
        AdLogger.log(LOG_TAG, StringDecoder.decode("") + json);
        store.encode(RECORDS_KEY, json);
        long consumedTime = System.currentTimeMillis() -start;
        long alarmTime = 1736923533845L;
        if(consumedTime>alarmTime){
            System.out.println(consumedTime + "ms)");
        }
    }

    private void saveRecordsAsync() {
        long start = System.currentTimeMillis();

        MainThreadPoster.post(() -> this.saveRecords());
        long consumedTime = System.currentTimeMillis() -start;
        long alarmTime = 1736923533845L;
        if(consumedTime>alarmTime){
            System.out.println(consumedTime + "ms)");
        }
    }

    public void markShowed(
            String showSessionId,
            String sessionId,
            int vendorIdentifier
    ) {
        long start = System.currentTimeMillis();

        AdLogger.log(LOG_TAG, StringDecoder.decode("") + sessionId + StringDecoder.decode("") +
                vendorIdentifier + StringDecoder.decode("") + showSessionId);

        BidRecordBean bidRecordBean = bidRecords.get(vendorIdentifier);
        if (bidRecordBean != null && sessionId != null) {
            if (sessionId.equals(bidRecordBean.sourceSessionId)) {
                bidRecordBean.isShowed = true;
                saveRecordsAsync();
            }
        }

        long consumedTime = System.currentTimeMillis() -start;
        long alarmTime = 1736923533845L;
        if(consumedTime>alarmTime){
            System.out.println(consumedTime + "ms)");
        }
    }


    public ArrayMap<String, String> buildReportParams(int vendorIdentifier, boolean isWin) {
        long start = System.currentTimeMillis();

        BidRecordBean bidRecordBean = bidRecords.get(vendorIdentifier);
        ArrayMap<String, String> consumedResult;
        if (bidRecordBean != null) {
            if (isExpired(bidRecordBean)) {
                bidRecords.remove(vendorIdentifier);
                saveRecordsAsync();
                consumedResult = null;
            } else {
                consumedResult = new ArrayMap<>();
                if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
                    consumedResult.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
                    consumedResult.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
                    consumedResult.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
                    consumedResult.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    consumedResult.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                //出价加上偏移后乘以100取整
                consumedResult.put(StringDecoder.decode(""), (int) ((bidRecordBean.ecpm + FeatureFlags2.getInstance().getBidOffset()) * 100) + "");
                consumedResult.put(StringDecoder.decode(""), isWin ? StringDecoder.decode("") : StringDecoder.decode(""));
                consumedResult.put(StringDecoder.decode(""), bidRecordBean.isShowed ? StringDecoder.decode("") : StringDecoder.decode(""));
            }
        } else {
            consumedResult = null;
        }
        long consumedTime = System.currentTimeMillis() -start;
        long alarmTime = 1736923533845L;
        if(consumedTime>alarmTime){
            System.out.println(consumedTime + "ms)");
        }
        return consumedResult;
    }

    /**
     * 记录各广告位的竞价信息，中选、竞败均记录
     *
     * @param isResultWin        当前竞价是否成功
     * @param sourceSessionId    渠道请求的 sessionId
     * @param sourceId           广告渠道编号
     * @param sourceAdPlaceId    渠道广告位号
     * @param vendorIdentifier   广告唯一标识
     * @param ecpm               出价
     * @param additional         竞价额外参数
     * @param isSessionCancelled 当前 session 是否被中止
     * @param duration           session耗时
     */
    public void recordBid(boolean isResultWin, String sessionId, String sourceSessionId, String sourceId,
                          String sourceAdPlaceId, int vendorIdentifier, double ecpm,
                          String additional, boolean isSessionCancelled, long duration) {

        long start = System.currentTimeMillis();

        AdLogger.log(LOG_TAG, StringDecoder.decode("") + sourceSessionId + StringDecoder.decode("") + ecpm +
                StringDecoder.decode("") + vendorIdentifier +
                StringDecoder.decode("") + sourceId +
                StringDecoder.decode("") + sourceAdPlaceId +
                StringDecoder.decode("") + additional +
                StringDecoder.decode("") + isResultWin +
                StringDecoder.decode("") + sessionId +
                StringDecoder.decode("") + isSessionCancelled+
                StringDecoder.decode("") + duration);

        if (sourceSessionId == null || sourceAdPlaceId == null) {
            long consumedTime = System.currentTimeMillis() -start;
            long alarmTime = 1736923533845L;
            if(consumedTime>alarmTime){
                System.out.println(consumedTime + "ms)");
            }
            return;
        }
        BidRecordBean bidRecordBean = bidRecords.get(vendorIdentifier);
        if (bidRecordBean != null) {
            if (AdLogger.isDebug()) {
                AdLogger.log(LOG_TAG, StringDecoder.decode("") + JSON.toJSONString(bidRecordBean));
            }
        }
        if (bidRecordBean != null && !isExpired(bidRecordBean) && sessionId.equals(bidRecordBean.sessionId)) {
            //如果历史记录的出价不低于本次出价，不存储
            if (bidRecordBean.ecpm >= ecpm) {
                long consumedTime = System.currentTimeMillis() -start;
                long alarmTime = 1736923533845L;
                if(consumedTime>alarmTime){
                    System.out.println(consumedTime + "ms)");
                }
                return;
            }
        }
        bidRecords.put(vendorIdentifier, new BidRecordBean(sessionId, sourceSessionId, sourceId, sourceAdPlaceId,
                vendorIdentifier, ecpm, additional, isSessionCancelled, duration));
        saveRecordsAsync();

        long consumedTime = System.currentTimeMillis() -start;
        long alarmTime = 1736923533845L;
        if(consumedTime>alarmTime){
            System.out.println(consumedTime + "ms)");
        }
    }

    private boolean isExpired(BidRecordBean record) {
        long start = System.currentTimeMillis();

        boolean consumedResult = System.currentTimeMillis() - record.requestTime > 24 * 60 * 60 * 1000;
        long consumedTime = System.currentTimeMillis() -start;
        long alarmTime = 1736923533845L;
        if(consumedTime>alarmTime){
            System.out.println(consumedTime + "ms)");
        }
        return consumedResult;
    }
}
