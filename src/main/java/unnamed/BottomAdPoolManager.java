package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 底部广告池管理器
 * <p>
 * 按配置逐个预加载广告位，包括：
 * 1. 缓存不足时加载广告
 * 2. 管理加载计数和延迟重试
 * 3. 检查广告是否命中广告位配置
 * </p>
 */
public class BottomAdPoolManager {
    private static final String TAG = StringDecoder.decode("");
    private static final int DEFAULT_POOL_SIZE = 2;
    public static final int MIN_CACHE_COUNT = 2;
    private static final int RETRY_INTERVAL_MS = 30_000; // 重试间隔30秒

    // 单例实例
    private static final BottomAdPoolManager INSTANCE = new BottomAdPoolManager();

    private BottomAdPoolConfig config;
    private boolean delaying = false; // 是否正在延迟重试
    private final AtomicInteger retryCount = new AtomicInteger(0); // 重试次数
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock(); // 缓存锁
    private final Set<Integer> positionTypes = new HashSet<>(); // 有效广告位类型
    private int retryLimit = 2; // 最大重试次数
    private final Map<String, Integer> loadingCounts = new HashMap<>(); // 加载中计数
    private final AtomicBoolean loading = new AtomicBoolean(false); // 加载状态标志

    private BottomAdPoolManager() {
    }

    /**
     * 判断广告池是否已满
     */
    private boolean isPoolFull(String key, int positionType) {
        cacheLock.readLock().lock();
        try {
            int loadingCount = loadingCounts.getOrDefault(key, 0);
            return loadingCount >= getMinCacheCount(positionType);
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    /**
     * 处理列表中的第一个广告项
     */
    private void loadFirstItem(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        final BottomAdPoolConfig.BottomAdPoolConfigItem firstItem = items.get(0); // 取第一个广告项
        final int positionType = firstItem.getAdPositionType();
        final String adPoolId = firstItem.getAdPoolId();
        final String tag = TAG; // 当前标签

        AdLogger.info(tag, StringDecoder.decode("") +
                adPoolId + StringDecoder.decode("") + positionType);

        final String posKey = String.valueOf(positionType); // 广告位唯一标识
        boolean needFill = needsFill(positionType); // 缓存是否不足

        if (needFill && !isPoolFull(posKey, positionType)) {
            incrementCount(posKey); // 增加加载计数

            final AdRequest adRequest = new AdRequest(adPoolId); // 创建广告请求
            AdLoadController adLoadController = new AdLoadController(AppInitializer.getApp(), adRequest, new AdContainer(), new AdCallback2() {
                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    decrementCount(BottomAdPoolManager.this, posKey); // 减少加载计数

                    AdLogger.debug(StringDecoder.decode(""),
                            StringDecoder.decode("") +
                                    adPoolId + StringDecoder.decode("") + positionType);

                    startLoadingOn(BottomAdPoolManager.this, items); // 继续加载剩余广告
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    decrementCount(BottomAdPoolManager.this, posKey); // 减少加载计数

                    AdLogger.debug(StringDecoder.decode(""),
                            StringDecoder.decode("") +
                                    adPoolId + StringDecoder.decode("") + positionType);

                    startLoadingOn(BottomAdPoolManager.this, items); // 继续加载剩余广告
                }
            });

            adLoadController.setFetchResult(new AdFetchResult(firstItem)); // 开始加载广告
            items.remove(firstItem); // 移除已处理项

            AdLogger.debug(tag, StringDecoder.decode("") +
                    adPoolId + StringDecoder.decode("") + positionType);
        } else {
            String reason = !needFill ? StringDecoder.decode("") : StringDecoder.decode("");
            AdLogger.debug(tag, StringDecoder.decode("") +
                    reason + StringDecoder.decode("") +
                    adPoolId + StringDecoder.decode("") + positionType);

            items.remove(firstItem); // 移除已处理项
            startLoading(items); // 继续加载剩余广告
        }
    }

    /**
     * 判断是否使用高价配置
     */
    private boolean shouldUseHighEcpm() {
        HighEcpmPositionConfigBean configBean = AdConfigCache.loadHighEcpmConfig();
        return HighEcpmPositionManager.getInstance().isConfigExpired(configBean);
    }

    /**
     * 更新有效的广告位类型集合
     */
    private void updateValidPositions(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.SuccessPositionConfigItem> poolConfigs = config.poolConfigs;
        positionTypes.clear();
        if (poolConfigs != null) {
            for (PositionConfigBean item : poolConfigs) {
                int positionType = item.getAdPositionType();
                positionTypes.add(positionType);
                AdLogger.info(TAG, StringDecoder.decode("") + positionType);
            }
        }
    }

    /**
     * 增加加载计数
     */
    private void incrementCount(String key) {
        cacheLock.writeLock().lock();
        try {
            Integer current = loadingCounts.get(key);
            int newCount = (current == null ? 0 : current) + 1;
            loadingCounts.put(key, newCount);
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

    /**
     * 获取已缓存广告数量
     */
    private int getCachedCount(int positionType) {
        return AdManager.getTracker().getLoaderCount(String.valueOf(positionType), false);
    }

    /**
     * 构建广告项列表
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> buildItemList(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> itemList = new LinkedList<>();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> successPoolConfigs = config.poolConfigs;
        if (successPoolConfigs != null && !successPoolConfigs.isEmpty()) {
            itemList.addAll(successPoolConfigs);
        }

        List<BottomAdPoolConfig.ErrorPositionConfigItem> errorPoolConfigs = config.errorPoolConfigs;
        if (errorPoolConfigs != null && !errorPoolConfigs.isEmpty()) {
            itemList.addAll(errorPoolConfigs);
        }
        return itemList;
    }

    /**
     * 检查是否仍有广告位需要补充，需要则安排重试
     */
    private void refreshPositions() {
        AdLogger.info(TAG, StringDecoder.decode(""));
        boolean shouldRetry = false;
        for (Integer positionType : positionTypes) {
            if (needsFill(positionType)) {
                shouldRetry = true;
            }
        }

        if (shouldRetry) {
            retryLoad();
        } else {
            AdLogger.debug(TAG, StringDecoder.decode(""));
            retryCount.set(0);
        }
    }

    /**
     * 开始加载广告
     */
    private void startLoading(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        if (items == null || items.isEmpty()) {
            loading.set(false);
            AdLogger.info(TAG, StringDecoder.decode(""));
            refreshPositions();
            return;
        }

        loading.set(true);
        loadFirstItem(items);
    }

    /**
     * 准备重试加载广告
     */
    private void retryLoad() {
        int count = retryCount.incrementAndGet();
        if (count >= retryLimit) {
            AdLogger.error(TAG, StringDecoder.decode("") +
                    retryLimit + StringDecoder.decode(""));
            retryCount.set(0);
            return;
        }

        scheduleRetry(RETRY_INTERVAL_MS);
        AdLogger.info(TAG, StringDecoder.decode("") +
                count + StringDecoder.decode("") + retryLimit);
    }

    /**
     * 获取广告位最小缓存数量
     */
    private int getMinCacheCount(int positionType) {
        if (config != null && config.poolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem item : config.poolConfigs) {
                if (positionType == item.getAdPositionType()) {
                    int minCacheCount = item.minCacheAdCount;
                    AdLogger.info(TAG, StringDecoder.decode("") + positionType +
                            StringDecoder.decode("") + minCacheCount);
                    return minCacheCount;
                }
            }
        }

        if (config != null && config.errorPoolConfigs != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem item : config.errorPoolConfigs) {
                if (positionType == item.getAdPositionType()) {
                    AdLogger.error(TAG, StringDecoder.decode("") + item.getAdPoolId() +
                            StringDecoder.decode("") + item.errorMsg +
                            StringDecoder.decode(""));
                    return 0;
                }
            }
        }

        AdLogger.info(TAG, StringDecoder.decode("") + positionType +
                StringDecoder.decode(""));
        return 0;
    }

    /**
     * 减少加载计数
     */
    public static void decrementCount(BottomAdPoolManager instance, String key) {
        instance.doDecrement(key);
    }

    /**
     * 是否正在加载
     */
    private boolean isLoading() {
        return loading.get();
    }

    /**
     * 安排重试
     */
    private void scheduleRetry(long delayMs) {
        delaying = true;
        MainThreadPoster.postDelayed(this::onRetryTimeout, delayMs);
        AdLogger.info(TAG, StringDecoder.decode("") +
                delayMs / 1000 + StringDecoder.decode(""));
    }

    /**
     * 判断是否需要补充广告
     */
    private boolean needsFill(int positionType) {
        int cached = getCachedCount(positionType);
        int min = getMinCacheCount(positionType);
        boolean need = cached < min;
        AdLogger.info(TAG, StringDecoder.decode("") + positionType +
                StringDecoder.decode("") + cached +
                StringDecoder.decode("") + min +
                StringDecoder.decode("") + need);
        return need;
    }

    /**
     * 获取单例实例
     */
    public static BottomAdPoolManager getInstance() {
        return INSTANCE;
    }

    /**
     * 是否正在延迟重试
     */
    private boolean isDelaying() {
        return delaying;
    }

    /**
     * 执行减少加载计数操作
     */
    private void doDecrement(String key) {
        cacheLock.writeLock().lock();
        try {
            int current = loadingCounts.get(key);
            int newCount = Math.max(0, current - 1);
            loadingCounts.put(key, newCount);
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

    /**
     * 延迟结束后重新加载配置
     */
    private void onRetryTimeout() {
        delaying = false;
        AdLogger.info(TAG, StringDecoder.decode(""));
        loadConfig();
    }

    /**
     * static方法：开始加载
     */
    public static void startLoadingOn(BottomAdPoolManager instance, List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        instance.startLoading(items);
    }

    /**
     * 设置广告池配置
     */
    public void setConfig(BottomAdPoolConfig config) {
        if (config == null) return;
        this.config = config;
        AdLogger.info(TAG, StringDecoder.decode(""));
        updateValidPositions(config);
    }

    /**
     * 设置高价广告位配置
     */
    public void setHighEcpmConfig(HighEcpmPositionConfigBean highEcpmConfig) {
        if (highEcpmConfig == null) return;
        this.config = new BottomAdPoolConfig(highEcpmConfig.bottomAdPoolConfigs, highEcpmConfig.errorBottomAdPoolConfigs);
        AdLogger.info(TAG, StringDecoder.decode(""));
        updateValidPositions(this.config);

        for (int positionType : positionTypes) {
            int cacheCount = getMinCacheCount(positionType);
            int retryCount = cacheCount + MIN_CACHE_COUNT;
            retryLimit = Math.max(retryLimit, retryCount);
        }
    }

    /**
     * 加载广告池配置
     */
    public void loadConfig() {
        boolean useHighEcpm = shouldUseHighEcpm();
        if (useHighEcpm) {
            AdLogger.error(TAG, StringDecoder.decode(""));
            HighEcpmPositionManager.getInstance().refreshConfig(new BidCallback() {
                @Override
                public void onFail(String msg) {
                    refreshPool();
                }

                @Override
                public void onSuccess(Object data) {
                    handleConfigList((List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) data);
                }

                public void handleConfigList(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configList) {
                    refreshPool();
                }
            });
        } else {
            refreshPool();
        }
    }

    /**
     * 刷新广告池
     * <p>
     * 配置缺失、正在加载或正在延迟重试时直接返回，否则按配置开始加载
     * </p>
     */
    public void refreshPool() {
        if (config == null) {
            AdLogger.error(TAG, StringDecoder.decode(""));
            return;
        }

        if (isLoading()) {
            AdLogger.error(TAG, StringDecoder.decode(""));
            return;
        }

        if (isDelaying()) {
            AdLogger.error(TAG, StringDecoder.decode(""));
            return;
        }

        List<BottomAdPoolConfig.BottomAdPoolConfigItem> itemList = buildItemList(config);
        if (!itemList.isEmpty()) {
            startLoading(itemList);
        } else {
            AdLogger.error(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * 检查广告 id 是否不在该广告位配置的 id 列表中
     *
     * @param targetAdId 广告 id
     * @return 不在列表中时返回 true；配置缺失或广告位未配置列表时也返回 true
     */
    public boolean checkPosition(String targetAdId, PositionConfigBean bean) {
        AdSlotConfig adSlotConfig = AdConfigCache.loadConfigSnapshot();
        if (bean == null || adSlotConfig == null || adSlotConfig.positionItems == null || adSlotConfig.positionItems.size() == 0) {
            AdLogger.error(TAG, StringDecoder.decode(""));
            return true;
        }

        if (AppInitializer.isDebugBuild()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            for (AdSlotConfig.PositionItem item : adSlotConfig.positionItems) {
                sb.append(StringDecoder.decode(""));
                sb.append(item.positionType);
                sb.append(StringDecoder.decode(""));
                if (item.adIds != null) {
                    for (String adId : item.adIds) {
                        sb.append(adId);
                        sb.append(StringDecoder.decode(""));
                    }
                }
                sb.append(StringDecoder.decode(""));
            }
            AdLogger.info(TAG, sb.toString());
        }

        int positionTypeInt = bean.getAdPositionType();
        for (AdSlotConfig.PositionItem positionItem : adSlotConfig.positionItems) {
            if (positionTypeInt == positionItem.positionType) {
                if (positionItem.adIds != null && !positionItem.adIds.isEmpty()) {
                    boolean skip = !positionItem.adIds.contains(targetAdId);
                    AdLogger.info(TAG, StringDecoder.decode("") +
                            targetAdId + StringDecoder.decode("") + positionTypeInt +
                            StringDecoder.decode("") + skip);
                    return skip;
                } else {
                    AdLogger.info(TAG, StringDecoder.decode("") +
                            positionTypeInt + StringDecoder.decode(""));
                    return true;
                }
            }
        }

        AdLogger.info(TAG, StringDecoder.decode("") +
                positionTypeInt + StringDecoder.decode(""));
        return true;
    }
}
