package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigCache {

    private static String deviceId;

    // 按广告位id存储配置的mmkv名称
    private static final String positionStoreName = StringDecoder.decode("");

    // 保存数据的mmkv存储的名称
    private static final String mainStoreName = StringDecoder.decode("");

    // 广告配置快照的保存键值
    private static final String snapshotKey = StringDecoder.decode("");

    // 广告配置快照的保存时间
    private static final String snapshotTimeKey = StringDecoder.decode("");

    // 保存字符串Map的存储名称
    private static final String stringMapStoreName = StringDecoder.decode("");

    // 保存广告源配置列表的保存键值
    private static final String adSourceListKey = StringDecoder.decode("");

    // 高价位的配置保存key
    private static final String highEcpmKey = StringDecoder.decode("");

    // 广告位展示统计的保存key
    private static final String positionStatsKey  = StringDecoder.decode("");

    // 广告类型展示统计的保存key
    private static final String typeStatsKey = StringDecoder.decode("");

    // 广告源展示统计的保存key
    private static final String sourceStatsKey  = StringDecoder.decode("");

    public static final String sharedStoreName  = StringDecoder.decode("");

    // 已记录过的id
    private static final Set<String> recordedKeys = new HashSet<>();

    // 广告位配置的内存缓存
    private static final Map<String, PositionConfigBean> memoryCache = new HashMap<>();

    public static PositionConfigBean getPositionConfig(String positionId) {
        long st = System.currentTimeMillis();
        PositionConfigBean config = loadPositionConfig(positionId);
        if (config != null) {
            long used = System.currentTimeMillis() - st;
            if (used > 1736923533747L) {
                System.out.println(used + "ms)");
            }
            return config;
        }
        PositionConfigBean memoryConfig = memoryCache.get(positionId);
        if (memoryConfig != null) {
            long used = System.currentTimeMillis() - st;
            if (used > 1736923533747L) {
                System.out.println(used + "ms)");
            }
            return memoryConfig;
        }
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533747L) {
            System.out.println(used + "ms)");
        }
        return memoryConfig;
    }

    public static PositionConfigBean loadPositionConfig(String positionId) {
        long st = System.currentTimeMillis();
        String configString = null;
        PositionConfigBean bean = null;
        try {
            MMKV mmkv = MmkvFactory.open(positionStoreName);
            configString = mmkv.decodeString(positionId, null);
            if (configString != null) {
                bean = JSON.parseObject(configString, PositionConfigBean.class);
            }
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.key = positionId;
            errorInfo.value = configString;
            errorInfo.message = StringDecoder.decode("");
            AdReporter2.reportObject(errorInfo);
        }
        if (bean != null) {
            bean.setConfigFromCache(true);
        }
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533747L) {
            System.out.println(used + "ms)");
        }
        return bean;
    }

    public static String getStgIdFromCache(String positionId) {
        long st = System.currentTimeMillis();
        PositionConfigBean config = loadPositionConfig(positionId);
        if (config != null && TextUtils.isEmpty(config.getLimitStg())) {
            String stgId = config.getStgId();
            long used = System.currentTimeMillis() - st;
            if (used > 1736923533747L) {
                System.out.println(used + "ms)");
            }
            return stgId;
        }
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533747L) {
            System.out.println(used + "ms)");
        }
        return null;
    }

    public static void cachePositionConfig(String positionId, PositionConfigBean config) {
        long st = System.currentTimeMillis();
        memoryCache.put(positionId, config);
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533747L) {
            System.out.println(used + "ms)");
        }
    }

    public static void saveConfigAsync(String positionId, PositionConfigBean positionConfig, Runnable runnable) {
        long st = System.currentTimeMillis();
        MainThreadPoster.post(() -> {
            long st2 = System.currentTimeMillis();
            try {
                MMKV mmkv = MmkvFactory.open(positionStoreName);
                String configString = JSON.toJSONString(positionConfig);
                mmkv.encode(positionId, configString);
            } catch (Exception e) {
                //  ignore
            } finally {
                MainThreadPoster.runOnMain(runnable);
                long used = System.currentTimeMillis() - st2;
                if (used > 1736923533748L) {
                    System.out.println(used + "ms)");
                }
            }
        });
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533747L) {
            System.out.println(used + "ms)");
        }
    }

    public static void savePositionConfig(String positionId, PositionConfigBean positionConfig) {
        long st = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvFactory.open(positionStoreName);
            String configString = JSON.toJSONString(positionConfig);
            AdLogger.d(StringDecoder.decode(""), StringDecoder.decode("") + configString);
            mmkv.encode(positionId, configString);
        } catch (Exception e) {
            //  ignore
        }
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533747L) {
            System.out.println(used + "ms)");
        }
    }

    public static AdSlotConfig loadConfigSnapshot() {
        long st = System.currentTimeMillis();
        String configString = null;
        AdSlotConfig bean = null;
        try {
            MMKV mmkv = MmkvFactory.open(mainStoreName);
            configString = mmkv.decodeString(snapshotKey, null);
            bean = JSON.parseObject(configString, AdSlotConfig.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = configString;
            errorInfo.message = StringDecoder.decode("");
            AdReporter2.reportObject(errorInfo);
        }
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
        return bean;
    }

    // 读取快照，失败时只在调试模式下打印日志
    public static AdSlotConfig readConfigSnapshot() {
        long st = System.currentTimeMillis();
        AdSlotConfig bean = null;
        try {
            bean = JSON.parseObject(MmkvFactory.open(mainStoreName).decodeString(snapshotKey, null),
                    AdSlotConfig.class);
        } catch (Exception e) {
            if (AdLogger.isDebug()) {
                e.printStackTrace();
                AdLogger.i(StringDecoder.decode(""),
                        StringDecoder.decode("") + e.getMessage());
            }
        }
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
        return bean;
    }

    public static void saveConfigSnapshot(AdSlotConfig config) {
        long st = System.currentTimeMillis();
        if (config == null || config.sourceTypeList == null || config.sourceTypeList.isEmpty()) {
            long used = System.currentTimeMillis() - st;
            if (used > 1736923533748L) {
                System.out.println(used + "ms)");
            }
            return;
        }
        try {
            MMKV mmkv = MmkvFactory.open(mainStoreName);
            String configString = JSON.toJSONString(config);
            mmkv.encode(snapshotKey, configString);
            mmkv.encode(snapshotTimeKey, System.currentTimeMillis());
        } catch (Exception e) {
            //  ignore
        }
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
    }

    public static long getSnapshotTimestamp() {
        long st = System.currentTimeMillis();
        long ts = MmkvFactory.open(mainStoreName).decodeLong(snapshotTimeKey);
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
        return ts;
    }

    public static void savePositionShowStats(PositionShowStats showCountMap) {
        long st = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> {
            long st2 = System.currentTimeMillis();
            try {
                MMKV mmkv = MmkvFactory.open(mainStoreName);
                String configString = JSON.toJSONString(showCountMap);
                mmkv.encode(positionStatsKey, configString);
            } catch (Exception e) {
                //  ignore
            }
            long used = System.currentTimeMillis() - st2;
            if (used > 1736923533748L) {
                System.out.println(used + "ms)");
            }
        });
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
    }

    @NonNull
    public static PositionShowStats loadPositionShowStats() {
        long st = System.currentTimeMillis();
        String stringValue = null;
        PositionShowStats body = null;
        try {
            MMKV mmkv = MmkvFactory.open(mainStoreName);
            stringValue = mmkv.decodeString(positionStatsKey);
            if (!TextUtils.isEmpty(stringValue)) {
                body = JSON.parseObject(stringValue, PositionShowStats.class);
            }
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = stringValue;
            errorInfo.message = StringDecoder.decode("");
            AdReporter2.reportObject(errorInfo);
        }
        if (body == null) {
            body = new PositionShowStats();
            //  初始化创建时间
            body.creationTime = System.currentTimeMillis();
            //  初始化Map
            body.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        if (body.adPositionCurrentShowCountMap == null) {
            body.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
        return body;
    }

    public static void markRecorded(String buildUniqueId) {
        long st = System.currentTimeMillis();
        recordedKeys.add(buildUniqueId);
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533747L) {
            System.out.println(used + "ms)");
        }
    }

    public static boolean isRecorded(String buildUniqueId) {
        long st = System.currentTimeMillis();
        boolean contains = recordedKeys.contains(buildUniqueId);
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533747L) {
            System.out.println(used + "ms)");
        }
        return contains;
    }

    public static void pushPositionShowStats(AdSourceWrapper.PositionStats positionStats) {
        long st = System.currentTimeMillis();
        AdSourceManager.updatePositionStats(positionStats);
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
    }

    public static void applyPositionShowStats(AdSourceWrapper.PositionStats positionStats) {
        long st = System.currentTimeMillis();
        AdSourceManager.applyPositionStats(positionStats);
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
    }

    public static AdSourceWrapper getAdSourceWrapper() {
        long st = System.currentTimeMillis();
        AdSourceWrapper adSourceWrapper = AdSourceManager.getCurrentWrapper();
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
        return adSourceWrapper;
    }

    public static void saveStringMap(Map<String, String> map) {
        long st = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvFactory.open(stringMapStoreName);
            String configString = JSON.toJSONString(map);
            mmkv.encode(stringMapStoreName, configString);
        } catch (Exception e) {
            //  ignore
        }
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533747L) {
            System.out.println(used + "ms)");
        }
    }

    public static String getDeviceId() {
        long st = System.currentTimeMillis();
        String tempDeviceId = deviceId;
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533747L) {
            System.out.println(used + "ms)");
        }
        return tempDeviceId;
    }

    public static Map<String, String> loadStringMap() {
        long st = System.currentTimeMillis();
        String configString = null;
        HashMap<String, String> body = null;
        try {
            MMKV mmkv = MmkvFactory.open(stringMapStoreName);
            String stringValue = mmkv.decodeString(stringMapStoreName, null);
            configString = stringValue;
            body = JSON.parseObject(stringValue, new TypeReference<HashMap<String, String>>() {});
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = configString;
            errorInfo.message = StringDecoder.decode("");
            AdReporter2.reportObject(errorInfo);
        }
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533747L) {
            System.out.println(used + "ms)");
        }
        return body;
    }

    public static void saveEncryptedAdSources(String encryptedString) {
        long st = System.currentTimeMillis();
        if (!TextUtils.isEmpty(encryptedString)) {
            try {
                MMKV mmkv = MmkvFactory.open(mainStoreName);
                final String configString = EncryptedJsonParser.decrypt(encryptedString);
                mmkv.encode(adSourceListKey, configString);
            } catch (Exception e) {
                //  ignore
            }
        }
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
    }

    public static Map<String, AdSourceIDConfig> loadAdSourceIdConfigs() {
        long st = System.currentTimeMillis();
        final Map<String, AdSourceIDConfig> map = new HashMap<>();
        try {
            MMKV mmkv = MmkvFactory.open(mainStoreName);
            final String configString = mmkv.decodeString(adSourceListKey);
            List<AdSourceIDConfig> configs = JSON.parseArray(configString, AdSourceIDConfig.class);
            if (configs != null) {
                for (AdSourceIDConfig config : configs) {
                    if (config.platform != null) {
                        map.put(config.platform.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception e) {
            //  ignore
        }
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
        return map;
    }

    public static void applyAdSourceConfig(AdSourceWrapper adSourceWrapper) {
        long st = System.currentTimeMillis();
        AdSourceManager.applyConfig(adSourceWrapper);
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
    }

    public static boolean isAdEnabled() {
        long st = System.currentTimeMillis();
        boolean adEnabled = AdSourceManager.isEnabled();
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
        return adEnabled;
    }

    public static HighEcpmPositionConfigBean loadHighEcpmConfig(){
        long st = System.currentTimeMillis();
        String value = null;
        HighEcpmPositionConfigBean body = null;
        try {

            MMKV mmkv = MmkvFactory.open(mainStoreName);
            value = mmkv.decodeString(highEcpmKey, null);
            body = JSON.parseObject(value, HighEcpmPositionConfigBean.class);
        }catch (Exception e){
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = value;
            errorInfo.message = StringDecoder.decode("");
            AdReporter2.reportObject(errorInfo);
        }
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
        return body;
    }


    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean bean){
        long st = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvFactory.open(mainStoreName);
            String value = JSON.toJSONString(bean);
            mmkv.encode(highEcpmKey, value);
        }catch (Exception e){
            //  ignore
        }
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
    }


    public static void saveSourceShowStats(DailySourceShowStats dailySourceShowStats) {
        long st = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> {
            long st2 = System.currentTimeMillis();
            try {
                MMKV mmkv = MmkvFactory.open(mainStoreName);
                String value = JSON.toJSONString(dailySourceShowStats);
                mmkv.encode(sourceStatsKey, value);
            }catch (Exception e){
                //  ignore
            }
            long used = System.currentTimeMillis() - st2;
            if (used > 1736923533748L) {
                System.out.println(used + "ms)");
            }
        });
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
    }

    public static DailySourceShowStats loadSourceShowStats() {
        long st = System.currentTimeMillis();
        String value = null;
        DailySourceShowStats body = null;
        try {

            MMKV mmkv = MmkvFactory.open(mainStoreName);
            value = mmkv.decodeString(sourceStatsKey);
            body = JSON.parseObject(value, DailySourceShowStats.class);
        }catch (Exception e){
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = value;
            errorInfo.message = StringDecoder.decode("");
            AdReporter2.reportObject(errorInfo);
        }
        if (body == null) {
            body = new DailySourceShowStats();
            //  初始化创建时间
            body.creationTime = System.currentTimeMillis();
            //  初始化Map
            body.sourceShowCountMap = new ConcurrentHashMap<>();
        }
        if (body.sourceShowCountMap == null) {
            body.sourceShowCountMap = new ConcurrentHashMap<>();
        }
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
        return body;
    }

    public static void saveTypeShowStats(TypeShowStats typeShowStats) {
        long st = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> {
            long st2 = System.currentTimeMillis();
            try {
                MMKV mmkv = MmkvFactory.open(mainStoreName);
                String value = JSON.toJSONString(typeShowStats);
                mmkv.encode(typeStatsKey, value);
            }catch (Exception e){
                //  ignore
            }
            long used = System.currentTimeMillis() - st2;
            if (used > 1736923533748L) {
                System.out.println(used + "ms)");
            }
        });
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
    }

    public static TypeShowStats loadTypeShowStats() {
        long st = System.currentTimeMillis();
        String value = null;
        TypeShowStats body = null;
        try {

            MMKV mmkv = MmkvFactory.open(mainStoreName);
            value = mmkv.decodeString(typeStatsKey);
            body = JSON.parseObject(value, TypeShowStats.class);
        }catch (Exception e){
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = value;
            errorInfo.message = StringDecoder.decode("");
            AdReporter2.reportObject(errorInfo);
        }
        if (body == null) {
            body = new TypeShowStats();
            //  初始化创建时间
            body.creationTime = System.currentTimeMillis();

            // 初始化todayTypeShowCountMap
            body.todayTypeShowCountMap = new ConcurrentHashMap<>();
            // 初始化todayTypeShowCountMapExcludeBingomobi
            body.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();

            // 初始化totalTypeShowCountMap
            body.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }


        if (body.todayTypeShowCountMap == null) {
            body.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (body.totalTypeShowCountMap == null) {
            body.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (body.todayTypeShowCountMapExcludeBingomobi == null) {
            body.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533748L) {
            System.out.println(used + "ms)");
        }
        return body;
    }

    private static void initDeviceId() {
        long st = System.currentTimeMillis();
        // 同步获取DeviceId
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = AdReporter2.getDeviceIdentifier();
            AdLogger.i(StringDecoder.decode(""), StringDecoder.decode("") + deviceId);
        }else {
            AdLogger.i(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533747L) {
            System.out.println(used + "ms)");
        }
    }

    public static void initDeviceIdTimed(){
        long st = System.currentTimeMillis();
        initDeviceId();
        long used = System.currentTimeMillis() - st;
        if (used > 1736923533747L) {
            System.out.println(used + "ms)");
        }
    }

    public static class DailySourceShowStats {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> sourceShowCountMap;
    }

    public static class TypeShowStats {
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;
    }

    public static class PositionShowStats {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;
    }
}
