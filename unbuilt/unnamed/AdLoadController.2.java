package unnamed;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode("");
    private static final int FLAG_1 = 1;
    private static final int FLAG_2 = 2;
    private static final int FLAG_4 = 4;
    private static final int FLAG_8 = 8;
    private static final int FLAG_16 = 16;
    private static final int FLAG_32 = 32;
    private static final int FLAG_128 = 128;
    private static final int FLAG_256 = 256;
    private static final int FLAG_512 = 512;
    private static final int FLAG_1024 = 1024;
    private static final int FLAG_2048 = 2048;
    private static final int BATCH_SIZE = 64;
    private static final AdStore helper = new AdStore();
    public static long timeoutMillis = 5000L;

    private final String positionId;
    private final String adScene;
    private final AdPositionController positionController;
    private final AtomicBoolean loadingFlag;
    public volatile boolean destroyed3;

    private Context context;
    private AdContainer adConfig;
    private AdCallback3 adCallback;
    private String slotId;
    private String requestId;
    private int retryCount;
    private String adPositionTypeName;
    private long startTime;
    private long expireTime;
    private long lastShowTime;
    public String adCode;
    private String adTypeName;
    private AdLoader currentLoader;
    private boolean cancelled = false;
    private AdRequestSession requestSession;

    public static void bindLoaderTimed(AdLoadController controller, PositionConfigBean bean, AdLoader loader, String requestId) {
        long start = System.currentTimeMillis();
        controller.bindLoader(bean, loader, requestId);
        long elapsed = System.currentTimeMillis() - start;
        // Timing probe: prints only above the threshold
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void loadAdFlow() {
        long start = System.currentTimeMillis();

        if (!AppInitializer.isInitialized()) {
            AdCallback3 callback = adCallback;
            if (callback != null) {
                callback.onAdFailed(StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533811L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        if (isPreloadEnabled()) {
            AdLogger.warn(adTypeName, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533811L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        destroyed3 = false;
        cancelled = false;
        AdSlotConfig snapshot = AdConfigCache.loadConfigSnapshot();
        List<String> blockedList = (snapshot != null) ? snapshot.blockedPositions : null;
        if (blockedList != null && blockedList.size() > 0 && blockedList.contains(positionId)) {
            StringDecoder.decode("");
            AdLogger.error(adTypeName, StringDecoder.decode(""));
            AdCallback3 callback = adCallback;
            if (callback != null) {
                callback.onAdFailed(StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533811L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        positionController.resetState();

        if (hasFlagActive()) {
            AdLogger.info(adTypeName, StringDecoder.decode("") + positionId);
            BackgroundExecutor.getInstance().execute(() -> scheduleLoadTimeout());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533811L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        if (hasFlagShown()) {
            AdLogger.info(adTypeName, StringDecoder.decode("") + positionId);
            BackgroundExecutor.getInstance().execute(() -> runOnWorker());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533811L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        startTime = SystemClock.uptimeMillis();

        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(positionId);
        int bidStrategyType = 0;
        if (positionConfig != null) {
            bidStrategyType = positionConfig.getBidStrategyType();
        }
        AdLogger.info(adTypeName, StringDecoder.decode("") + getDefaultSlotId() + StringDecoder.decode("") + AdRequest2.strategyName(bidStrategyType));
        String adSlotId = AdReporter2.getDeviceIdentifier();
        this.slotId = adSlotId;
        if (isCacheLoadEnabled()) {
            AdPositionConfig positionInfo = new AdPositionConfig();
            positionInfo.setPositionId(positionId);
            positionInfo.setRequestId(adSlotId);
            AdReporter2.reportAppInfo(positionInfo);
            if (positionConfig != null) {
                this.requestId = positionConfig.getVAdPosId();
                this.retryCount = positionConfig.getAdPositionType();
                this.adPositionTypeName = positionConfig.getAdPositionTypeName();
                positionController.fillPositionState(positionConfig, adSlotId);
                this.adCode = getEffectiveSlotId();

                if (!TextUtils.isEmpty(requestId)) {
                    if (AdLoadScheduler.getInstance().tryAcquire(requestId, this)) {
                        AdLogger.debug(adTypeName, positionId + " " + requestId + StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1736923533811L) {
                            System.out.println(elapsed + "ms)");
                        }
                        return;
                    }
                    AdLogger.debug(adTypeName, positionId + " " + requestId + StringDecoder.decode(""));
                }
            }

            // Only one load may run at a time
            if (!loadingFlag.compareAndSet(false, true)) {
                AdLogger.warn(adTypeName, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1736923533811L) {
                    System.out.println(elapsed + "ms)");
                }
                return;
            }

            if (!canShowAll()) {
                AdLoader currentLdr = getCurrentLoader();
                if (currentLdr != null && !currentLdr.isReleased()) {
                    if (!isBidAboveLimit(positionConfig, currentLdr)) {
                        boolean isReady = TimedAdLoader.isLoaderReady(currentLdr);
                        if (!isReady) {
                            AdLogger.warn(adTypeName, StringDecoder.decode(""));
                            AdCallback3 callback = adCallback;
                            if (callback != null) {
                                callback.onAdLoaded();
                            }
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1736923533811L) {
                                System.out.println(elapsed + "ms)");
                            }
                            return;
                        }
                    }
                }
            }

            String bidRequestId = (getLoadCallback() != null) ? getLoadCallback().getContainerId() : null;
            positionController.initPosition(bidRequestId);
            if (positionConfig != null) {
                this.requestId = positionConfig.getVAdPosId();
                this.retryCount = positionConfig.getAdPositionType();
                this.adPositionTypeName = positionConfig.getAdPositionTypeName();
                AdLoader pipeline = requestAd(positionConfig, false);
                if (pipeline != null) {
                    if (!isBidAboveLimit(positionConfig, pipeline)) {
                        bindLoader(positionConfig, pipeline, adSlotId);
                        if (!AdRequest2.isBidding(bidStrategyType)) {
                            AdRequest2 req = AdRequest2.builder()
                                    .scene(adScene).positionId(positionId).positionType(retryCount)
                                    .requestId(adSlotId).price(getPriceEcpm()).statusCode(getStatusCode())
                                    .bidStrategy(bidStrategyType).build();
                            AdPositionConfigManager.getInstance(context).requestAdPosition(req);
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1736923533811L) {
                            System.out.println(elapsed + "ms)");
                        }
                        return;
                    }
                }
            }
        }

        if (isBit8Set() && positionConfig != null) {
            requestId = positionConfig.getVAdPosId();
            retryCount = positionConfig.getAdPositionType();
            adPositionTypeName = positionConfig.getAdPositionTypeName();
            adCode = getEffectiveSlotId();

            AdLoader loader = currentLoader;
            if (loader != null) {
                buildAdRequest(positionConfig, loader);
                AdLogger.debug(adTypeName, positionId + " " + requestId + StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533811L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        if (isBit1Set() && positionConfig != null) {
            this.requestId = positionConfig.getVAdPosId();
            AdLoader cachedLoader = requestAd(positionConfig, true);
            if (cachedLoader != null) {
                if (!isBidAboveLimit(positionConfig, cachedLoader)) {
                    AdLogger.info(adTypeName, positionId + " " + requestId + StringDecoder.decode(""));
                    positionController.applyConfig(positionConfig);
                    AdCallback3 callback = adCallback;
                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1736923533811L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return;
                }
            }
        }

        // Nothing usable yet: request the position remotely
        AdLogger.debug(adTypeName, StringDecoder.decode("") + positionId + StringDecoder.decode(""));
        AdRequestMetrics pageState = getPageState(adSlotId);
        pageState.setStartTime(SystemClock.uptimeMillis());
        if (positionConfig != null) {
            retryCount = positionConfig.getAdPositionType();
        } else {
            retryCount = 0;
        }
        AdRequest2.Builder reqBuilder = AdRequest2.builder()
                .scene(adScene).positionId(positionId).positionType(retryCount)
                .requestId(adSlotId).price(getPriceEcpm()).statusCode(getStatusCode())
                .bidStrategy(bidStrategyType)
                .callback(new AdFailureNotifier(this, adSlotId));
        AdContainer container = adConfig;
        AdRequest2 req = reqBuilder.preloadEnabled(container != null && container.isEnabled()).build();
        AdPositionConfigManager.getInstance(context).requestAdPosition(req);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533811L) {
            System.out.println(elapsed + "ms)");
        }
    }

}
