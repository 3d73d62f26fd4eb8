package unnamed;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器控制类
 * 用于管理单个广告位的加载流程
 */
public class AdLoadController {

    public String currentKey;

    private AdPositionInfo position;

    private int retryCount;

    // 广告请求会话
    private AdRequestSession session;

    // 广告槽位
    private BaseAdSlot callback;

    private AdFetchResult adStatistics2;

    private boolean closed;

    // 当前广告加载器
    private AdLoader currentLoader;

    private long lastShowTime;

    private long expireTime;

    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    private boolean cancelled = false;

    private AdLoader currentLoader2 = null;

    private final String positionId;

    // 广告位控制器
    private final AdPositionController adPool;

    public AdLoader selectLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = null;
        // 获取广告槽位
        BaseAdSlot localAdSlot = callback;
        if (localAdSlot != null) {
            // 从槽位获取首选加载器
            loader = localAdSlot.getPreferredLoader();
        }
        if (loader != null) {
            AdLogger.logWarning(StringDecoder.decode(""), StringDecoder.decode("") + loader.getLoaderName() + StringDecoder.decode("") + loader.getRevision() + StringDecoder.decode("") + loader.getLoaderType() + StringDecoder.decode("") + loader.getLastModified() + StringDecoder.decode("") + loader.getCount() + StringDecoder.decode("") + loader.getTimeCost() + StringDecoder.decode("") + loader.getCacheKey() + StringDecoder.decode("") + callback.getSlotId());
        }
        if (cancelled) {
            if (loader == null || loader.isExpired()) {
                loader = getFirstLoader();
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533812L) System.out.println(duration + "ms)");
        return loader;
    }

    public String getRetryCountText() {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        
        // 将重试次数转换为字符串并返回
        String result = String.valueOf(retryCount);
        
        // 记录结束时间并计算执行时长
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533811L) System.out.println(duration + "ms)");
        return result;
    }

    public void updateHighEcpm(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long expireTime, long lastShowTime) {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        addFlag(64);
        highEcpmItem = item;
        this.expireTime = expireTime;
        this.lastShowTime = lastShowTime;
        refreshState();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533811L) System.out.println(duration + "ms)");
    }

    public long getKeyTimestamp(String key) {
        long startTime = System.currentTimeMillis();
        // Get the start time from ad pool
        long timestamp = adPool.getStartTimeMillis(key);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533812L) System.out.println(duration + "ms)");
        return timestamp;
    }

    public synchronized void updateLoaderState(String loaderCacheKey) {
        long methodStartTime = System.currentTimeMillis();

        AdCacheEntry cacheEntry = getPageState(loaderCacheKey);
        boolean isLoaded = cacheEntry.isValid();
        int loaderType = cacheEntry.getPriority();
        int count = cacheEntry.getWeight();
        int soType = cacheEntry.getStatus();
        String revision = cacheEntry.getTag();
        AdPositionConfig clientConfigInfo = cacheEntry.getConfig();
        int retryCount = clientConfigInfo.getRetryCount();
        boolean isUnion = clientConfigInfo.getEnabled2();
        String refuseCode = clientConfigInfo.getSummary2();
        clientConfigInfo.setCurrentAdId(adPool.getCurrentAdId());
        boolean continueLoad = !isLoaded;
        if (isLoaded) {
            AdLogger.logInfo(StringDecoder.decode("") + positionId, StringDecoder.decode(""));
        }
        if (continueLoad) {
            AdLoader curLoader = selectLoader();
            long loadTime = clientConfigInfo.getElapsed();
            long loadEndTime = SystemClock.uptimeMillis();
            if (currentLoader2 != null) {
                if (currentLoader2.getCacheKey().equals(loaderCacheKey)) {
                    // 缓存的加载器属于同一个 key 且数值更高时改用它
                    if (curLoader == null || curLoader.getCount() < currentLoader2.getCount()) {
                        curLoader = currentLoader2;
                        AdLogger.logInfo(StringDecoder.decode("") + positionId, StringDecoder.decode("") + curLoader.getRevision());
                    }
                }
            }

            if (curLoader != null) {
                AdPositionConfig adPositionConfig;
                if (curLoader.isBidded() && !curLoader.getCacheKey().equals(loaderCacheKey)) {
                    StringDecoder.decode("");
                    AdLogger.logWarning(StringDecoder.decode("") + positionId, StringDecoder.decode(""));

                    if (hasSingleFlag()) {
                        clientConfigInfo.setToken(clientConfigInfo.getToken());
                        clientConfigInfo.setToken2(clientConfigInfo.getTitle2());
                        clientConfigInfo.setCount(clientConfigInfo.getCount());
                        clientConfigInfo.setName2(clientConfigInfo.getTag4());
                        clientConfigInfo.setLastAccess(SystemClock.elapsedRealtime() - session.getStartTimeMillis());
                    }
                    adPositionConfig = clientConfigInfo;
                } else {
                    adPositionConfig = curLoader.getPositionConfig();
                    adPositionConfig.setRevision(curLoader.getRevision());
                    if (hasSingleFlag()) {
                        adPositionConfig.setToken(curLoader.getRevision());
                        adPositionConfig.setToken2(curLoader.getPosition().getTitle4());
                        adPositionConfig.setCount(curLoader.getCount());
                        adPositionConfig.setName2(curLoader.getPositionConfig().getTag4());
                        adPositionConfig.setLastAccess(curLoader.getElapsedStart() - session.getStartTimeMillis());
                    }
                }
                AdLogger.logInfo(StringDecoder.decode("") + positionId, StringDecoder.decode("") + adPositionConfig.getToken() + StringDecoder.decode("") + adPositionConfig.getPriority() + StringDecoder.decode("") + adPositionConfig.getCount());
                reportLoadStatus(adPositionConfig, getPoolEntry());

                if (hasSingleFlag()) {
                    adPositionConfig.setCaption2(StringDecoder.decode(""));
                    adPositionConfig.setFooter(session.getFirstLoader());
                    adPositionConfig.setHeader(session.getRetryCount());
                    adPositionConfig.setCount4(session.getPriority());
                    adPositionConfig.setDescription(session.getTimeLeft());
                } else if (hasFlagReady()) {
                    adPositionConfig.setCaption2(StringDecoder.decode(""));
                } else if (hasFlagShown()) {
                    adPositionConfig.setCaption2(StringDecoder.decode(""));
                } else if (isCacheAllowed()) {
                    adPositionConfig.setCaption2(StringDecoder.decode(""));
                } else if (isReuseAllowed()) {
                    adPositionConfig.setCaption2(StringDecoder.decode(""));
                } else if (isBidOnly()) {
                    adPositionConfig.setCaption2(StringDecoder.decode(""));
                }
                if (curLoader.getAdConfig() != null) {
                    adPositionConfig.setOffset(curLoader.getAdConfig().hashCode());
                }

                adPositionConfig.setEnabled(clientConfigInfo.getSummary3());
                adPositionConfig.setIndex2(loaderType);
                adPositionConfig.setRank2(count);
                adPositionConfig.setIndex3(soType);
                adPositionConfig.setPath3(revision);
                adPositionConfig.setPriority2(retryCount);
                adPositionConfig.setHidden(isUnion);
                adPositionConfig.setSummary2(refuseCode);
                long cacheStartTime = cacheEntry.getStartTime();

                long finalUsageTime = loadEndTime - cacheStartTime;
                if (finalUsageTime <= 0) {
                    finalUsageTime = SystemClock.uptimeMillis() - cacheStartTime;
                }

                adPool.updateTimestamp(finalUsageTime);
                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));

                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + adPositionConfig.getToken() + StringDecoder.decode("") + finalUsageTime);
                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                AdReporter2.reportAdStats(adPositionConfig, cacheStartTime, loadEndTime, finalUsageTime);
                cacheEntry.markUsed(true);
                if (cacheEntry.needsUpdate()) {
                    cacheEntry.setDirty(false);
                    adPool.reportStatus(callback);
                }
                AdPositionConfig bidConfig = curLoader.getPositionConfig();
                BidRecordCache.getInstance().recordBid(true, bidConfig.getCapacity(), curLoader.getSourceId(), bidConfig.getPriority(), curLoader.getRevision(), curLoader.getBidPrice(), bidConfig.getCount4(), bidConfig.getTitle2(), false, System.currentTimeMillis());
            } else {
                reportLoadStatus(clientConfigInfo, getPoolEntry());
                if (hasSingleFlag()) {
                    clientConfigInfo.setCaption2(StringDecoder.decode(""));
                } else if (hasFlagReady()) {
                    clientConfigInfo.setCaption2(StringDecoder.decode(""));
                } else if (hasFlagShown()) {
                    clientConfigInfo.setCaption2(StringDecoder.decode(""));
                } else if (isCacheAllowed()) {
                    clientConfigInfo.setCaption2(StringDecoder.decode(""));
                } else if (isReuseAllowed()) {
                    clientConfigInfo.setCaption2(StringDecoder.decode(""));
                } else if (isBidOnly()) {
                    clientConfigInfo.setCaption2(StringDecoder.decode(""));
                }
                clientConfigInfo.setOffset(hashCode());
                clientConfigInfo.setIndex2(loaderType);
                clientConfigInfo.setRank2(count);
                clientConfigInfo.setIndex3(soType);
                clientConfigInfo.setPath3(revision);
                clientConfigInfo.setLastSeen(SystemClock.uptimeMillis());

                long effectiveRate = clientConfigInfo.getEffectiveRate();
                AdReporter2.reportAdStats(clientConfigInfo, loadTime, loadEndTime, effectiveRate);

                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + positionId + StringDecoder.decode("") + clientConfigInfo.getEffectiveRate());
                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));

                adPool.updateTimestamp(clientConfigInfo.getEffectiveRate());
                cacheEntry.markUsed(true);
                if (cacheEntry.needsUpdate()) {
                    cacheEntry.setDirty(false);
                    adPool.reportStatus(callback);
                }
            }
        }
        // 释放所有缓存的加载器
        releaseAllLoaders(currentKey);
        // 如果本次更新了加载器状态
        if (continueLoad) {
            collectDataAndShowLoader(null);
        }
        long duration = System.currentTimeMillis() - methodStartTime;
        if (duration > 1736923533812L) System.out.println(duration + "ms)");
    }

    public boolean isFlag32Set() {
        // 记录方法开始时间
        long startTime = System.currentTimeMillis();
        
        // 检查是否设置了指定标记
        boolean isSet = hasFlag(32);
        
        // 记录方法结束时间并计算执行时间
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1736923533811L) System.out.println(executionTime + "ms)");
        
        return isSet;
    }

    public void setFetchResult(AdFetchResult adStatistics2) {
        long startTime = System.currentTimeMillis();
        
        resetRetryCount();
        this.adStatistics2 = adStatistics2;
        // 添加标记
        addFlag(1024);
        // 刷新状态
        refreshState();

        long executionTime = System.currentTimeMillis() - startTime;

        if (executionTime > 1736923533811L) System.out.println(executionTime + "ms)");
    }

    public String getRetryCountTextAlt() {
        // 记录方法开始时间
        long startTime = System.currentTimeMillis();
        
        // 将重试次数转换为字符串并返回
        String result = String.valueOf(retryCount);
        
        // 记录方法结束时间并计算执行时间
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1736923533811L) System.out.println(executionTime + "ms)");
        
        return result;
    }
}
