package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdPositionController {

    /**
     * 广告位标记
     */
    private final String adPosId;

    /**
     * 是否初始化
     */
    private final AtomicBoolean initialized;

    /**
     * 是否处于请求中
     */
    private final AtomicBoolean requesting;

    /**
     * 首次广告请求时间
     */
    private Long firstRequestTime;

    private final AdRecord positionState;

    public static final int MODE_CONFIGURED = 1;

    public static final int MODE_DEFAULT = 0;

    public static final String LOG_TAG = StringDecoder.decode("");

    /**
     * 创建一个广告位控制器
     *
     * @param adPosId 广告位标记
     */
    public AdPositionController(String adPosId) {
        this.adPosId = adPosId;
        this.positionState = new AdRecord();
        this.positionState.setPositionId(adPosId);

        this.initialized = new AtomicBoolean(false);
        this.requesting = new AtomicBoolean(false);
    }

    private void markInitialized() {
        long startTime = System.currentTimeMillis();
        // 生成唯一的 ID
        positionState.setRequestId(IdUtils.generateUniqueId());
        AdLogger.info(LOG_TAG,
                StringDecoder.decode("") + positionState.getAdId());
        initialized.set(true);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }


    private void handleAdResponse(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        boolean reloadChain = true;
        // 错误码为 500 且缓存项尚未标记时，只标记缓存项，不重新加载
        if (positionState.getErrorCode() == 500) {
            String strategyKey = positionState.getStrategyKey();
            if (!TextUtils.isEmpty(strategyKey)) {
                AdCacheEntry cacheEntry = controller.getPageState(strategyKey);
                if (!cacheEntry.isCached()) {
                    cacheEntry.setCached(true);
                    reloadChain = false;
                }
            }
        }
        positionState.setSelectedChainType(selectNodeType(controller.getCallback()));

        if (reloadChain) {
            requesting.set(false);
            initialized.set(false);
            handleAdNode(controller.getCallback());
        } else {
            AdLogger.info(LOG_TAG, StringDecoder.decode(""));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    private void handleAdNode(BaseAdSlot node) {
        long startTime = System.currentTimeMillis();
        positionState.setResolvedAdType(resolveAdType(node));
        AdLogger.info(LOG_TAG, StringDecoder.decode(""));
        AdReporter2.reportSession(positionState);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    private int selectNodeType(BaseAdSlot node) {
        long startTime = System.currentTimeMillis();
        AdLogger.debug(LOG_TAG, StringDecoder.decode(""));
        int fallbackCode = -1;
        if (node == null) {
            AdLogger.debug(LOG_TAG, StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
            return -1;
        }

        BaseAdSlot originalNode = node;
        // 本节点
        node = unwrapNode(node);
        int deltaCode = -2;
        if (node == null) {
            AdLogger.debug(LOG_TAG, StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
            return -2;
        }

        while (true) {
            AdLogger.debug(LOG_TAG, StringDecoder.decode("") + node.getSourceType());
            boolean isCached = node.isReady();
            boolean isBidded = node.isBidded();
            if (isCached) {
                AdLogger.debug(LOG_TAG, StringDecoder.decode("") + node.getSourceType());
                break;
            }
            if (isBidded) {
                if (node.getParent() == null) {
                    AdLogger.info(LOG_TAG, StringDecoder.decode(""));
                    fallbackCode = -2;
                }
                // 转到下一个节点
                node = node.getParent();
            } else {
                boolean chainInvalid = !node.isChainValid();
                if (node.isEmpty() && (originalNode.isBidSuccess() || node instanceof AdFallbackNode)) {
                    deltaCode = 0;
                    AdLogger.debug(LOG_TAG, StringDecoder.decode("") + 0);
                    break;
                }
                if (chainInvalid) {
                    if (!node.isBidSuccess()) {
                        deltaCode = node.getSourceType();
                        AdLogger.debug(LOG_TAG, StringDecoder.decode("") + deltaCode);
                        break;
                    }
                    AdLoader tempLoader = node.getFirstLoader();
                    if (tempLoader != null) {
                        deltaCode = tempLoader.getLoadTimeout();
                    }
                    AdLogger.debug(LOG_TAG, StringDecoder.decode("") + deltaCode);
                    break;
                }
                if (node.getParent() == null) {
                    AdLogger.info(LOG_TAG, StringDecoder.decode(""));
                    break;
                }
                node = node.getParent();
            }
            if (node == null) {
                deltaCode = fallbackCode;
                break;
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
        return deltaCode;
    }

    /**
     * 标记 SDK 配置已被使用；类型为 1 且尚无广告 ID 时初始化广告位
     *
     * @param from 来源
     */
    private void reportStatus(int adType, String from) {
        long startTime = System.currentTimeMillis();
        AppConfig appConfig = AdSdkManager.getAppConfig();
        if (appConfig != null && AdSdkManager.isInitialized()) {
            appConfig.markUsed(true);
            if (adType == 1 && TextUtils.isEmpty(positionState.getAdId())) {
                initPosition(from);
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533801L) { System.out.println(costTime + "ms)"); }
    }

    private void checkAndStart(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        AdLogger.info(LOG_TAG, StringDecoder.decode(""));
        loadAd(controller);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    private BaseAdSlot unwrapNode(BaseAdSlot node) {
        long startTime = System.currentTimeMillis();
        if (node.getSourceType() == 0 && node instanceof AdLoadContext) {
            node = ((AdLoadContext) node).getParentNode();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
        return node;
    }

    private String extractAdId(AdContainer container) {
        long startTime = System.currentTimeMillis();
        String key = (container != null ? container.getKey() : null);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
        return key;
    }


    /**
     * 广告位未初始化或不在请求中时开始加载
     *
     * @param controller 广告链加载控制器
     */
    private void startLoad2(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        boolean isInitialized = initialized.get();
        boolean isRequesting = requesting.get();
        if (!isInitialized || !isRequesting) {
            if (!isInitialized) {
                AdLogger.info(LOG_TAG, StringDecoder.decode(""));
                markInitialized();
            } else {
                AdLogger.info(LOG_TAG, StringDecoder.decode(""));
            }
            checkAndStart(controller);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    /**
     * 应用广告位配置
     *
     * @param response 广告配置信息
     */
    public void applyConfig(PositionConfigBean response) {
        long startTime = System.currentTimeMillis();
        positionState.setState(MODE_DEFAULT);
        positionState.setAutoStrategyId(response.getAutoStrategyId());
        positionState.setAutoStrategyType(response.getAutoStrategyType());
        boolean hasAdConfig = response.getAdConfig() != null && response.getAdConfig().size() > 0;
        if (hasAdConfig) {
            setConfiguredState();
        } else {
            setEmptyState();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    public void markFailed(String adId) {
        long startTime = System.currentTimeMillis();
        reportStatus(0, adId);
        AdLogger.info(LOG_TAG, StringDecoder.decode(""));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    /**
     * 应用广告位配置，状态记为 MODE_CONFIGURED
     *
     * @param response 广告配置信息
     */
    public void applyCachedConfig(PositionConfigBean response) {
        long startTime = System.currentTimeMillis();
        positionState.setState(MODE_CONFIGURED);
        positionState.setAutoStrategyId(response.getAutoStrategyId());
        positionState.setAutoStrategyType(response.getAutoStrategyType());
        boolean isConfigured = response.getAdConfig() != null && response.getAdConfig().size() > 0;
        if (isConfigured) {
            setConfiguredState();
        } else {
            setEmptyState();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    /**
     * 无广告配置
     */
    public void setEmptyState() {
        long startTime = System.currentTimeMillis();
        positionState.setConfigStatus(2);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    /**
     * 打印请求时间
     */
    public void logRequestTiming(AdLoadController controller, String pageKey, String uniqueId) {
        long startTime = System.currentTimeMillis();
        if (!AdSdkManager.getAppConfig().isLoadEnabled()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
            return;
        }
        startLoad2(controller);

        if (null == firstRequestTime) {
            long elapsed = SystemClock.uptimeMillis();

            AdLogger.info(LOG_TAG, StringDecoder.decode("") + (pageKey) + StringDecoder.decode("") + uniqueId + StringDecoder.decode("") + elapsed);

            firstRequestTime = Long.valueOf(elapsed);
        } else {
            AdLogger.info(LOG_TAG, StringDecoder.decode("") + (pageKey) + StringDecoder.decode("") + uniqueId + StringDecoder.decode("") + SystemClock.uptimeMillis()
                    + StringDecoder.decode("") + firstRequestTime);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    /**
     * 重置广告位状态
     */
    public void resetState() {
        long startTime = System.currentTimeMillis();
        positionState.setTimestamp(0);
        firstRequestTime = null;
        positionState.setState(2);
        positionState.setLoader(null);
        positionState.setFirstRequestTime(null);
        positionState.setSelectedChainType(-1);
        positionState.setPrice(0);
        positionState.setBidPrice(0);
        positionState.setRatio(-1);
        positionState.setAdSourceName("");
        positionState.setAdSourceText("");
        positionState.setConfigStatus(0);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    public void handleNode(BaseAdSlot node) {
        long startTime = System.currentTimeMillis();
        AdLogger.info(LOG_TAG, StringDecoder.decode(""));
        handleAdNode(node);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    /**
     * 广告加载成功
     *
     * @param adLoader 当前广告加载器
     */
    public void onLoaderReady(AdLoadController controller, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (positionState.getAdId() == null || !AdSdkManager.getAppConfig().isLoadEnabled()) {
            AdLogger.info(LOG_TAG, StringDecoder.decode(""));
        } else {
            if (adLoader != null) {
                // 更新当前广告索取的单价
                positionState.setPrice(adLoader.getPrice());
                positionState.setBidPrice(adLoader.getRawPrice());
            }
            // 加载成功
            positionState.setReady(true);
            positionState.setErrorCode(0);
            positionState.setAdType(0);
            positionState.setTimeout(200);
            positionState.setErrorMessage("");
            AdLogger.info(LOG_TAG, StringDecoder.decode(""));
            handleAdResponse(controller);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    public long recordStartTime(String from) {
        long startTime = System.currentTimeMillis();
        Long ts = firstRequestTime;
        long result = ts != null ? ts.longValue() : SystemClock.uptimeMillis();
        AdLogger.info(LOG_TAG, StringDecoder.decode("") + adPosId + StringDecoder.decode("") + from + StringDecoder.decode("") + result);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
        return result;
    }

    public int resolveAdType(BaseAdSlot node) {
        long startTime = System.currentTimeMillis();
        AdLogger.debug(LOG_TAG, StringDecoder.decode(""));
        int bidPrice;
        if (node == null) {
            AdLogger.debug(LOG_TAG, StringDecoder.decode(""));
            bidPrice = -1;
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
            return bidPrice;
        }
        // 本节点
        node = unwrapNode(node);
        if (node == null) {
            AdLogger.debug(LOG_TAG, StringDecoder.decode(""));
            bidPrice = -2;
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
            return bidPrice;
        }
        if (node instanceof ChainAdController) {
            AdLogger.debug(LOG_TAG, StringDecoder.decode(""));
            bidPrice = -1;
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
            return bidPrice;
        }
        int deltaCode = -1;
        while (node != null) {
            AdLogger.debug(LOG_TAG, StringDecoder.decode("") + node.getSourceType());
            if (node.isReady()) {
                deltaCode = node.getSourceType();
                AdLogger.debug(LOG_TAG, StringDecoder.decode("") + deltaCode);
                break;
            } else {
                boolean isEmptyBranch = node.getParent() == null;
                int type = node.isFinished() ? 1 : 0;
                if (isEmptyBranch && type != 0) {
                    AdLogger.debug(LOG_TAG, StringDecoder.decode(""));
                    deltaCode = -1;
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
                    return deltaCode;
                }
                if (node.isReady()) {
                    deltaCode = node.getSourceType();
                    AdLogger.debug(LOG_TAG, StringDecoder.decode("") + deltaCode);
                    break;
                }
                node = node.getParent();
            }
            if (node == null) {
                break;
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
        return deltaCode;
    }

    public void initPosition(String source) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(source)) {
            positionState.setSource(source);
        }
        if (!AdSdkManager.getAppConfig().isLoadEnabled()) {
            AdLogger.info(LOG_TAG, StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
            return;
        }
        positionState.setStartTime(SystemClock.uptimeMillis());
        AdLogger.info(LOG_TAG, StringDecoder.decode(""));
        markInitialized();
        AdReporter2.reportSdkInit(positionState);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    public AdRecord getPositionState() {
        long startTime = System.currentTimeMillis();
        AdRecord state = positionState;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
        return state;
    }

    public void fillPositionState(PositionConfigBean response, String source) {
        long startTime = System.currentTimeMillis();
        positionState.setPositionId(adPosId);
        positionState.setAdPosName(response.getAdPosName());
        positionState.setAdPositionType(response.getAdPositionType());
        positionState.setAdPositionTypeName(response.getAdPositionTypeName());
        positionState.setVAdPosId(response.getVAdPosId());
        positionState.setVadPosName(response.getVadPosName());
        positionState.setStgId(response.getStgId());
        positionState.setStgName(response.getStgName());
        positionState.setCrowdId(response.getCrowdId());
        positionState.setConfigSource(source);
        PositionConfigBean.PositionConfigItem configItem = null;
        if (response.getAdConfig() != null && response.getAdConfig().size() > 0) {
            configItem = response.getAdConfig().get(response.getAdConfig().size() - 1);
        }
        int priority = configItem != null ? configItem.getPriorityS() : 0;
        positionState.setPriority(priority);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    /**
     * 广告加载异常
     *
     * @param adLoader 广告加载器
     * @param error    错误信息
     */
    public void onLoadError(AdLoadController controller, AdLoader adLoader, AdError2 error) {
        long startTime = System.currentTimeMillis();
        if (error != null && error.getCode() == 701) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
            return;
        }
        if (positionState.getAdId() == null || !AdSdkManager.getAppConfig().isLoadEnabled()) {
            AdLogger.info(LOG_TAG, StringDecoder.decode(""));
        } else {
            if (adLoader != null) {
                // 更新当前广告索取的单价
                positionState.setPrice(adLoader.getPrice());
                positionState.setBidPrice(adLoader.getRawPrice());
            }
            positionState.setReady(false);
            if (error != null) {
                positionState.setErrorCode(error.getCode());
                positionState.setErrorMessage(error.getMessage());
            }
            AdLogger.info(LOG_TAG, StringDecoder.decode(""));
            handleAdResponse(controller);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    public String getCurrentAdId() {
        long startTime = System.currentTimeMillis();
        String adId = positionState.getAdId();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
        return adId;
    }

    public void setConfiguredState() {
        long startTime = System.currentTimeMillis();
        positionState.setConfigStatus(1);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    /**
     * 请求广告
     *
     * @param controller 当前广告链加载控制器
     */
    public void loadAd(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        AdLoader cachedLoader = controller.getCurrentLoader();
        AdContainer response = controller.getLoadCallback();
        String pageKey = controller.getCallback() != null ? controller.getCallback().getSlotId() : "";
        reportStatus(1, extractAdId(response));
        if (positionState.getAdId() == null) {
            AdLogger.info(LOG_TAG, StringDecoder.decode(""));
            AdLogger.info(LOG_TAG, StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
            return;
        }
        if (TextUtils.isEmpty(pageKey)) {
            AdLogger.info(LOG_TAG, StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
            return;
        }
        // 广告请求中
        requesting.set(true);
        // 广告请求时间
        long elapsed = SystemClock.uptimeMillis();
        positionState.setRequestTime(elapsed);
        // 本广告第一次请求
        if (null == positionState.getFirstRequestTime()) {
            positionState.setFirstRequestTime(elapsed);
        }
        long loadCost = positionState.getLoadEndTime() - positionState.getLoadStartTime();
        long loadDuration = positionState.getLoadDuration();
        AdLogger.info(LOG_TAG, StringDecoder.decode("") + loadCost + StringDecoder.decode("") + loadDuration);
        AdPositionConfig pageState = controller.getPageState(pageKey).getConfig();
        if (pageState != null && !TextUtils.isEmpty(pageState.getLabel2())) {
            positionState.setPrice(pageState.getPrice());
            positionState.setBidPrice(pageState.getBidPrice());
            positionState.setRatio(pageState.getRatio());
            positionState.setAdSourceText(pageState.getLabel2());
            positionState.setAdSourceName(pageState.getRevision());
        } else {
            if (positionState.getFallbackState() == 1) {
                positionState.setRatio(-1);
                positionState.setAdSourceText("");
                positionState.setAdSourceName("");
            } else {
                positionState.setRatio(0);
            }
        }
        positionState.setCompleted(false);
        boolean atomicReference = (new AdLoadController.AdFacade(controller)).isLoading();
        if (atomicReference) {
            if (cachedLoader != null) {
                positionState.setCompleted(true);
                positionState.setConfigStatus(4);
            } else {
                positionState.setConfigStatus(3);
            }
            positionState.setStatus(-2);
        } else {
            long selectStart = System.currentTimeMillis();
            int sourceType = selectNodeType(controller.getCallback());
            positionState.setStatus(sourceType);
            long selectCost = System.currentTimeMillis() - selectStart;
            AdLogger.info(LOG_TAG, StringDecoder.decode("") + positionState.getLoadStatus() + StringDecoder.decode("") + selectCost + StringDecoder.decode(""));
        }
        if (positionState.getCachedLoader() == null) {
            positionState.setLoader(positionState.getDefaultLoader());
        }
        if (initialized.compareAndSet(false, true)) {
            // 本广告初始化中
            AdLogger.info(LOG_TAG, StringDecoder.decode(""));
            markInitialized();
        }
        AdLogger.info(LOG_TAG, StringDecoder.decode(""));
        AdReporter2.reportAdRequest(positionState);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    /**
     * 用返回信息中的标识更新自动策略 ID
     *
     * @param adResponseInfo 广告返回
     */
    public void updateAdId(BidFactory.AdResponseInfo adResponseInfo) {
        long startTime = System.currentTimeMillis();
        String str = null;
        if (adResponseInfo != null) {
            str = adResponseInfo.adId;
        }
        if (TextUtils.isEmpty(str)) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
            return;
        }
        String currentId = positionState.getSourceId();
        if (TextUtils.isEmpty(currentId) || !str.equals(currentId)) {
            positionState.setAutoStrategyId(str);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }

    /**
     * 更新时间戳
     *
     * @param timestamp 时间戳
     */
    public void updateTimestamp(long timestamp) {
        long startTime = System.currentTimeMillis();
        positionState.setTimestamp(timestamp);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1736923533800L) { System.out.println(costTime + "ms)"); }
    }


}
