package unnamed;

import android.app.Activity;
import android.content.Context;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 单个广告位的加载控制器，维护加载状态位、当前 loader 以及按页面 key 缓存的条目。
 */
public class AdLoadController {

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode("");
    /**
     * 上下文，释放时置空
     */
    private Context context;
    private AdContainer adConfig;

    private static final int FLAG_1 = 1;

    private static final int FLAG_LOADING = 2;

    private static final int FLAG_32 = 32;

    private static final int FLAG_4 = 4;

    /**
     * 当前 loader
     */
    private AdLoader currentLoader;

    /**
     * 用作日志 tag
     */
    private String adTypeName;

    private AdCallback3 adCallback;
    private String adCode;
    private int retryCount;
    private boolean destroyed2;
    private final AtomicBoolean destroyed = new AtomicBoolean();

    /**
     * 状态位图，按位记录加载状态
     */
    private int flags = 0;
    /**
     * 按页面 key 缓存的条目
     */
    private final Map<String, AdCacheEntry> loaderCache = new ConcurrentHashMap<>();

    private BaseAdSlot callback;
    public String slotId;
    private String sessionId;
    private AdCacheStrategy cacheStrategy;

    private boolean cancelled = false;

    /**
     * 配置监听回调
     */
    private AdConfigListener adListener;

    /**
     * 广告位 ID
     */
    private final String positionId;

    private final AtomicBoolean isInitialized;
    private final AdPositionController adPool;
    private AdRequestSession priceInfo;

    /**
     * 竞价 loader 的 ECPM 是否低于广告位配置的竞价底价
     */
    public boolean isBelowBidLimit(PositionConfigBean positionConfig, AdLoader requestAdLoader) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        if (requestAdLoader == null || !requestAdLoader.isBidding()) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533812L) System.out.println(cost + "ms)");
            return false;
        }
        if (positionConfig == null) {
            positionConfig = AdConfigCache.getPositionConfig(this.positionId);
        }
        double bidEcpmLimit = -1.0;
        if (positionConfig != null) {
            bidEcpmLimit = positionConfig.getBidEcpmLimit();
        }

        AdLogger.i(StringDecoder.decode(""), StringDecoder.decode("") + this.positionId +
                StringDecoder.decode("") + requestAdLoader.getSourceId() +
                StringDecoder.decode("") + requestAdLoader.getEcpm() +
                StringDecoder.decode("") + bidEcpmLimit);

        if (requestAdLoader.getEcpm() < bidEcpmLimit) {
            result = true;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533812L) System.out.println(cost + "ms)");
        return result;
    }

    /**
     * 当前 loader 是否存在且已就绪
     */
    public boolean isLoaderReady() {
        long startTime = System.currentTimeMillis();
        final boolean result = getCurrentLoader() != null && getCurrentLoader().isReady();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533812L) System.out.println(cost + "ms)");
        return result;
    }

    /**
     * 获取页面 key 对应的缓存条目，不存在时创建并放入缓存
     */
    public AdCacheEntry getPageState(String pageKey) {
        long startTime = System.currentTimeMillis();
        AdCacheEntry entry;
        if (loaderCache.containsKey(pageKey)) {
            entry = loaderCache.get(pageKey);
        } else {
            entry = new AdCacheEntry();
            entry.setConfig(FeatureFlags2.getInstance().getConfig(positionId));
            loaderCache.put(pageKey, entry);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
        return entry;
    }

    public boolean isPageEnabled(String pageKey) {
        long startTime = System.currentTimeMillis();
        final boolean enabled = getPageState(pageKey).isEnabled();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533810L) System.out.println(cost + "ms)");
        return enabled;
    }

    public void updatePageState(String pageKey, int state) {
        long startTime = System.currentTimeMillis();
        getPageState(pageKey).setState(state);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
    }

    /**
     * 状态位图的二进制字符串
     */
    public String getStateBinary() {
        long startTime = System.currentTimeMillis();
        String reslt = Integer.toBinaryString(flags);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533810L) System.out.println(cost + "ms)");
        return reslt;
    }

    /**
     * 获取价格信息中的价格，无价格信息时返回 null
     */
    public Double getPriceEcpm() {
        long startTime = System.currentTimeMillis();
        AdRequestSession session = this.priceInfo;
        if (session == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533810L) System.out.println(cost + "ms)");
            return null;
        }
        final Double price = session.getPrice();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533810L) System.out.println(cost + "ms)");
        return price;
    }

    public String getEffectiveSlotId() {
        long startTime = System.currentTimeMillis();
        final String adCode = this.adCode;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
        return adCode;
    }

    public String getLogTag() {
        long startTime = System.currentTimeMillis();
        final String logTag = adTypeName;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533810L) System.out.println(cost + "ms)");
        return logTag;
    }

    /**
     * 返回指定控制器的广告位 ID
     */
    public static String positionIdOf(AdLoadController adLoadController) {
        long startTime = System.currentTimeMillis();
        final String id = adLoadController.positionId;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533813L) System.out.println(cost + "ms)");
        return id;
    }

    /**
     * 在工作线程中执行加载
     */
    private void startAdLoad() {
        long startTime = System.currentTimeMillis();
        ThreadUtils.runInWorker(() -> executeLoad());
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
    }

    /**
     * 从广告位池中移除本控制器，已初始化时回调失败
     */
    private void abortLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        adPool.remove(this);
        if (isInitialized.get()) {
            postFailure(new AdError2(500, StringDecoder.decode("")));
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533812L) System.out.println(cost + "ms)");
    }

    /**
     * 释放：标记销毁、取消回调，必要时销毁当前 loader，并清空 context 与配置引用
     */
    private void releaseLoader2() {
        long startTime = System.currentTimeMillis();
        AdLogger.d(adTypeName, this + StringDecoder.decode(""));
        destroyed.set(true);
        AdCallback3 listener = adCallback;
        if(listener != null){
            listener.notifyCancel(null);
        }
        AdLoader loader = getCurrentLoader();
        if(loader != null){
            if(!AdLoadScheduler.getInstance().isScheduled(this)){
                AdLogger.d(adTypeName, this + StringDecoder.decode(""));
            } else if(loader.canDestroy()){
                AdLogger.d(adTypeName, this + StringDecoder.decode("") + loader);
                destroyLoader(loader);
            }
        }

        context = null;
        adConfig = null;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533812L) System.out.println(cost + "ms)");
    }

    /**
     * 加载广告：配置已就绪时直接请求，否则设置配置回调等待配置
     */
    public void loadAd(final Activity activity, final int flag) {
        long startTime = System.currentTimeMillis();
        if (isLoading() || flags == 0) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533812L) System.out.println(cost + "ms)");
            return;
        }
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(positionId);
        if(positionConfig == null){
            adListener = new AdConfigListener() {
                @Override
                public void onConfigLoaded(PositionConfigBean config) {
                    long listenerStart = System.currentTimeMillis();
                    AdLoadController.showAd(AdLoadController.this, activity, flag, config);
                    long listenerCost = System.currentTimeMillis() - listenerStart;
                    if (listenerCost > 1736923533807L) System.out.println(listenerCost + "ms)");
                }

                @Override
                public void onLoadError(int code, String message) {
                    long listenerStart = System.currentTimeMillis();
                    if (AdLoadController.getAdListener2(AdLoadController.this) != null) {
                        AdError2 adError = new AdError2();
                        adError.setCode(code);
                        adError.setMessage(message);
                        AdLoadController.getAdListener2(AdLoadController.this).onFailure(adError);
                    }
                    long listenerCost = System.currentTimeMillis() - listenerStart;
                    if (listenerCost > 1736923533807L) System.out.println(listenerCost + "ms)");
                }
            };
            if (destroyed2) {
                AdLogger.d(adTypeName, StringDecoder.decode("") + positionId);
                adListener.onLoadError(701, StringDecoder.decode(""));
            } else {
                AdLogger.d(adTypeName, StringDecoder.decode("") + positionId);
            }
        } else {
            AdLogger.d(adTypeName, StringDecoder.decode("") + positionId);
            requestAd(activity, flag, positionConfig);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533812L) System.out.println(cost + "ms)");
    }

    /**
     * 从各缓存池取候选 loader，排序后返回排在最前的一个
     */
    public AdLoader buildBestLoader(boolean includePriority, boolean allowExpired) {
        long startTime = System.currentTimeMillis();
        String normalKey = getNormalCacheKey();
        String priorityKey = getPriorityCacheKey();
        String sharedKey = getSharedCacheKey();
        String backupKey = getBackupCacheKey();
        List candidates = new ArrayList<>();
        if (includePriority) {
            candidates.add(AdCacheManager.getPriorityPool().getPriorityLoader(priorityKey, allowExpired));
        }
        candidates.add(AdCacheManager.getSharedPool()
                .getSharedLoader(sharedKey, getSharedPositionId(), getEffectiveSlotId(), allowExpired));
        candidates.add(AdCacheManager.getNormalPool().getNormalLoader(normalKey, allowExpired));
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(positionId);
        if (AdPositionChecker.getInstance().isAllowed(positionId, positionConfig)) {
            candidates.add(AdCacheManager.getBackupPool().getBackupLoader(backupKey));
        }
        Collections.sort(candidates, new AdLoaderComparator());
        AdLoader loader = (AdLoader) candidates.get(0);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533812L) System.out.println(cost + "ms)");
        return loader;
    }

    /**
     * 以 -1 作为 flag 加载
     */
    public void startDefaultLoad(Activity activity, AdContainer container) {
        long startTime = System.currentTimeMillis();
        startLoad(activity, -1, container);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533812L) System.out.println(cost + "ms)");
    }

    /**
     * 设置当前 loader
     *
     * @param newLoader 当前使用的广告加载器
     */
    public void setLoader(final AdLoader newLoader) {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        addFlag(8);
        this.currentLoader = newLoader;
        initBuffers16();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
    }

    /**
     * 获取缓存策略，首次调用时按广告位类型创建
     */
    public AdCacheStrategy getCacheStrategy() {
        long startTime = System.currentTimeMillis();
        AdCacheStrategy strategy = cacheStrategy;
        if (strategy != null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533812L) System.out.println(cost + "ms)");
            return strategy;
        }
        if (isSharedCache()) {
            cacheStrategy = AdCacheManager.getSharedStrategy(slotId);
        } else if (isPriorityCache()) {
            cacheStrategy = AdCacheManager.getPriorityStrategy(slotId);
        } else {
            cacheStrategy = AdCacheManager.getNormalStrategy(slotId);
        }
        AdCacheStrategy created = cacheStrategy;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533812L) System.out.println(cost + "ms)");
        return created;
    }

    public boolean isReuseAllowed() {
        long startTime = System.currentTimeMillis();
        final boolean reuseAllowed = hasFlag(256);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
        return reuseAllowed;
    }

    public boolean isPreloadEnabled() {
        long startTime = System.currentTimeMillis();
        final boolean flags = hasFlag(128);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
        return flags;
    }

    public boolean isBidOnly() {
        long startTime = System.currentTimeMillis();
        final boolean bidOnly = hasFlag(2048);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
        return bidOnly;
    }

    public boolean isCompleted() {
        long startTime = System.currentTimeMillis();
        final boolean completed = hasFlag(16);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
        return completed;
    }

    public boolean isNoFill() {
        long startTime = System.currentTimeMillis();
        final boolean noFill = hasFlag(2);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
        return noFill;
    }

    public boolean isCacheAllowed() {
        long startTime = System.currentTimeMillis();
        final boolean hasCache = hasFlag(512);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
        return hasCache;
    }

    public void markRequestDone(){
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        addFlag(512);
        addFlag(FLAG_32);
        initBuffers16();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
    }

    /**
     * 判断 loader 是否为回调对象当前持有的 loader，无回调对象时返回 false
     */
    public boolean isLoaderFiltered(final AdLoader newLoader){
        long startTime = System.currentTimeMillis();
        BaseAdSlot slot = callback;
        if(slot != null){
            final boolean currentLoader = slot.isCurrentLoader(newLoader);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533812L) System.out.println(cost + "ms)");
            return currentLoader;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533812L) System.out.println(cost + "ms)");
        return false;
    }

    public void markSkipWait(){
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        addFlag(FLAG_32);
        initBuffers16();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
    }

    public BaseAdSlot getCallback() {
        long startTime = System.currentTimeMillis();
        final BaseAdSlot slot = callback;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533812L) System.out.println(cost + "ms)");
        return slot;
    }
}
