package unnamed;
import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载控制器
 */
public class AdLoadController {
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode("");

    // ==================== 常量定义 ====================
    private static final int FLAG_LOADING = 2;
    private static final int FLAG_512 = 1 << 9;
    private static final int FLAG_1024 = 1 << 10;

    // ==================== 静态成员变量 ====================
    public static long timeoutMillis = 5000L;
    private static final AdStateHolder helper = new AdStateHolder();

    // ==================== 实例成员变量 ====================
    private final String adScene;
    // 广告位编号
    private final String positionId;
    private final AtomicBoolean destroyed = new AtomicBoolean();
    private Context context;
    private AdCallback2 adCallback;
    private AdPositionConfig adRequest;

    private long startTime;
    private int retryCount = 0;
    private final AtomicBoolean isInitialized;
    private BaseAdSlot callback;
    private AdConfig adConfig;
    private long lastLoadTime;
    private long lastShowTime;
    private final Map<String, AdPositionRegistry> loaderCache = new ConcurrentHashMap<>();
    private final AdCacheStore adPool;
    private boolean cancelled = false;
    public String adCode;
    private String adTypeName;
    private int loadState;

    private String requestId;
    private boolean closed;

    private AdLoadListener2 adStatistics;
    private boolean isFinished;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private AdLoader currentLoader;

    /**
     * 拷贝当前广告控制器实例，用于创建相同配置的控制器
     * 
     * @param controller 原始广告控制器实例
     * @return 新创建的AdLoadController实例
     */
    public static AdLoadController copy(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        AdConfig config;
        Context ctx = controller.context;
        if (ctx == null) {
            ctx = DeviceInfo2.getApp();
        }
        if (controller.adConfig != null) {
            config = controller.adConfig.copy();
        } else {
            config = null;
        }
        AdLoadController result = new AdLoadController(ctx, controller.adRequest, config);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533810L) {
            System.out.println(cost + "ms)");
        }
        return result;

    }

    private AdLoader requestAd(PositionConfigBean adConfig1, boolean isNeedStart) {
        long startTime = System.currentTimeMillis();
        String easySlotKey = getEffectiveSlotId();
        String advancedKey = getSlotKey();
        String stateKey = getStateString();
        boolean isNoFill = getLoadCallback() != null && getLoadCallback().skipHighEcpm();
        AdLoader highEcpmLoader = null;
        // 1. 从高价广告位工厂中获取广告加载器
        if (!isNoFill && HighEcpmPositionManager.getInstance().checkPositionEnabled(this.positionId, adConfig1)) {
            Logger.info(adTypeName,
                    StringDecoder.decode(""));
            // 从工厂获取高价广告

            highEcpmLoader = AdManager.getHighEcpmPool().getLoader(advancedKey, false);
            if (highEcpmLoader != null) {
                Logger.info(adTypeName, StringDecoder.decode("")
                        + highEcpmLoader.getLoaderName());
                Logger.info(adTypeName, StringDecoder.decode("")
                        + highEcpmLoader.getEcpm());
            } else {
                Logger.info(adTypeName, StringDecoder.decode(""));
                HighEcpmPositionManager.getInstance().requestPosition(advancedKey);
            }
        } else {
            if (isNoFill) {
                Logger.info(adTypeName,
                        StringDecoder.decode(
                                ""));
            } else {
                Logger.info(adTypeName,
                        StringDecoder.decode(""));
            }
        }

        // 2. 从标准广告加载控制器中获取广告加载器
        AdLoader normalLoader = AdManager.getNormalPool().getLoader(stateKey, getDefaultSlotId(), getRequestId(), false);
        boolean hasLocalCache = AdManager.getNormalPool().hasCachedLoader(easySlotKey, stateKey);
        if (normalLoader != null) {
            Logger.info(adTypeName,
                    StringDecoder.decode("") + normalLoader.getLoaderName());
            Logger.info(adTypeName,
                    StringDecoder.decode("") + normalLoader.getEcpm());
        } else {
            Logger.info(adTypeName,
                    StringDecoder.decode(""));
        }

        // 3. 从本地缓存获取广告加载器
        AdLoader localCacheLoader = null;
        // 检查是否启用本地缓存
        if (adConfig1.isEnableCache()) {
            Logger.info(adTypeName, StringDecoder.decode(""));
            localCacheLoader = AdManager.getLocalCachePool().getLoader(easySlotKey);
            if (localCacheLoader != null) {
                Logger.info(adTypeName, StringDecoder.decode("")
                        + localCacheLoader.getLoaderName());
                Logger.info(adTypeName, StringDecoder.decode("")
                        + localCacheLoader.getEcpm());
            } else {
                Logger.info(adTypeName, StringDecoder.decode(""));
            }
        } else {
            Logger.info(adTypeName,
                    StringDecoder.decode(
                            ""));
        }

        // 4. 从三者中挑选广告加载器
        AdLoader targetLoader = pickBetterLoader(localCacheLoader, 
            pickBetterLoader(highEcpmLoader, normalLoader));
        
        if (highEcpmLoader == null && localCacheLoader == null && !hasLocalCache) {
            Logger.error(adTypeName,
                    StringDecoder.decode(
                            ""));
            targetLoader = null;
        }
        // 5. 高价加载器未被选中时，记录比较结果
        if (targetLoader != null) {
            if (highEcpmLoader != null && targetLoader != highEcpmLoader) {
                highEcpmLoader.getStatistics().setSelfEcpm(highEcpmLoader.getEcpm());
                double targetEcpm = targetLoader.getEcpm();
                highEcpmLoader.getStatistics().setWinnerEcpm(targetEcpm);
            }
        }

        if (targetLoader != null) {
            Logger.info(adTypeName, StringDecoder.decode("")
                    + targetLoader.getLoaderName());
            if (!isNeedStart) {
                targetLoader.reset();
            }
            if (targetLoader.isFromHighEcpmPool()) {
                adCode = advancedKey;
            } else if (targetLoader.isFromNormalPool()) {
                adCode = stateKey;
            } else {
                adCode = easySlotKey;
            }
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) {
            System.out.println(cost + "ms)");
        }
        return targetLoader;
    }

    public static void startRequest(AdLoadController controller,
                                     String StgId,
                                     PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        controller.dispatchRequest(StgId, config);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533813L) {
            System.out.println(cost + "ms)");
        }
    }

    private void resetRetryCount() {
        long startTime = System.currentTimeMillis();
        retryCount = 0;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533810L) {
            System.out.println(cost + "ms)");
        }
    }

    private void dispatchRequest(String StgId, PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        // 既无广告配置也非竞价策略时不加载
        if (positionConfig.getAdConfig() != null || positionConfig.isBidStrategy()) {
            if (callback != null) {
                // 打印调试日志
                if (DeviceInfo2.isDebugBuild()) {//在Debug模式下
                    AdLoader loader = getActiveLoader();
                    if (loader != null) {
                        if (!loader.isConsumed()) {
                            if (!closed) {
                                Logger.warn(adTypeName, StringDecoder.decode(
                                        ""));
                                Logger.warn(adTypeName, StringDecoder.decode(
                                        ""));
                                ToastUtils.showShort(StringDecoder.decode(
                                        ""));
                            }
                        }
                    }
                }
                this.closed = false;
                callback.markDestroyed();
            }
            // 距离最近一次开始加载的时间间隔
            long timeSpan = SystemClock.uptimeMillis() - this.startTime;
            boolean isBidding = isNoFill()
                    || hasFlagReady()
                    || isIdle()
                    || hasFlagActive()
                    || hasFlagShown();
            AdPositionLoader.AdRequestParams params = new AdPositionLoader.AdRequestParams();
            params.positionKey = StgId;
            params.requestTag = adScene;
            params.isBidding = isBidding;
            params.context = context;
            params.adRequest = this;
            params.positionConfig = positionConfig;
            params.cacheConfig = adRequest;
            params.timeoutMillis = timeSpan;
            // 加载广告业务逻辑
            callback = AdPositionLoader.loadAdChain(params);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) {
            System.out.println(cost + "ms)");
        }
    }

    public static String getTraceId(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        String result = controller.adTypeName;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533813L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    private void bindLoader(PositionConfigBean positionConfigBean, AdLoader adLoader, String StgId) {
        long startTime = System.currentTimeMillis();
        ConfigState params = new ConfigState();
        params.setStyle(this);
        params.setTitle(this.positionId);
        params.setHandler(this.adCallback);
        params.setAppContext(this.context);
        params.setDispatcher(this.adConfig);
        params.setTag(positionConfigBean.getStgId());
        params.setPositionType(positionConfigBean.getAdPositionType());
        params.setDescription(StgId);
        params.setSize(adLoader.getLoadMode() == 0 ? 0 : 1);
        AdLoadController loaderController = adLoader.getController();
        if (loaderController != null) {
            loaderController.isFinished = true;
            if (!loaderController.hasFlagReady() && !loaderController.hasFlagActive()) {
                if (positionConfigBean.isLocalCacheConfig()) {
                    adLoader.getStatistics().setCacheType(StringDecoder.decode(""));
                } else {
                    adLoader.getStatistics().setCacheType(StringDecoder.decode(""));
                }
            } else if (loaderController.hasFlagActive()) {
                adLoader.getStatistics().setModuleId(positionConfigBean.getModuleId());
                adLoader.getStatistics().setModuleName(positionConfigBean.getModuleName());
                adLoader.getStatistics().setAdPosName(positionConfigBean.getAdPosName());
                adLoader.getStatistics().setAdPositionType(positionConfigBean.getAdPositionType());
                adLoader.getStatistics().setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());

            }
        }
        // 创建广告链
        callback = ChainAdController.create(params, adLoader);
        isFinished = true;
        appendLog(StringDecoder.decode("") + adLoader.getAdSource().getSourceName());
        appendLog(StringDecoder.decode("") + adLoader.getLoadMode());
        appendLog(StringDecoder.decode("") + adLoader.getStatus());
        appendLog(StringDecoder.decode(""));
        appendLog(StringDecoder.decode("") + adLoader.getLoaderName());
        adPool.add(positionConfigBean);
        // 启动广告链
        callback.startLoad();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) {
            System.out.println(cost + "ms)");
        }
    }

    public static int setLoadState(AdLoadController controller, int count) {
        long startTime = System.currentTimeMillis();
        controller.loadState = count;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533813L) {
            System.out.println(cost + "ms)");
        }
        return count;
    }

}
