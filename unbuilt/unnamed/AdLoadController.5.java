package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {

    @Deprecated
    public static final String LOG_TAG = StringDecoder.解密字符串("");
    public static long timeoutMillis = 5000;
    private static final int FLAG_LOADING = 0x2;
    private static final int FLAG_32 = 0x20;
    private static final int FLAG_256 = 0x100;
    private static final int FLAG_4 = 0x4;
    private static final int DEFAULT_TIMEOUT = 128;
    private static final AdStore helper = new AdStore();

    private final String adScene;
    private final AtomicBoolean isInitialized;
    private final String positionId;
    private final AdPositionController positionController;
    private int flags = 0;
    private boolean cancelled = false;
    private BaseAdSlot callback;
    private AdSelector adSlot;
    private AdContainer adConfig;
    private AdCallback3 adCallback;
    private String slotId;
    private boolean destroyed2;
    private String requestId;
    private int retryCount;
    private boolean isFinished;
    private String adTypeName;
    private String adPositionTypeName;
    private Context context;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private AdLoader currentLoader2 = null;
    private AdFetchResult adStatistics;
    private AdRequestSession priceInfo;
    private boolean closed;
    private long lastShowTime;

    private void resetLoadGuard() {
    long startTime = System.currentTimeMillis();
    isInitialized.compareAndSet(true, false);
        if (!destroyed2) {
            AdLoadScheduler.getInstance().schedule(this);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533812L) {
            System.out.println(duration + "ms)");
        }
    }

    private void startAdLoad() {
    long startTime = System.currentTimeMillis();
    AdLogger.logDebug(adTypeName, StringDecoder.解密字符串(""));
        if (adStatistics != null && adStatistics.getResult() != null) {
            String timeInfo = AdReporter2.getDeviceIdentifier();
            getPageState(timeInfo).setTimestamp(SystemClock.uptimeMillis());
            if (adStatistics.getResult().isSuccess()) {
                new AdFailureNotifier(this, timeInfo).loadForConfig(adStatistics.getResult());
            } else {
                new AdFailureNotifier(this, timeInfo).onLoadError(-1, adStatistics.getResult().errorMsg);
            }
        }else {
            if (adCallback != null) {
                adCallback.onAdFailed(StringDecoder.解密字符串(""));
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533812L) {
            System.out.println(duration + "ms)");
        }
    }

    public static String getPositionCode(AdLoadController controller) {
    long startTime = System.currentTimeMillis();
    String result = controller.adScene;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533813L) {
            System.out.println(duration + "ms)");
        }
        return result;
    }

    private void buildAdRequest(PositionConfigBean vAdPosBean, AdLoader loader) {
    long startTime = System.currentTimeMillis();
    ConfigState dispatcherOptionBuilder = new ConfigState();
    dispatcherOptionBuilder.setStyle(this);
        dispatcherOptionBuilder.setTitle(positionId);
        dispatcherOptionBuilder.setHandler(adCallback);
        dispatcherOptionBuilder.setAppContext(context);
        dispatcherOptionBuilder.setDispatcher(adConfig);
        dispatcherOptionBuilder.setTag(vAdPosBean.getStgId());
        dispatcherOptionBuilder.setCount(vAdPosBean.getAdPositionType());
        dispatcherOptionBuilder.setSize(loader.getLoaderType() == 0 ? 0 : 1);
        dispatcherOptionBuilder.setDescription(loader.getSourceId());
        callback = ChainAdController.create(dispatcherOptionBuilder, loader);
        appendLog(StringDecoder.解密字符串("") + loader.getAdSourceInfo().getName());
        appendLog(StringDecoder.解密字符串("") + loader.getLoaderType());
        appendLog(StringDecoder.解密字符串("") + loader.getLoaderName());
        appendLog(StringDecoder.解密字符串(""));
        appendLog(StringDecoder.解密字符串("") + loader.getPriceInfo());
        positionController.applyConfig(vAdPosBean);
        callback.startLoad();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533811L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void notifyFailure(AdLoadController controller, AdError2 error) {
    long startTime = System.currentTimeMillis();
    controller.postFailure(error);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533813L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void logEvent(String event) {
    long startTime = System.currentTimeMillis();
    helper.add(event);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533812L) {
            System.out.println(duration + "ms)");
        }
    }

    private void showLoadedAd(final Activity activity, final int adType) {
    long startTime = System.currentTimeMillis();
    if (!isLoading() && callback != null) {
            positionController.logRequestTiming(this, positionId, callback.getSlotId());
            AdReporter2.reportKeyValue(positionId, callback.getSlotId());
            callback.showAd(activity, adType);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533812L) {
            System.out.println(duration + "ms)");
        }
    }

    public static boolean setLoadRequested(AdLoadController controller, boolean value) {
    long startTime = System.currentTimeMillis();
    controller.destroyed2 = value;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533813L) {
            System.out.println(duration + "ms)");
        }
        return value;
    }

    public static AdCallback3 getAdListener2(AdLoadController controller) {
    long startTime = System.currentTimeMillis();
    AdCallback3 result = controller.adCallback;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533813L) {
            System.out.println(duration + "ms)");
        }
        return result;
    }

    private void destroyLoader(AdLoader loader) {
    long startTime = System.currentTimeMillis();
    if (loader == null){
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1736923533812L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        loader.cancel();
        loader.release();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533812L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void logWithCode(String event, int code) {
    long startTime = System.currentTimeMillis();
    helper.record(event, code);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533812L) {
            System.out.println(duration + "ms)");
        }
    }

    public static AdContainer getAdSlot(AdLoadController controller) {
    long startTime = System.currentTimeMillis();
    AdContainer result = controller.adConfig;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533813L) {
            System.out.println(duration + "ms)");
        }
        return result;
    }

    private void postFailure(AdError2 error) {
    long startTime = System.currentTimeMillis();
    MainThreadPoster.post(() -> dispatchFailure(error));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533811L) {
            System.out.println(duration + "ms)");
        }
    }

    public static boolean setWaitingForAd(AdLoadController controller, boolean value) {
    long startTime = System.currentTimeMillis();
    controller.isFinished = value;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533813L) {
            System.out.println(duration + "ms)");
        }
        return value;
    }

    private void dispatchFailure(final AdError2 error) {
    long startTime = System.currentTimeMillis();
    positionController.onLoadError(this, getCurrentLoader(), error);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533813L) {
            System.out.println(duration + "ms)");
        }
    }

    public static boolean isLoadRequested(AdLoadController controller) {
    long startTime = System.currentTimeMillis();
    boolean result = controller.destroyed2;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533813L) {
            System.out.println(duration + "ms)");
        }
        return result;
    }

    private void scheduleLoadTimeout() {
    long startTime = System.currentTimeMillis();
    MainThreadPoster.post(() -> startLoad());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533811L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void reportAdEvent(AdLoadController controller, String reason) {
    long startTime = System.currentTimeMillis();
    controller.logNoAdReason(reason);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533813L) {
            System.out.println(duration + "ms)");
        }
    }

    private void reportLoadStatus(AdPositionConfig args, AdRecord record) {
    long startTime = System.currentTimeMillis();
    args.setKey2(record.getSequence());

		if (hasFlagReady()) {
            args.setLimit3(3);
        } else if (hasFlagActive()) {
            args.setLimit3(4);
        } else if (isCacheAllowed() || isAdExpired()) {
			if (isReuseAllowed()) {
                args.setLimit3(1);
            } else if (isCacheReady()) {
                args.setLimit3(2);
            } else if (isBidOnly()) {
                args.setLimit3(2);
            } else {
                args.setLimit3(0);
            }
        }else {
            args.setLimit3(0);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533812L) {
            System.out.println(duration + "ms)");
        }
    }

    private void requestAd(final Activity activity, final int adType, final PositionConfigBean vAdPosBean) {
    long startTime = System.currentTimeMillis();
    AdLogger.logInfo(StringDecoder.解密字符串(""), StringDecoder.解密字符串("") + positionId + StringDecoder.解密字符串("") + (callback!=null) + StringDecoder.解密字符串("") + destroyed2+ StringDecoder.解密字符串("") + this);
		if (isLoading() || flags == 0|| vAdPosBean == null) {
            long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533812L) {
            System.out.println(duration + "ms)");
        }
        return;
        }
        // 当发现已经加载完成了素材之后不再进行加载
        final AdLoader pickedOne = getCurrentLoader();
        if (pickedOne != null && destroyed2) {
            cancelled = true;
            currentLoader2 = pickedOne;
            showAd(activity, adType);
            long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533812L) {
            System.out.println(duration + "ms)");
        }
        return;
        }
        requestId = vAdPosBean.getVAdPosId();
        retryCount = vAdPosBean.getAdPositionType();
        adPositionTypeName = vAdPosBean.getAdPositionTypeName();
        final AdLoader[] loaders = fetchLoaders();
        AdLoader loader = loaders[0];

        AdLogger.logInfo(StringDecoder.解密字符串(""),
            StringDecoder.解密字符串("") + loader);
		if (loader != null && !loader.isExpired() &&! isBidAboveLimit(vAdPosBean, loader)) {
            AdLogger.logInfo(StringDecoder.解密字符串(""), StringDecoder.解密字符串("")
                    + loader.getAdType() + StringDecoder.解密字符串("") + loader.getPriceInfo()
                    + StringDecoder.解密字符串("") + loader.getCreateTime() + StringDecoder.解密字符串("")
                    + loader.needsReload() + StringDecoder.解密字符串("")
                    + loader.getTimeout()  + StringDecoder.解密字符串("")
                    + loader.getStatus()+ StringDecoder.解密字符串("") + loader.getSourceId()
                    + StringDecoder.解密字符串("") + slotId);
            if (loader.needsReload()) {
                loader = loader.rebuild(activity, this, adConfig,
                    slotId, adCallback);
                if(loader != null) {
                    BaseAdSlot remappedSlotId = callback;
                    if (null != remappedSlotId){
                        loader.bindSlot(remappedSlotId);
                    }
                }
            }
            if(loader != null) {
                positionController.logRequestTiming(this, positionId, slotId);
                cancelled = true;
                currentLoader2 = loader;
                String remappedSlotId = (callback != null) ? callback.getSlotId() : getSlotId();
                AdReporter2.reportKeyValue(positionId, remappedSlotId);
                if(  loader.getAdSourceInfo() != null && StringDecoder.解密字符串("").equals(loader.getAdSourceInfo().getName())) {
                    AdLoaderSwapper.swap(loader, loader, loaders[1]);
                }
                loader.show(activity, adType, true);
                AdCacheEntry v = getPageState(remappedSlotId);
                if (v != null && v.isAvailable()) {
    showCurrentLoader(vAdPosBean);
	}
                long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533812L) {
            System.out.println(duration + "ms)");
        }
        return;
            }
        }
        reportPosition(vAdPosBean, adType);
		if (adCallback != null) {
            final AdError2 error = new AdError2();
            error.setErrorCode(701);
            error.setMessage(StringDecoder.解密字符串(""));
            adCallback.onAdFailed(error);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533812L) {
            System.out.println(duration + "ms)");
        }
    }
}
