package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载控制器，负责管理广告加载流程。
 */
public class AdLoadController {

    private static final int FLAG_1 = 1 << 0;
    private static final int FLAG_2 = 1 << 1;
    private static final int FLAG_4 = 1 << 2;
    private static final int FLAG_8 = 1 << 3;
    private static final int FLAG_16 = 1 << 4;
    private static final int FLAG_32 = 1 << 5;
    private static final int FLAG_64 = 1 << 6;
    private static final int FLAG_128 = 1 << 7;
    private static final int FLAG_256 = 1 << 8;
    private static final int FLAG_512 = 1 << 9;
    private static final int FLAG_1024 = 1 << 10;
    private static final int FLAG_2048 = 1 << 11;

    @Deprecated
    public static final String LOG_TAG = EncodedStrings.decode("");
    public static long timeoutMillis = 5000L;
    private static final AdStateHolder stateHolder = new AdStateHolder();
    public String adCode;
    private int statusCode;
    private long requestTime;
    private boolean enabled;
    private String tag;
    private AdLoadListener listener;
    private AdLoader adLoader;
    private long loadTime;
    private long updateTime;
    private List<LoadRecord> records = new CopyOnWriteArrayList<>();
    private final AtomicBoolean started = new AtomicBoolean();
    private Context context;
    private final Handler handler;
    private final String key;
    private final String code;

    public static class ConfigCallback implements ConfigListener {
        private final String logTag;
        private final AdLoadController controllerRef;

        ConfigCallback(AdLoadController controllerRef, String logTag) {
            this.controllerRef = controllerRef;
            this.logTag = logTag;
        }

        @Override
        public void loadForConfig(PositionConfigBean config) {
            long __s = System.currentTimeMillis();
            AdLoadController controller = controllerRef == null ? null : controllerRef;
            if (controller != null && !controller.isActive()) {
                if (AdLoadController.getAdListener(controllerRef) != null) {
                    AdLoadController.getAdListener(controllerRef).loadForConfig(config);
                }
                AdLoadController.setSessionToken(controllerRef, config.getVAdPosId());
                AdLoadController.setLoadState(controllerRef, config.getAdPositionType());
                AdLoadController.setErrorMessage(controllerRef, config.getAdPositionTypeName());
                AdLoadController.getAdTracker(controllerRef).trackRequest(config, logTag);
                if (controllerRef.isPreloadEnabled() || controllerRef.hasFlagShown()) {
                    controllerRef.adCode = String.valueOf(config.getAdPositionType());
                } else {
                    controllerRef.adCode = controllerRef.getEffectiveSlotId();
                }
                if (config.isAutoStrategy() || config.isBidStrategy()) {
                    Logger.w(AdStatsReporter.logTag, controllerRef.getPositionLabel()
                            + EncodedStrings.decode(""));
                    ConfigManager.getInstance().refresh();
                }

                if (controllerRef.isBit1Set()) {
                    if (!TextUtils.isEmpty(AdLoadController.getSlotTag(controllerRef))) {
                        if (AdLoadScheduler.getInstance().tryLoad(AdLoadController.getSlotTag(controllerRef), controllerRef)) {
                            Logger.d(AdLoadController.getTraceId(controllerRef),
                                    EncodedStrings.decode("") + AdLoadController.positionIdOf(controllerRef)
                                    + EncodedStrings.decode("") + AdLoadController.getSlotTag(controllerRef)
                                    + EncodedStrings.decode(""));
                            long __e = System.currentTimeMillis();
                            long __d = (__e - __s);
                            if(__d > 1736923533808L) { System.out.println(__d + "ms)"); }
                            return;
                        } else {
                            Logger.d(AdLoadController.getTraceId(controllerRef),
                                    EncodedStrings.decode("") + AdLoadController.positionIdOf(controllerRef)
                                    + EncodedStrings.decode("") + AdLoadController.getSlotTag(controllerRef)
                                    + EncodedStrings.decode(""));
                        }
                    }
                    AdLoader adLoader = AdLoadController.obtainLoader(controllerRef, config, false);
                    if (adLoader != null) {
                        AdLoadController.dispatchLoader(controllerRef, config, adLoader, logTag);
                        long __e = System.currentTimeMillis();
                        long __d = (__e - __s);
                        if(__d > 1736923533808L) { System.out.println(__d + "ms)"); }
                        return;
                    }
                }

                if (controllerRef.isFallbackEnabled() && AdLoadController.getFallbackLoader(controllerRef) != null) {
                    AdLoadController.applyLoader(controllerRef, config, AdLoadController.getFallbackLoader(controllerRef));
                    Logger.d(AdLoadController.getTraceId(controllerRef),
                            AdLoadController.positionIdOf(controllerRef) + " " + AdLoadController.getSlotTag(controllerRef)
                            + EncodedStrings.decode(""));
                    long __e = System.currentTimeMillis();
                    long __d = (__e - __s);
                    if(__d > 1736923533808L) { System.out.println(__d + "ms)"); }
                    return;
                } else if (controllerRef.isCachedLoaderEnabled() && AdLoadController.obtainLoader(controllerRef, config, true) != null) {
                    Logger.i(AdLoadController.getTraceId(controllerRef),
                            AdLoadController.positionIdOf(controllerRef) + " " + AdLoadController.getSlotTag(controllerRef)
                            + EncodedStrings.decode(""));
                    AdLoadController.getAdTracker(controllerRef).trackShow(config);
                    if (AdLoadController.getLoadListener(controllerRef) != null) {
                        AdLoadController.getLoadListener(controllerRef).onAdLoaded();
                    }
                    long __e = System.currentTimeMillis();
                    long __d = (__e - __s);
                    if(__d > 1736923533808L) { System.out.println(__d + "ms)"); }
                    return;
                }
                AdLoadController.getAdTracker(controllerRef).trackLoad(config);
                int fillCount = ConfigManager.getInstance().getPositionConfig(config.getAdPositionType()).fillCount;
                AdPositionRegistry adPositionRegistry = controllerRef.getPositionRegistry(logTag);

                long lastSeenTimestamp = adPositionRegistry.getLastLoadTime();

                if (config.isEmpty() && !TextUtils.isEmpty(config.getStgId())) {
                    AdReport adReport = AdReport.fromPositionConfigBean(config);
                    adReport.setOffset(controllerRef.hashCode());
                    AdStatsReporter.reportAdRequest(adReport, config);
                    adReport.setLogTag(logTag);
                    adReport.setPositionId(AdLoadController.positionIdOf(controllerRef));
                    adReport.setTimestamp2(SystemClock.uptimeMillis());
                    if (controllerRef.hasFlagReady()) {
                        adReport.setCaption2(EncodedStrings.decode(""));
                    } else if (controllerRef.isPreloadEnabled()) {
                        adReport.setCaption2(EncodedStrings.decode(""));
                    } else if (controllerRef.hasFlagShown()) {
                        adReport.setCaption2(EncodedStrings.decode(""));
                    } else if (controllerRef.isReuseAllowed()) {
                        adReport.setCaption2(EncodedStrings.decode(""));
                    } else if (controllerRef.isCacheAllowed()) {
                        adReport.setCaption2(EncodedStrings.decode(""));
                    } else if (controllerRef.isBidOnly()) {
                        adReport.setCaption2(EncodedStrings.decode(""));
                    } else {
                        adReport.setCaption2(config.isConfigFromCache() ? EncodedStrings.decode("")
                                : EncodedStrings.decode(""));
                    }
                    adReport.setHidden(config.isConfigFromCache());
                    if (controllerRef.isPreloadEnabled()) {
                        adReport.setLastSeen(AdLoadController.getStartTimeMillis(controllerRef));
                    } else {
                        adReport.setLastSeen(SystemClock.uptimeMillis());
                    }
                    adReport.setIndex(0);
                    adReport.setTimestamp(fillCount);
                    adReport.setAdPosNameAlias(controllerRef.getAdPosNameAlias());
                    if (AdLoadController.getAdSlot(controllerRef) != null) {
                        adReport.setPayload(AdLoadController.getAdSlot(controllerRef).isChainValid());
                    }
                    AdStatsReporter.reportAdFinish(adReport);
                    Logger.d(AdLoadController.getTraceId(controllerRef),
                            AdLoadController.positionIdOf(controllerRef) + " " + AdLoadController.getSlotTag(controllerRef)
                            + EncodedStrings.decode(""));
                    MainThreadRunner.post(() -> reportPositionFailure(config));
                    long __e = System.currentTimeMillis();
                    long __d = (__e - __s);
                    if(__d > 1736923533808L) { System.out.println(__d + "ms)"); }
                    return;
                } else {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    adPositionRegistry.setLastLoadTime(uptimeMillis);
                    AdReport adReport2 = AdReport.fromPositionConfigBean(config);
                    adReport2.setLogTag(logTag);
                    adReport2.setPositionId(AdLoadController.positionIdOf(controllerRef));
                    adReport2.setFillTarget(config.getFillAdTargetNum());
                    adReport2.setTimestamp2(uptimeMillis);
                    if (controllerRef.hasFlagReady()) {
                        adReport2.setCaption2(EncodedStrings.decode(""));
                    } else if (controllerRef.isPreloadEnabled()) {
                        adReport2.setCaption2(EncodedStrings.decode(""));
                    } else if (controllerRef.hasFlagShown()) {
                        adReport2.setCaption2(EncodedStrings.decode(""));
                    } else if (controllerRef.isReuseAllowed()) {
                        adReport2.setCaption2(EncodedStrings.decode(""));
                    } else if (controllerRef.isCacheAllowed()) {
                        adReport2.setCaption2(EncodedStrings.decode(""));
                    } else if (controllerRef.isBidOnly()) {
                        adReport2.setCaption2(EncodedStrings.decode(""));
                    } else {
                        adReport2.setCaption2(config.isConfigFromCache() ? EncodedStrings.decode("") : EncodedStrings.decode(""));
                    }
                    adReport2.setTimestamp(fillCount);
                    adReport2.setHidden(config.isConfigFromCache());
                    adReport2.setVisible(config.isUsePresetCache());
                    adReport2.setHeader(config.getUseLocalStgReason());
                    adReport2.setAdPosNameAlias(controllerRef.getAdPosNameAlias());
                    if (AdLoadController.getAdSlot(controllerRef) != null) {
                        adReport2.setPayload(AdLoadController.getAdSlot(controllerRef).isChainValid());
                    }
                    adReport2.setScore(controllerRef.getPriceEcpm());
                    AdStatsReporter.reportAdRequest(adReport2, config);
                    adPositionRegistry.register(adReport2);
                    AdReport adReport3 = AdReport.fromPositionConfigBean(config);
                    AdStatsReporter.reportAdRequest(adReport3, config);
                    adReport3.setLogTag(logTag);
                    adReport3.setOffset(controllerRef.hashCode());
                    adReport3.setPositionId(AdLoadController.positionIdOf(controllerRef));
                    adReport3.setTimestamp2(lastSeenTimestamp);
                    if (controllerRef.hasFlagReady()) {
                        adReport3.setCaption2(EncodedStrings.decode(""));
                    } else if (controllerRef.isPreloadEnabled()) {
                        adReport3.setCaption2(EncodedStrings.decode(""));
                    } else if (controllerRef.hasFlagShown()) {
                        adReport3.setCaption2(EncodedStrings.decode(""));
                    } else if (controllerRef.isReuseAllowed()) {
                        adReport3.setCaption2(EncodedStrings.decode(""));
                    } else if (controllerRef.isCacheAllowed()) {
                        adReport3.setCaption2(EncodedStrings.decode(""));
                    } else if (controllerRef.isBidOnly()) {
                        adReport3.setCaption2(EncodedStrings.decode(""));
                    } else {
                        adReport3.setCaption2(config.isConfigFromCache() ? EncodedStrings.decode("") : EncodedStrings.decode(""));
                    }
                    adReport3.setHidden(config.isConfigFromCache());
                    adReport3.setHeader(config.getUseLocalStgReason());
                    if (controllerRef.isPreloadEnabled()) {
                        adReport3.setLastSeen(AdLoadController.getStartTimeMillis(controllerRef));
                    } else {
                        adReport3.setLastSeen(SystemClock.uptimeMillis());
                    }
                    adReport3.setIndex(0);
                    adReport3.setTimestamp(fillCount);
                    adReport3.setAdPosNameAlias(controllerRef.getAdPosNameAlias());
                    if (AdLoadController.getAdSlot(controllerRef) != null) {
                        adReport3.setPayload(AdLoadController.getAdSlot(controllerRef).isChainValid());
                    }
                    AdStatsReporter.reportAdFinish(adReport3);
                    controllerRef.appendLog(EncodedStrings.decode("") + AdLoadController.getPositionCode(controllerRef));
                    controllerRef.appendLog(EncodedStrings.decode("") + AdLoadController.positionIdOf(controllerRef));
                    controllerRef.appendLog(EncodedStrings.decode("") + config.getCpAdPosId());
                    controllerRef.appendLog(EncodedStrings.decode("") + config.getVAdPosId());
                    controllerRef.appendLog(EncodedStrings.decode("") + config.getAdPosName());
                    controllerRef.appendLog(EncodedStrings.decode("") + config.getStgId());
                    Logger.i(AdLoadController.getTraceId(controllerRef),
                            EncodedStrings.decode("") + AdLoadController.getPositionCode(controllerRef)
                            + EncodedStrings.decode("") + AdLoadController.positionIdOf(controllerRef)
                            + EncodedStrings.decode(""));
                    Logger.i(AdLoadController.getTraceId(controllerRef),
                            EncodedStrings.decode("") + AdLoadController.getPositionCode(controllerRef)
                            + EncodedStrings.decode("") + AdLoadController.positionIdOf(controllerRef)
                            + EncodedStrings.decode("") + config.getVAdPosId());
                    AdLoadController.startRequest(controllerRef, logTag, config);
                    if (AdLoadController.getAdStats(controllerRef) == null) {
                        Logger.e(AdLoadController.getTraceId(controllerRef),
                                EncodedStrings.decode("") + AdLoadController.getPositionCode(controllerRef)
                                + EncodedStrings.decode("") + AdLoadController.positionIdOf(controllerRef)
                                + EncodedStrings.decode(""));
                        MainThreadRunner.post(() -> retryLoad());
                        long __e = System.currentTimeMillis();
                        long __d = (__e - __s);
                        if(__d > 1736923533809L) { System.out.println(__d + "ms)"); }
                        return;
                    }
                    AdLoadController.markRequestSent(controllerRef, logTag);
                    Logger.i(AdLoadController.getTraceId(controllerRef),
                            EncodedStrings.decode("")
                            + AdLoadController.positionIdOf(controllerRef));
                    AdLoadController.setLoadRequested(controllerRef, false);
                    AdLoadController.getAdStats(controllerRef).reset();
                    int pols = controllerRef.getChainLength();
                    AdLoadController.getHandler(controllerRef).removeCallbacksAndMessages(null);
                    AdLoadController.getHandler(controllerRef).postDelayed(() -> {
                        long __s_i = System.currentTimeMillis();
                        AdLoadController.runLoad(controllerRef);
                        long __e = System.currentTimeMillis();
                        long __d = (__e - __s_i);
                        if(__d > 1736923533809L) { System.out.println(__d + "ms)"); }
                    }, pols * AdLoadController.getAdStats(controllerRef).getIntervalMillis());
                    long __e = System.currentTimeMillis();
                    long __d = (__e - __s);
                    if(__d > 1736923533809L) { System.out.println(__d + "ms)"); }
                    return;
                }
            }
            long __e = System.currentTimeMillis();
            long __d = (__e - __s);
            if(__d > 1736923533808L) { System.out.println(__d + "ms)"); }
        }
    }
}
