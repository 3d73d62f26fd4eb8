package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class HighEcpmPositionManager {
    private static final String TAG = StringDecoder.decode("");

    private final Set<String> loadingPositions = new HashSet<>();
    private final Map<String, Integer> retryCounts = new HashMap<>();
    private final Set<String> scheduledPositions = Collections.synchronizedSet(new HashSet<String>());
    private final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    private final List<AdItemListener<AdItem>> listeners = new ArrayList<>();
    private final AtomicBoolean refreshing = new AtomicBoolean(false);
    private long requestStartTime;
    private long lastUpdateTime;
    private long lastSyncTime;//上次同步的时间
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();

    public static HighEcpmPositionManager getInstance() {
        return HighEcpmPositionManager.SingletonHolder.getInstance();
    }

    //更新上次同步的时间
    public static long setLastSyncTime(HighEcpmPositionManager manager, long lastSyncTime) {
        manager.lastSyncTime = lastSyncTime;

        return lastSyncTime;
    }

    public static AtomicBoolean getRefreshing(HighEcpmPositionManager manager) {
        return manager.refreshing;
    }

    public void preloadPositions(final int batchSize) {
        AdLogger.error(TAG, StringDecoder.decode(""));

        refreshing.compareAndSet(false, true);
        fetchConfig(new BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> data) {
                setPendingItems(HighEcpmPositionManager.this, data);
                fillBatch(HighEcpmPositionManager.this, batchSize);
            }

            @Override
            public void onFail(String error) {
                AdLogger.error(TAG, StringDecoder.decode("") + error);
                getRefreshing(HighEcpmPositionManager.this).compareAndSet(true, false);
            }
        });
    }

    //填充缓存池，缓存池未满的填充
    public void requestPosition(final String positionType) {
        //1.检查预加载是否已启动,如果预加载没有启动，则不请求广告
        if (!PreloadManager.getInstance().isStarted()) {
            AdLogger.warn(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode(""));
            return;
        }

        AdLogger.error(TAG, StringDecoder.decode("") + positionType);

        //2.开始请求广告
        fetchConfig(new BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> data) {
                if (data == null || data.isEmpty()) {
                     AdLogger.error(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode(""));
                    return;
                }


                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : data) {
                    if (positionType.equals(String.valueOf(item.getAdPositionType()))) {
                        if (!isLoadingItem(HighEcpmPositionManager.this, item)) {
                            //缓存不满，启动加载
                            loadItem(HighEcpmPositionManager.this, item);
                        } else {
                            AdLogger.info(TAG, StringDecoder.decode("") + item.getAdPositionType() + StringDecoder.decode(""));
                        }

                        //结束处理
                        return;
                    }
                }

                AdLogger.error(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode(""));
            }

            @Override
            public void onFail(String error) {
                AdLogger.error(TAG, StringDecoder.decode("") + error);
            }
        });
    }

    //针对指定的缓存池拉取广告
    public void requestAd(String positionType, String poolId) {
        //1.判断是否预加载中,无需发起请求
        if (refreshing.get()) {
            AdLogger.warn(TAG, StringDecoder.decode(""));
            return;
        }
        //2.如果已经准备在队列中等待补充广告，则避免重复拉取
        if (scheduledPositions.contains(positionType)) {
            AdLogger.warn(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode(""));
            return;
        }

        //3.判断缓存池是否满
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findItemByPosition(positionType);

        //4.不满，拉取广告缓存池广告对象
        if (item == null || !hasEnoughCache(item)) {
            AdLogger.info(TAG, StringDecoder.decode("") + poolId + StringDecoder.decode("") + positionType + StringDecoder.decode(""));
            getInstance().refreshPosition(positionType);
        }
    }

    //检测广告是否开启,如果没有规则则是开启的
    public boolean checkPositionEnabled(String adPosition, PositionConfigBean bidConfig) {
        AdSlotConfig localConfig = AdConfigCache.loadConfigSnapshot();
        if (null == bidConfig || null == localConfig || null == localConfig.items || 0 == localConfig.items.size()) {
            AdLogger.warn(TAG, StringDecoder.decode(""));
            return true;
        }
        if (AppInitializer.isDebugBuild()) {
            // 打印表元数据
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            for (AdSlotConfig.PositionItem item : localConfig.items) {
                builder.append(StringDecoder.decode("")).append(item.positionType).append(StringDecoder.decode(""));
                List<String> slotIds = item.slotIds;
                if (slotIds != null) {
                    for (String slotId : slotIds) {
                        builder.append(slotId).append(StringDecoder.decode(""));
                    }
                }
                builder.append(StringDecoder.decode(""));
            }
            AdLogger.info(TAG, builder.toString());
        }

        int curPosition = bidConfig.getAdPositionType();
        for (AdSlotConfig.PositionItem item : localConfig.items) {
            if (curPosition == item.positionType) {
                if (null == item.slotIds || item.slotIds.isEmpty()) {
                    AdLogger.info(TAG, StringDecoder.decode("") + curPosition + StringDecoder.decode(""));
                    return true;
                } else {
                    boolean enable = !item.slotIds.contains(adPosition);
                    AdLogger.info(TAG, StringDecoder.decode("") + adPosition + StringDecoder.decode("") + curPosition + StringDecoder.decode("") + enable);
                    return enable;
                }
            }
        }
        AdLogger.info(TAG, StringDecoder.decode("") + curPosition + StringDecoder.decode(""));
        return true;
    }

    //刷新配置
    public void refreshConfig(final BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        requestStartTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cachedConfig = AdConfigCache.loadHighEcpmConfig();
        AdPositionConfigManager.getInstance(AppInitializer.getApp()).requestHighEcpmConfig(new BidCallback<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean data) {
                setLastUpdateTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                setLastSyncTime(HighEcpmPositionManager.this, System.currentTimeMillis());//更新上次同步的时间
                BottomAdPoolManager.getInstance().setHighEcpmConfig(data);
                callback.onSuccess(buildItemList(HighEcpmPositionManager.this, data));
                AdConfigCache.saveHighEcpmConfig(data);
            }

            @Override
            public void onFail(String msg) {
                setLastSyncTime(HighEcpmPositionManager.this, System.currentTimeMillis());//更新上次同步的时间
                ErrorReport errorReport = new ErrorReport();
                errorReport.type = StringDecoder.decode("");
                errorReport.message = msg;
                AdReporter2.reportObject(errorReport);
                if (cachedConfig != null) {
                    AdLogger.error(TAG, StringDecoder.decode(""));
                    BottomAdPoolManager.getInstance().setHighEcpmConfig(cachedConfig);
                    callback.onSuccess(buildItemList(HighEcpmPositionManager.this, cachedConfig));
                    return;
                }
                AdLogger.error(TAG, StringDecoder.decode(""));
                callback.onFail(msg);
            }
        });
    }

    //判断广告缓存池是否够用
    private boolean hasEnoughCache(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        final String position = String.valueOf(item.getAdPositionType());

        int size = AdManager.getKeyStore().getLoaderCount(position, true);
        boolean enough = size >= item.minCacheCount;
        AdLogger.info(TAG, StringDecoder.decode("") + position + StringDecoder.decode("") + size + StringDecoder.decode("") + item.minCacheCount);
        return enough;
    }

    public static boolean isLoadingItem(HighEcpmPositionManager manager, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        return manager.hasEnoughCache(item);
    }

    public void addListener(AdItemListener<AdItem> listener) {
        listeners.add(listener);
    }

    public boolean removeListener(AdItemListener<AdItem> listener) {
        return listeners.remove(listener);
    }

    //刷新某一个位置的缓存池
    public void refreshPosition(final String position) {
        AdLogger.error(TAG, StringDecoder.decode("") + position);
        refreshConfig(new BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> data) {
                if (data == null || data.isEmpty()) {
                    AdLogger.error(TAG, StringDecoder.decode("") + position + StringDecoder.decode(""));
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : data) {
                    if (position.equals(String.valueOf(item.getAdPositionType()))) {
                        if (!isLoadingItem(HighEcpmPositionManager.this, item)) {
                            loadItem(HighEcpmPositionManager.this, item);
                        } else {
                            AdLogger.info(TAG, StringDecoder.decode("") + position + StringDecoder.decode(""));
                        }
                        return;
                    }
                }
                AdLogger.error(TAG, StringDecoder.decode("") + position + StringDecoder.decode(""));
            }

            @Override
            public void onFail(String error) {
                AdLogger.error(TAG, StringDecoder.decode("") + error);
            }
        });
    }

    //判断是否需要进行数据同步
    public boolean isConfigExpired(HighEcpmPositionConfigBean config) {
        return ((System.currentTimeMillis() - lastUpdateTime) > 12 * 60 * 60 * 1000) || (config == null);
    }

    public static void fillBatch(HighEcpmPositionManager manager, int batchSize) {
        manager.loadBatch(batchSize);
    }

    public static long setLastUpdateTime(HighEcpmPositionManager manager, long lastUpdateTime) {
        manager.lastUpdateTime = lastUpdateTime;
        return lastUpdateTime;
    }

    public static List buildItemList(HighEcpmPositionManager manager, HighEcpmPositionConfigBean config) {
        return manager.collectItems(config);
    }

    public static List setPendingItems(HighEcpmPositionManager manager, List pendingItems) {
        manager.pendingItems = pendingItems;
        return pendingItems;
    }

    public static void loadItem(HighEcpmPositionManager manager, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        manager.loadPool(item);
    }

    public static void triggerProcessNext(HighEcpmPositionManager manager) {
        manager.processNextPending();
    }

    public static void clearLoading(HighEcpmPositionManager manager, String position) {
        manager.unmarkLoading(position);
    }

    public static void dispatchResult(HighEcpmPositionManager manager, AdResult result, int adType) {
        manager.notifyListeners(result, adType);
    }

    public static void notifyLoadResult(HighEcpmPositionManager manager, boolean success, String position, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        manager.onLoadResult(success, position, item);
    }

    //按重试次数计算下次补充的延迟（毫秒），在最小与最大时长之间线性递增
    public static int computeDelay(int retryCount, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        int steps = Math.max(1, item.stepCount - 1);
        int maxDuration = item.maxDuration;
        int minDuration = item.minDuration;
        int stepDuration = (maxDuration - minDuration) / steps;
        int delaySeconds = Math.min(minDuration + (retryCount - 1) * stepDuration, maxDuration);
        AdLogger.info(TAG, StringDecoder.decode("")
                + item.minDuration + StringDecoder.decode("") + item.maxDuration
                + StringDecoder.decode("") + item.stepCount
                + StringDecoder.decode("") + stepDuration
                + StringDecoder.decode("") + delaySeconds
                + StringDecoder.decode(""));
        return delaySeconds * 1000;
    }

    private void onLoadResult(boolean success, String position, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        if (success) {
            resetRetryCount(position);
        }
        if (hasEnoughCache(item)) {
            //缓存够用
            AdLogger.info(TAG, StringDecoder.decode("") + item.getAdPositionType() + StringDecoder.decode(""));
            return;
        }

        if (scheduledPositions.contains(position)) {
            //检查是否已经在等待队列中，避免重复调度
            AdLogger.warn(TAG, StringDecoder.decode("") + position + StringDecoder.decode(""));
            return;
        }

        final int currentRetry = getRetryCount(position) + 1;
        final int delay = computeDelay(currentRetry, item);
        AdLogger.error(TAG, StringDecoder.decode("") + position + StringDecoder.decode("") + delay + StringDecoder.decode("") + currentRetry);

        MainThreadPoster.run(() -> fillPosition(item, position, currentRetry), delay);
        scheduledPositions.add(position);
    }

    private void fillPosition(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, String position, int retryCount) {
        //2.再次检查缓存池是否满，不满继续加载
        AdLogger.info(TAG, StringDecoder.decode("") + item.getAdPositionType() + StringDecoder.decode(""));
        if (hasEnoughCache(item)) {
            AdLogger.info(TAG, StringDecoder.decode("") + item.getAdPositionType() + StringDecoder.decode(""));
            resetRetryCount(position);
            scheduledPositions.remove(position);
            return;
        }

        //3.不满,继续检查当前缓存池
        putRetryCount(position, retryCount);
        scheduledPositions.remove(position);
        requestPosition(position);
    }

    private void loadPool(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        final String position = String.valueOf(item.getAdPositionType());
        final String poolId = item.getAdPoolId();
        AdRequest request = new AdRequest(poolId);
        if (isLoading(position)) {
            AdLogger.error(HighEcpmPositionManager.TAG, StringDecoder.decode("") + position + StringDecoder.decode("") + poolId);
            return;
        }

        final AdLoadController loader = new AdLoadController(AppInitializer.getApp(), request, null);
        loader.setupAdCallback(new AdCallback2() {
            @Override
            public void onAdLoaded() {
                AdLogger.error(TAG, StringDecoder.decode("") + poolId);

                HighEcpmPositionManager.clearLoading(HighEcpmPositionManager.this, position);

                AdResult result = loader.getLoadedInfo();
                HighEcpmPositionManager.dispatchResult(HighEcpmPositionManager.this, result, item.getAdPositionType());

                HighEcpmPositionManager.notifyLoadResult(HighEcpmPositionManager.this, true, position, item);

            }

            @Override
            public void onAdFailed(String errorMsg) {
                AdLogger.error(TAG, StringDecoder.decode("") + poolId);

                HighEcpmPositionManager.clearLoading(HighEcpmPositionManager.this, position);

                HighEcpmPositionManager.notifyLoadResult(HighEcpmPositionManager.this, false, position, item);
            }
        });
        AdLogger.error(HighEcpmPositionManager.TAG, StringDecoder.decode("") + poolId);

        loader.updateHighEcpm(item, requestStartTime, lastSyncTime);
        markLoading(position);
    }

    //通知分发数据
    private void notifyListeners(AdResult result, int adType) {
        for (AdItemListener<AdItem> listener : listeners) {
            listener.onResult(new AdItem(result, 2, adType));
        }
    }

    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectItems(HighEcpmPositionConfigBean data) {
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = new ArrayList<>();
        if (data.poolConfigs != null && !data.poolConfigs.isEmpty()) {
            items.addAll(data.poolConfigs);
        }
        if (data.errorPoolConfigs != null && !data.errorPoolConfigs.isEmpty()) {
            items.addAll(data.errorPoolConfigs);
        }
        return items;
    }

    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItemByPosition(String position) {
        HighEcpmPositionConfigBean config = AdConfigCache.loadHighEcpmConfig();
        if (isConfigExpired(config)) return null;

        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : collectItems(config)) {
            if (String.valueOf(item.getAdPositionType()).equals(position)) return item;
        }
        return null;
    }

    private void fetchConfig(final BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        requestStartTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cachedConfig = AdConfigCache.loadHighEcpmConfig();
        final boolean expired = isConfigExpired(cachedConfig);

        if (expired) {
            AdPositionConfigManager.getInstance(AppInitializer.getApp()).requestHighEcpmConfig(new BidCallback<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean data) {
                    handleConfig(data);
                }

                private void handleConfig(HighEcpmPositionConfigBean data) {
                    setLastUpdateTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                    setLastSyncTime(HighEcpmPositionManager.this, System.currentTimeMillis());//更新上次同步的时间
                    BottomAdPoolManager.getInstance().setHighEcpmConfig(data);
                    callback.onSuccess(buildItemList(HighEcpmPositionManager.this, data));
                    AdConfigCache.saveHighEcpmConfig(data);
                }

                @Override
                public void onFail(String message) {
                    setLastSyncTime(HighEcpmPositionManager.this, System.currentTimeMillis());//更新上次同步的时间
                    ErrorReport errorReport = new ErrorReport();
                    errorReport.type = StringDecoder.decode("");
                    errorReport.message = message;
                    AdReporter2.reportObject(errorReport);
                    if (cachedConfig != null) {
                        BottomAdPoolManager.getInstance().setHighEcpmConfig(cachedConfig);
                        callback.onSuccess(buildItemList(HighEcpmPositionManager.this, cachedConfig));
                    } else {
                        callback.onFail(message);
                    }
                }
            });
            return;
        }

        //更新上次同步的时间
        lastSyncTime = System.currentTimeMillis();
        BottomAdPoolManager.getInstance().setHighEcpmConfig(cachedConfig);
        callback.onSuccess(collectItems(cachedConfig));
    }

    private void initRetryCount(String position) {
        if (!retryCounts.containsKey(position)) {
            retryCounts.put(position, 0);
        } else if (retryCounts.get(position) == null) {
            retryCounts.put(position, 0);
        }
    }

    private int getRetryCount(String position) {
        initRetryCount(position);
        return retryCounts.get(position);
    }

    private void putRetryCount(String position, int count) {
        retryCounts.put(position, count);
    }

    private void resetRetryCount(String position) {
        retryCounts.put(position, 0);
        AdLogger.info(TAG, StringDecoder.decode("") + position + StringDecoder.decode(""));
    }

    private boolean isLoading(String position) {
        try {
            rwLock.readLock().lock();
            return loadingPositions.contains(position);
        } finally {
            rwLock.readLock().unlock();
        }
    }

    private void markLoading(String position) {
        rwLock.writeLock().lock();
        try {
            loadingPositions.add(position);
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    private void unmarkLoading(String position) {
        rwLock.writeLock().lock();
        try {
            loadingPositions.remove(position);
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    private boolean hasPendingLoads() {
        try {
            rwLock.readLock().lock();
            return loadingPositions.size() > 0;
        } finally {
            rwLock.readLock().unlock();
        }
    }

    private void loadBatch(int batchSize) {
        if (pendingItems == null || pendingItems.isEmpty()) {
            AdLogger.error(TAG, StringDecoder.decode(""));
            refreshing.compareAndSet(true, false);
            PreloadManager.getInstance().clean();
            return;
        }

        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> filtered = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : pendingItems) {
            if (hasEnoughCache(item)) {
                filtered.add(item);
            }
        }
        pendingItems.removeAll(filtered);

        if (pendingItems.isEmpty()) {
            AdLogger.error(TAG, StringDecoder.decode(""));
            PreloadManager.getInstance().clean();
            refreshing.compareAndSet(true, false);
            return;
        }

        int count = Math.min(batchSize, pendingItems.size());
        for (int i = 0; i < count; i++) {
            if (pendingItems.isEmpty()) {
                return;
            } else {
                HighEcpmPositionConfigBean.HighEcpmPositionConfigItem first = pendingItems.get(0);
                reloadItem(first);
            }
        }
    }

    private void reloadItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        final String position = String.valueOf(item.getAdPositionType());
        final String poolId = item.getAdPoolId();
        if (isLoading(position)) {
            AdLogger.error(HighEcpmPositionManager.TAG, StringDecoder.decode("") + position + StringDecoder.decode("") + poolId);
            pendingItems.remove(item);
            processNextPending();
            return;
        }
        AdRequest request = new AdRequest(poolId);
        final AdLoadController loader = new AdLoadController(AppInitializer.getApp(), request, new AdContainer());
        loader.setupAdCallback(new AdCallback2() {
            @Override
            public void onAdLoaded() {
                AdLogger.error(TAG, StringDecoder.decode("") + position + StringDecoder.decode("") + poolId);

                HighEcpmPositionManager.clearLoading(HighEcpmPositionManager.this, position);
                HighEcpmPositionManager.triggerProcessNext(HighEcpmPositionManager.this);

                AdResult result = loader.getLoadedInfo();
                HighEcpmPositionManager.dispatchResult(HighEcpmPositionManager.this, result, item.getAdPositionType());

                HighEcpmPositionManager.notifyLoadResult(HighEcpmPositionManager.this, true, position, item);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                AdLogger.warn(TAG, StringDecoder.decode("") + position + StringDecoder.decode("") + poolId);

                HighEcpmPositionManager.clearLoading(HighEcpmPositionManager.this, position);
                HighEcpmPositionManager.triggerProcessNext(HighEcpmPositionManager.this);

                final List<PositionConfigBean.PositionConfigItem> secondlys = item.getAdConfig();
                final List<PositionConfigBean.PositionConfigItem> bidlys = item.getBidConfigs();
                boolean hasConfig = (secondlys != null && !secondlys.isEmpty()) || (bidlys != null && !bidlys.isEmpty());
                if (hasConfig) {
                    HighEcpmPositionManager.notifyLoadResult(HighEcpmPositionManager.this, false, position, item);
                }
            }
        });
        AdLogger.error(HighEcpmPositionManager.TAG, StringDecoder.decode("") + position + StringDecoder.decode("") + poolId);

        loader.setSourceTag(StringDecoder.decode("") + poolId);

        loader.updateHighEcpm(item, requestStartTime, lastSyncTime);
        pendingItems.remove(item);
        markLoading(position);
    }

    private void processNextPending() {
        if (!pendingItems.isEmpty()) {
            reloadItem(pendingItems.get(0));
        } else if (!hasPendingLoads()) {
            AdLogger.info(TAG, StringDecoder.decode(""));
            refreshing.compareAndSet(true, false);
            PreloadManager.getInstance().clean();
        }
    }

    public static class SingletonHolder {
        private static final HighEcpmPositionManager INSTANCE = new HighEcpmPositionManager();

        public static HighEcpmPositionManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}
