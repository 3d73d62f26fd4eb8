package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdCounter {
    private AdConfigCache.DailySourceShowStats stringCounts;
    private AdConfigCache.PositionShowStats adPositionCurrentShowCountMap = null;
    private AdConfigCache.TypeShowStats todayTypeShowCountMap;

    private AdCounter() {
    }

    private AdConfigCache.TypeShowStats getStringStatsHolder() {
        long startTime = System.currentTimeMillis();
        if (todayTypeShowCountMap == null) {
            todayTypeShowCountMap = AdConfigCache.loadTypeShowStats();
        }
        long lastDate = todayTypeShowCountMap.creationTime;
        if (!AppStateChecker.isWithinPeriod(System.currentTimeMillis(), lastDate)) {
            todayTypeShowCountMap.creationTime = System.currentTimeMillis();
            todayTypeShowCountMap.todayTypeShowCountMap = new ConcurrentHashMap<>();
            todayTypeShowCountMap.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        AdConfigCache.TypeShowStats showStats = todayTypeShowCountMap;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533713L) {
            System.out.println(cost + "ms)");
        }
        return showStats;
    }

    public static class SingletonHolder {
        private static final AdCounter INSTANCE = new AdCounter();

        private SingletonHolder() {
        }

        public static AdCounter getInstance() {
            long startTime = System.currentTimeMillis();
            AdCounter showStats = INSTANCE;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533712L) {
                System.out.println(cost + "ms)");
            }
            return showStats;
        }
    }

    public static AdCounter getInstance() {
        long startTime = System.currentTimeMillis();
        AdCounter showStats = SingletonHolder.getInstance();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533713L) {
            System.out.println(cost + "ms)");
        }
        return showStats;
    }

    @NonNull
    private ConcurrentHashMap<String, Integer> getStringCounts() {
        long startTime = System.currentTimeMillis();
        if (adPositionCurrentShowCountMap == null) {
            adPositionCurrentShowCountMap = AdConfigCache.loadPositionShowStats();
        }
        long lastDate = adPositionCurrentShowCountMap.creationTime;
        if (!AppStateChecker.isWithinPeriod(System.currentTimeMillis(), lastDate)) {
            adPositionCurrentShowCountMap.creationTime = System.currentTimeMillis();
            adPositionCurrentShowCountMap.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (adPositionCurrentShowCountMap.adPositionCurrentShowCountMap == null) {
            adPositionCurrentShowCountMap.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String, Integer> showStats = adPositionCurrentShowCountMap.adPositionCurrentShowCountMap;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533713L) {
            System.out.println(cost + "ms)");
        }
        return showStats;
    }

    private AdConfigCache.DailySourceShowStats getStringStats() {
        long startTime = System.currentTimeMillis();
        if (stringCounts == null) {
            stringCounts = AdConfigCache.loadSourceShowStats();
        }
        long lastDate = stringCounts.creationTime;
        if (!AppStateChecker.isWithinPeriod(System.currentTimeMillis(), lastDate)) {
            stringCounts.creationTime = System.currentTimeMillis();
            stringCounts.sourceShowCountMap = new ConcurrentHashMap<>();
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        AdConfigCache.DailySourceShowStats showStats = stringCounts;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533713L) {
            System.out.println(cost + "ms)");
        }
        return showStats;
    }

    public int getCount(String adPositionId) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> showMap = getStringCounts();
        if (!showMap.isEmpty() && showMap.containsKey(adPositionId)) {
            Integer count = showMap.get(adPositionId);
            if (count != null) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1736923533713L) {
                    System.out.println(cost + "ms)");
                }
                return count;
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533713L) {
            System.out.println(cost + "ms)");
        }
        return 0;
    }

    public String dump() {
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        ConcurrentHashMap<String, Integer> countMap = getStringCounts();
        Set<String> keys = countMap.keySet();
        for (String key : keys) {
            Integer value = countMap.get(key);
            if (value != null) {
                builder.append(key)
                        .append(StringDecoder.decode(""))
                        .append(value)
                        .append("\n") // 添加换行符
                        .append("\n");
            }
        }
        String showStats = builder.toString();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533713L) {
            System.out.println(cost + "ms)");
        }
        return showStats;
    }

    public void increment(String adPositionId) {
        long startTime = System.currentTimeMillis();
        if (adPositionId == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533713L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        int count = 1;
        ConcurrentHashMap<String, Integer> showMap = getStringCounts();
        if (!showMap.isEmpty() && showMap.containsKey(adPositionId)) {
            Integer countInt = showMap.get(adPositionId);
            if (countInt != null) {
                count = 1 + countInt;
            }
        }
        showMap.put(adPositionId, count);
        AdLogger.log(StringDecoder.decode(""), adPositionId + StringDecoder.decode("") + count);
        AdConfigCache.savePositionShowStats(adPositionCurrentShowCountMap);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533713L) {
            System.out.println(cost + "ms)");
        }
    }

    public void recordLoad(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        int type = adLoader.getLoaderId();
        AdConfigCache.TypeShowStats showStats = getStringStatsHolder();
        ConcurrentHashMap<Integer, Integer> showMap = showStats.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> debugShowMap = showStats.todayTypeShowCountMapExcludeBingomobi;
        int showCount = 1;
        if (!showMap.isEmpty() && showMap.containsKey(type)) {
            Integer count = showMap.get(type);
            if (count != null) {
                showCount = 1 + count;
            }
        }
        showMap.put(type, showCount);

        if (!StringDecoder.decode("").equals(adLoader.getSourceId())) {
            int showExDebugCount = 1;
            if (!debugShowMap.isEmpty() && debugShowMap.containsKey(type)) {
                Integer count = debugShowMap.get(type);
                if (count != null) {
                    showExDebugCount = 1 + count;
                }
            }
            debugShowMap.put(type, showExDebugCount);
        }

        ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap = showStats.totalTypeShowCountMap;
        int totalTypeCount = 1;
        if (!totalTypeShowCountMap.isEmpty() && totalTypeShowCountMap.containsKey(type)) {
            Integer count = totalTypeShowCountMap.get(type);
            if (count != null) {
                totalTypeCount = 1 + count;
            }
        }
        totalTypeShowCountMap.put(type, totalTypeCount);
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + type + StringDecoder.decode("") + showCount);
        AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + type + StringDecoder.decode("") + totalTypeCount);
        AdConfigCache.saveTypeShowStats(showStats);

        AdConfig2 adConfig = adLoader.getAdConfig();
        if (adConfig != null) {
            String sourceId = adConfig.getSdkTag();
            AdConfigCache.DailySourceShowStats ss = getStringStats();
            ConcurrentHashMap<String, Integer> sourceShowCountMap = ss.sourceShowCountMap;
            int currentTotalCount = 1;
            if (!sourceShowCountMap.isEmpty() && sourceShowCountMap.containsKey(StringDecoder.decode(""))) {
                Integer currentTotal = sourceShowCountMap.get(StringDecoder.decode(""));
                if (currentTotal != null) {
                    currentTotalCount = 1 + currentTotal;
                }
            }
            int currentShowCount = 1;
            if (!sourceShowCountMap.isEmpty() && sourceShowCountMap.containsKey(sourceId)) {
                Integer currentTotal = sourceShowCountMap.get(sourceId);
                if (currentTotal != null) {
                    currentShowCount = 1 + currentTotal;
                }
            }
            sourceShowCountMap.put(StringDecoder.decode(""), currentTotalCount);
            sourceShowCountMap.put(sourceId, currentShowCount);
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + currentTotalCount);
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + sourceId + StringDecoder.decode("") + currentShowCount);
            AdConfigCache.saveSourceShowStats(ss);
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533713L) {
            System.out.println(cost + "ms)");
        }
    }

    public int getLoaderCount(int typeCode) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> showMap = getStringStatsHolder().todayTypeShowCountMapExcludeBingomobi;
        if (!showMap.isEmpty() && showMap.containsKey(typeCode)) {
            Integer count = showMap.get(typeCode);
            if (count != null) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1736923533713L) {
                    System.out.println(cost + "ms)");
                }
                return count;
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533713L) {
            System.out.println(cost + "ms)");
        }
        return 0;
    }

    public int getShowCount(int typeCode) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> showMap = getStringStatsHolder().totalTypeShowCountMap;
        if (!showMap.isEmpty() && showMap.containsKey(typeCode)) {
            Integer count = showMap.get(typeCode);
            if (count != null) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1736923533713L) {
                    System.out.println(cost + "ms)");
                }
                return count;
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533713L) {
            System.out.println(cost + "ms)");
        }
        return 0;
    }

    public int getStringCount(String type) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> showMap = getStringStats().sourceShowCountMap;
        if (!showMap.isEmpty() && showMap.containsKey(type)) {
            Integer count = showMap.get(type);
            if (count != null) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1736923533713L) {
                    System.out.println(cost + "ms)");
                }
                return count;
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533713L) {
            System.out.println(cost + "ms)");
        }
        return 0;
    }

    public int getRequestCount(int type) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> requestMap = getStringStatsHolder().todayTypeShowCountMap;
        if (!requestMap.isEmpty() && requestMap.containsKey(type)) {
            Integer count = requestMap.get(type);
            if (count != null) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1736923533713L) {
                    System.out.println(cost + "ms)");
                }
                return count;
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533713L) {
            System.out.println(cost + "ms)");
        }
        return 0;
    }

    public int getTotalCount() {
        long startTime = System.currentTimeMillis();
        int count = getStringCount(StringDecoder.decode(""));
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533713L) {
            System.out.println(cost + "ms)");
        }
        return count;
    }
}
