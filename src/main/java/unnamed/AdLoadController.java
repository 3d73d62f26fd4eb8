package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.annotation.NonNull;
import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONObject;

/**
 * 广告加载控制器。
 * <p>
 * 每个方法都会计时，耗时超过固定阈值时打印耗时。
 */
public class AdLoadController {

    // ===================== 状态标志位（flags 字段位掩码）=====================

    private static final int FLAG_2048 = 1 << 11;

    /**
     * Bit 1024 is the mode that setFetchResult turns on; hasFlagShown tests it, and loadAdFlow
     * sends such a controller to startAdLoad on a background thread instead of the normal request
     * path.
     */
    private static final int FLAG_1024 = 1 << 10;

    /**
     * Bit 2, set by resetState. isNoFill reads the same bit through the literal 2, and
     * initBuffers256, initBuffers512, initBuffers2048 and initBuffers128 also set it, so one bit
     * serves all of these callers.
     */
    private static final int FLAG_LOADING = 1 << 1;

    /**
     * Bit 16, which initBuffers16 sets through the literal 16 and isCompleted tests; setLoader,
     * markRequestDone and markSkipWait all end by setting it.
     */
    private static final int FLAG_16 = 1 << 4;

    /**
     * Bit 8, set by setLoader and tested by isBit8Set; with it, loadAdFlow rebuilds the chain
     * around the loader handed to setLoader instead of picking a new one.
     */
    private static final int FLAG_8 = 1 << 3;

    /**
     * Bit 4, set by setStrategy; hasFlagReady and isBit4Set both test this same bit, and
     * getStatusCode checks it before any other mode.
     */
    private static final int FLAG_4 = 1 << 2;

    private static final int BATCH_SIZE = 64;

    /**
     * Bit 512, set by markRequestDone and initBuffers512; isCacheAllowed tests it, and
     * loadForConfig then tries a cached loader before building a new chain.
     */
    private static final int FLAG_512 = 1 << 9;

    /**
     * Bit 256, set by initBuffers256 and initBuffers256x32; isReuseAllowed tests it, and it also
     * steers reportSelect and getCacheStrategy.
     */
    private static final int FLAG_256 = 1 << 8;

    /**
     * Bit 32, set by markRequestDone, markSkipWait and initBuffers256x32 and read back by
     * isFlag32Set.
     */
    private static final int FLAG_32 = 1 << 5;

    private static final int DEFAULT_TIMEOUT = 128;

    /**
     * Bit 1, set by initAdCache; loadAdFlow's isBit1Set branch is the one that reuses pooled
     * loaders before falling back to a remote position request.
     */
    private static final int FLAG_1 = 1;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode("TVJLUVk=");

    /**
     * Static, so every controller in the process shares this one value; changing it affects all
     * instances at once.
     */
    public static long timeoutMillis = 5000L;

    /**
     * One store shared by all controllers; reportEvent, setSessionFlag, logEvent and logWithCode
     * write into it, and getSharedStore hands the same object out.
     */
    private static final AdStore helper = new AdStore();

    /**
     * The pool key the chosen loader belongs to. requestAd sets it to slotId, the position-type
     * string or the previous adCode, depending on the pool the winner came from; loadAdFlow and
     * loadForConfig overwrite it with getEffectiveSlotId2 or the type string, and the wrapper's
     * onAdLoaded caches the loader under it.
     */
    public String adCode;
    /**
     * The log tag: the constructor sets it to a fixed prefix plus positionId, and setSourceTag can
     * replace it; getTraceId and getLogTag return it.
     */
    private String adTypeName;
    private AdConfigListener configListener;
    /**
     * Holds the position type from the config (getAdPositionType), not a count of retries.
     * resetRetryCount zeroes it at the start of every entry method, and getStateString turns it
     * into the normal-pool key, so that key is "0" until a config has been read.
     */
    private int retryCount;
    private long loadStartTime;
    /**
     * Set true by cancelPending, which the wrapper runs on every load outcome, and cleared by
     * loadForConfig before a chain starts. When it is true, requestAd(Activity, ...) shows the
     * current loader at once, loadAd fails straight away if there is no config, and resetLoadGuard
     * does not reschedule.
     */
    private boolean destroyed2;
    private AdSelector adSlot;
    private String errorMessage;
    private String adPositionTypeName;
    /**
     * Cleared when dispatchRequest tears down the old chain; isClosed returns it, and
     * loadForConfig skips all work while it is true.
     */
    private boolean closed;
    /**
     * Head of the slot chain; each node links upward through getParent. bindLoader, buildAdRequest
     * and dispatchRequest replace it, and it is null until one of them has run.
     */
    private BaseAdSlot callback;
    private AdLoadPolicy loadPolicy;
    /**
     * Set true by bindLoader, both on this controller and on the controller that owns the bound
     * loader, and by the wrapper's onAdClosed through setWaitingForAd.
     */
    private boolean isFinished;
    /**
     * The loader given to setLoader. loadAdFlow's bit-8 branch and the static
     * getCurrentLoader(controller) read this field, while the instance getCurrentLoader() returns
     * currentLoader2 instead.
     */
    private AdLoader currentLoader;
    /**
     * Created lazily; appendLog fills it only in debug builds, and getLogText returns its
     * contents, or an empty string if nothing was appended.
     */
    private StringBuilder logBuilder;
    /**
     * Written by updateHighEcpm; getStartTimeMillis returns it, and the reports use it as the
     * last-seen time when the preload or bit-64 mode is on.
     */
    private long lastShowTime;
    private long lastLoadTime;
    private AdCallback3 adCallback;
    /**
     * Written by updateHighEcpm; startLoad stores it as the page state's timestamp.
     */
    private long expireTime;
    /**
     * The session that setStrategy stores; getPriceEcpm reads its price, and it stays null until
     * setStrategy has run.
     */
    private AdRequestSession priceInfo;
    /**
     * Set by updateHighEcpm; startLoad branches on its success flag, and getBidLimitEcpm reads its
     * bid limit.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    /**
     * Listeners the AdCallback3 wrapper is built with; addAdSlot appends to it.
     * CopyOnWriteArrayList lets items be added while another thread iterates the list.
     */
    private List<AdCallback6> adResults = new CopyOnWriteArrayList<>();
    /**
     * isLoading returns this value. releaseLoader2 sets it and the constructor clears it, so once
     * the controller is released, loadAd, requestAd(Activity, ...), showLoadedAd and
     * AdFailureNotifier.onLoadError all return early.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean();
    /**
     * Bit set of load modes. addFlag only ORs bits in, so the bits from successive entry methods
     * build up. loadAd and requestAd(Activity, ...) do nothing while it is 0, which means some
     * entry method must run first.
     */
    private int flags = 0;
    /**
     * Per-key page state, filled on demand by getPageState and dropped by removeCache.
     * ConcurrentHashMap rejects null keys, so every key passed in must be non-null.
     */
    private final Map<String, AdCacheEntry> loaderCache = new ConcurrentHashMap<>();
    /**
     * Set true when requestAd(Activity, ...) hands a loader to the screen, and cleared at the
     * start of loadAdFlow; while it is true, selectLoader falls back to getFirstLoader for a
     * missing or expired loader.
     */
    private boolean cancelled = false;
    private AdLoader bestLoader = null;
    private Context context;
    /**
     * Bound to the main looper. cancelPending clears every callback and message queued on it,
     * including the delayed runLoad that loadForConfig posts.
     */
    private final Handler mainHandler;
    /**
     * Resolved once in the constructor: either ConfigManager's mapping of the request's id or that
     * id itself.
     */
    private final String positionId;
    /**
     * Non-null only when ConfigManager had a config for the request's id; getPositionCode returns
     * it.
     */
    private final String adScene;
    private AdLoadHelper loadHelper;
    /**
     * Kept so that copy can build a twin controller, and handed to the chain as its cacheConfig in
     * dispatchRequest.
     */
    private AdRequest adRequest;
    /**
     * A fresh device identifier taken on each pass through loadAdFlow; it serves as the request id
     * and the page-state key for that load.
     */
    private String slotId;
    /**
     * Set by loadAdFlow once it passes the block-list check, and cleared by cancelPending and
     * resetLoadGuard; abortLoad posts a failure only while it is set.
     */
    private final AtomicBoolean isInitialized;
    /**
     * One position controller per instance; the constructor also stores it in positionController,
     * so both names point to the same object.
     */
    private final AdPositionController adPool;
    public volatile boolean stopped;

    /**
     * Delegates with no container and no AdCallback6, so the wrapper starts with no outer
     * listener.
     */
    public AdLoadController(Context context, @NonNull AdRequest request) {
        this(context, request, null, null);
    }

    /**
     * Static: writes into the store shared by all controllers, not into this instance.
     */
    public static void reportEvent(String key, String value) {
        long startTime = System.currentTimeMillis();
        helper.record(key, value);
        long elapsed = System.currentTimeMillis() - startTime;
        // Timing probe: the elapsed milliseconds print only when they exceed this fixed threshold;
        // the result of the measured call is not affected.
        if (elapsed > 1736923533812L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Returns the loader with the higher ECPM; on a tie it keeps current. If one argument is null
     * the other is returned, and if both are null the result is null. Example: current 3.0 and
     * candidate 3.0 keeps current, while candidate 4.2 wins over current 3.0.
     */
    private AdLoader pickBetterLoader(AdLoader current, AdLoader candidate) {
        long startTime = System.currentTimeMillis();
        if (candidate != null) {
            if (current != null) {
                if (current.getEcpm() >= candidate.getEcpm()) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1736923533811L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return current;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923533811L) {
                    System.out.println(elapsed + "ms)");
                }
                return candidate;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533811L) {
                System.out.println(elapsed + "ms)");
            }
            return candidate;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533811L) {
            System.out.println(elapsed + "ms)");
        }
        return current;
    }

    /**
     * Static bridge so the anonymous AdCallback3 in setupAdCallback can reach the private
     * cancelPending.
     */
    public static void cancelPendingFor(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        controller.cancelPending();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Returns the same object as positionController; AdFailureNotifier and AdFacade reach the
     * position state through it.
     */
    public static AdPositionController getAdPool(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        AdPositionController result = controller.adPool;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /**
     * 沿节点链判断是否存在单 Loader 节点和多 Loader 节点，并据此记录状态。
     */
    private void updateLoaderStatus(String positionKey) {
        long startTime = System.currentTimeMillis();
        // Walks the chain from its head up through getParent. A node with fewer than 2 loaders
        // counts as single, otherwise as multi, and the walk stops once both kinds have been seen.
        BaseAdSlot node = callback;
        // Only the head's type is checked; it chooses between the two wordings of each status.
        boolean isLoadContext = node instanceof AdLoadContext;
        boolean hasMultiLoader = false;
        boolean hasSingleLoader = false;
        for (; node != null; node = node.getParent()) {
            if (node.getLoaderCount() < 2) {
                if (!hasSingleLoader) {
                    hasSingleLoader = true;
                }
            } else if (!hasMultiLoader) {
                hasMultiLoader = true;
            }
            if (hasSingleLoader && hasMultiLoader) {
                break;
            }
        }
        // The stored status depends on hasMultiLoader and the head's type. With no chain (callback
        // null) both are false, so the single-loader status that is not for a load context is
        // chosen.
        String status;
        if (hasMultiLoader) {
            status = isLoadContext ? StringDecoder.decode("0oKP0KKw1YqG0YyO3ZO0") : StringDecoder.decode("0I2K0IuO2ZO4");
        } else {
            status = isLoadContext ? StringDecoder.decode("0YyO3ZO0") : StringDecoder.decode("0I2K3ZO0");
        }
        // Written to the page state under positionKey; updateLoaderState passes currentKey, which
        // setStyle sets, and it must be non-null for the map lookup.
        getPageState(positionKey).setStatus(status);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533811L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Reached when bit 64 (updateHighEcpm) is set: loadAdFlow queues scheduleLoadTimeout on a
     * background thread, and that posts this method to the main thread.
     */
    private void startLoad() {
        long startTime = System.currentTimeMillis();
        if (highEcpmItem != null) {
            // A fresh device identifier keys this attempt's page state and the AdFailureNotifier,
            // in the same way loadAdFlow uses slotId.
            String positionKey = AdReporter2.getDeviceIdentifier();
            getPageState(positionKey).setTimestamp(expireTime);
            // A successful high-ECPM item is fed to AdFailureNotifier as if it were the fetched
            // config; a failed one goes through onLoadError with code -1 and the item's message.
            if (highEcpmItem.isSuccess()) {
                new AdFailureNotifier(this, positionKey).loadForConfig(highEcpmItem);
            } else {
                new AdFailureNotifier(this, positionKey).onLoadError(-1, highEcpmItem.errorMsg);
            }
        } else {
            // Without an item stored by updateHighEcpm there is nothing to load, so the wrapper is
            // told the load failed.
            AdCallback3 listener = adCallback;
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode("0ZST0Le92Jms0I6P0LKE1IuL0aSy04OY2Le504iW0YqC1puO"));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Returns the message it stored, so a caller can set and use it in one expression.
     */
    public static String setErrorMessage(AdLoadController controller, String message) {
        long startTime = System.currentTimeMillis();
        controller.errorMessage = message;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
        return message;
    }

    /**
     * Clears only the bits in mask. Example: flags 0b1010 with mask 0b0010 gives 0b1000.
     */
    private void clearStateFlags(int mask) {
        long startTime = System.currentTimeMillis();
        flags = flags & ~mask;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533810L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static BaseAdSlot getCallback(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        BaseAdSlot result = controller.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static Context getContext(AdLoadController adLoadController) {
        long startTime = System.currentTimeMillis();
        Context result = adLoadController.context;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /**
     * Takes the top of fetchLoaders, which is the highest-priced candidate after the merge; it may
     * be null when no candidate exists.
     */
    private AdLoader getFirstLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = fetchLoaders()[0];
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533812L) {
            System.out.println(elapsed + "ms)");
        }
        return loader;
    }

    /**
     * Static bridge that loadAd's AdConfigListener uses to reach the private requestAd(Activity,
     * int, PositionConfigBean).
     */
    public static void invokeLoadForActivity(AdLoadController controller, Activity activity, int index, PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        controller.requestAd(activity, index, config);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static Handler getMainHandler(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        Handler result = controller.mainHandler;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /**
     * Static: the flag goes into the shared store, not into this instance.
     */
    public static void setSessionFlag(String key, boolean enabled) {
        long startTime = System.currentTimeMillis();
        helper.setFlag(key, enabled);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533812L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Static bridge for AdFailureNotifier. The boolean is requestAd's isNeedStart: true keeps the
     * chosen loader's state, and false resets it.
     */
    public static AdLoader createLoaderFor(AdLoadController controller, PositionConfigBean config, boolean enabled) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = controller.requestAd(config, enabled);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
        return loader;
    }

    public static String setAdPositionTypeName(AdLoadController controller, String typeName) {
        long startTime = System.currentTimeMillis();
        controller.adPositionTypeName = typeName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
        return typeName;
    }

    /**
     * Static bridge for AdFailureNotifier's bit-8 branch, which rebuilds the chain around the
     * loader given to setLoader.
     */
    public static void applyLoader(AdLoadController instance, PositionConfigBean config, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        instance.buildAdRequest(config, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Runs on every load outcome through the wrapper. It drops pending main-handler work,
     * including a delayed runLoad, and releases both guards, so the next loadAdFlow can pass
     * loadingFlag's compare-and-set.
     */
    private void cancelPending() {
        long startTime = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        isInitialized.compareAndSet(true, false);
        loadingFlag.set(false);
        // Sets the flag that lets requestAd(Activity, ...) show the current loader without a new
        // fetch and that stops resetLoadGuard from rescheduling.
        destroyed2 = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533812L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static AdStore getSharedStore() {
        long startTime = System.currentTimeMillis();
        AdStore result = helper;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /**
     * Returns the field set by setLoader, not currentLoader2; loadForConfig's bit-8 branch relies
     * on that.
     */
    public static AdLoader getCurrentLoader(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = controller.currentLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
        return loader;
    }

    /**
     * Hands off to startAdLoad2, which runs resetLoadGuard on a background thread; nothing is
     * loaded here.
     */
    public static void finishLoad(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        controller.startAdLoad2();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Returns adListener, the listener loadAd installs when the config is missing; loadForConfig
     * and onLoadError forward each config outcome to it when it is set.
     */
    public static AdConfigListener getConfigListener(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        AdConfigListener listener = controller.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    // ---- moved from AdLoadController.2.java ----
    private static final int FLAG_2 = 2;
    /**
     * Same value as the preload bit that isPreloadEnabled tests and initBuffers128 sets.
     */
    private static final int FLAG_128 = 128;
    /**
     * The same object as adPool; the constructor assigns it from adPool.
     */
    private final AdPositionController positionController;
    /**
     * Guard for a single load at a time: loadAdFlow claims it with compareAndSet(false, true) and
     * cancelPending releases it.
     */
    private final AtomicBoolean loadingFlag;
    /**
     * Cleared at the start of each load flow; the wrapper's onAdFailed sets it for one fixed
     * reason, and isFailed returns it.
     */
    public volatile boolean destroyed3;
    /**
     * The container: loadAdWithCallback and startDefaultLoad replace it when given one,
     * releaseLoader2 sets it to null, and copy copies it for the twin controller.
     */
    private AdContainer adConfig;
    /**
     * The position's VAdPosId from its config; getEffectiveSlotId2 prefers it over positionId when
     * it is non-empty.
     */
    private String requestId;
    /**
     * Uptime at which the normal load path began; dispatchRequest passes the time elapsed since
     * then to the chain as its timeout. It stays 0 if no load ever got that far.
     */
    private long startTime;
    private AdRequestSession requestSession;

    /**
     * Static bridge so AdFailureNotifier can reach the private bindLoader.
     */
    public static void bindLoaderTimed(AdLoadController controller, PositionConfigBean bean, AdLoader loader, String requestId) {
        long start = System.currentTimeMillis();
        controller.bindLoader(bean, loader, requestId);
        long elapsed = System.currentTimeMillis() - start;
        // Timing probe: prints only above the threshold
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * One load attempt. The checks run in a fixed order: app init, preload bit, block list, bit
     * 64, bit 1024, then the pooled-loader paths for bits 1 and 8, and last a remote position
     * request. The first path that applies returns.
     */
    private void loadAdFlow() {
        long start = System.currentTimeMillis();

        // Nothing has been reset yet, so a controller whose app is not initialized keeps its
        // previous state and only sees the failure callback.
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

        // With bit 128 set, the flow only logs a warning and returns before it touches any state.
        if (isPreloadEnabled()) {
            AdLogger.w(adTypeName, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533811L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        // These per-run fields are reset before the block-list check, so a blocked position still
        // starts with a clean failure state and with isInitialized set.
        destroyed3 = false;
        cancelled = false;
        isInitialized.set(true);
        AdSlotConfig snapshot = AdConfigCache.loadConfigSnapshot();
        // A missing snapshot or an empty list means no position is blocked.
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
        // The position state is reset before any branch runs, so every path below starts from a
        // cleared state.
        positionController.resetState();

        // Bit 64 comes from updateHighEcpm. The work is moved to a background thread, which then
        // posts startLoad to the main thread, and this call returns at once.
        if (hasFlagActive()) {
            AdLogger.info(adTypeName, StringDecoder.decode("") + positionId);
            BackgroundExecutor.execute(() -> scheduleLoadTimeout());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533811L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        // Bit 1024 comes from setFetchResult, whose stored result startAdLoad consumes on a
        // background thread.
        if (hasFlagShown()) {
            AdLogger.info(adTypeName, StringDecoder.decode("") + positionId);
            BackgroundExecutor.execute(() -> startAdLoad());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533811L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        // Set only on the paths that reach the normal request, so the bit-64 and bit-1024 paths
        // leave the earlier value in place.
        startTime = SystemClock.uptimeMillis();

        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(positionId);
        // Strategy 0 is used when the position has no cached config.
        int bidStrategyType = 0;
        if (positionConfig != null) {
            bidStrategyType = positionConfig.getBidStrategyType();
        }
        AdLogger.info(adTypeName, StringDecoder.decode("") + getDefaultSlotId() + StringDecoder.decode("") + AdRequest2.strategyName(bidStrategyType));
        // A fresh identifier for each attempt; it is stored as slotId and used as the request id
        // and the page-state key for the rest of this flow.
        String adSlotId = AdReporter2.getDeviceIdentifier();
        this.slotId = adSlotId;
        // Bit 1 (initAdCache): first try to serve from the pools before any remote request is
        // made.
        if (isBit1Set()) {
            AdPositionConfig positionInfo = new AdPositionConfig();
            positionInfo.setPositionId(positionId);
            positionInfo.setRequestId(adSlotId);
            AdReporter2.reportAppInfo(positionInfo);
            if (positionConfig != null) {
                this.requestId = positionConfig.getVAdPosId();
                this.retryCount = positionConfig.getAdPositionType();
                this.adPositionTypeName = positionConfig.getAdPositionTypeName();
                positionController.fillPositionState(positionConfig, adSlotId);
                // The pools then use the VAdPosId, or positionId when that is empty.
                this.adCode = getEffectiveSlotId2();

                if (!TextUtils.isEmpty(requestId)) {
                    // When the scheduler's tryAcquire accepts this controller under the VAdPosId,
                    // the flow logs and returns without starting a load; when it refuses, the flow
                    // goes on.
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
                // The flag stays set until cancelPending runs on a load outcome, so a second call
                // made before then returns here.
                AdLogger.w(adTypeName, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1736923533811L) {
                    System.out.println(elapsed + "ms)");
                }
                return;
            }

            // canShowAll is false when some chain node has no ready loader. In that case an
            // existing, unreleased current loader that meets the bid floor but that TimedAdLoader
            // reports as not ready is answered with onAdLoaded, and no new load starts.
            if (!canShowAll()) {
                AdLoader currentLdr = getCurrentLoader();
                if (currentLdr != null && !currentLdr.isReleased()) {
                    if (!isBelowBidLimit(positionConfig, currentLdr)) {
                        boolean isReady = TimedAdLoader.isLoaderReady(currentLdr);
                        if (!isReady) {
                            AdLogger.w(adTypeName, StringDecoder.decode(""));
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

            // Null without a container; in that case the position state is set up with no
            // container id.
            String bidRequestId = (getLoadCallback() != null) ? getLoadCallback().getContainerId() : null;
            positionController.initPosition(bidRequestId);
            if (positionConfig != null) {
                this.requestId = positionConfig.getVAdPosId();
                this.retryCount = positionConfig.getAdPositionType();
                this.adPositionTypeName = positionConfig.getAdPositionTypeName();
                // isNeedStart false makes requestAd reset the chosen loader before it is bound.
                AdLoader pipeline = requestAd(positionConfig, false);
                if (pipeline != null) {
                    // A bidding loader under the position's floor is not bound; the flow then
                    // drops through to the later branches.
                    if (!isBelowBidLimit(positionConfig, pipeline)) {
                        bindLoader(positionConfig, pipeline, adSlotId);
                        // For strategies other than bidding, the position request is also sent
                        // with the chain's details, even though a loader is already bound.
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

        // Bit 8 (setLoader): the chain is rebuilt around the loader given to setLoader. When there
        // is none, the flow returns without loading.
        if (isBit8Set() && positionConfig != null) {
            requestId = positionConfig.getVAdPosId();
            retryCount = positionConfig.getAdPositionType();
            adPositionTypeName = positionConfig.getAdPositionTypeName();
            adCode = getEffectiveSlotId2();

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

        // Bit 1 again, for when the branch above did not bind: a loader found with its state kept
        // (isNeedStart true) is reported as already loaded.
        if (isBit1Set() && positionConfig != null) {
            this.requestId = positionConfig.getVAdPosId();
            AdLoader cachedLoader = requestAd(positionConfig, true);
            if (cachedLoader != null) {
                if (!isBelowBidLimit(positionConfig, cachedLoader)) {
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
        // Stamps the start time on this attempt's page state; AdFailureNotifier.onLoadError later
        // measures the elapsed time from this value.
        AdCacheEntry pageState = getPageState(adSlotId);
        pageState.setStartTime(SystemClock.uptimeMillis());
        // Without a config the request goes out with position type 0.
        if (positionConfig != null) {
            retryCount = positionConfig.getAdPositionType();
        } else {
            retryCount = 0;
        }
        // The AdFailureNotifier keyed by adSlotId receives the outcome: loadForConfig when a
        // config comes back, onLoadError when it does not.
        AdRequest2.Builder reqBuilder = AdRequest2.builder()
                .scene(adScene).positionId(positionId).positionType(retryCount)
                .requestId(adSlotId).price(getPriceEcpm()).statusCode(getStatusCode())
                .bidStrategy(bidStrategyType)
                .callback(new AdFailureNotifier(this, adSlotId));
        AdContainer container = adConfig;
        // Preload is requested only when a container exists and reports itself enabled.
        AdRequest2 req = reqBuilder.preloadEnabled(container != null && container.isEnabled()).build();
        AdPositionConfigManager.getInstance(context).requestAdPosition(req);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533811L) {
            System.out.println(elapsed + "ms)");
        }
    }

    // ---- moved from AdLoadController.3.java ----
    // 上下文环境
    private Context cxt;
    /**
     * Same value as positionId; reportPosition and fetchLoaders use this name.
     */
    private final String adPosition;
    private boolean canceled;
    /**
     * The loader this position is showing or last showed; the instance getCurrentLoader returns
     * it. requestAd(Activity, ...) and setShownLoader set it, and removeLoader clears it.
     */
    private AdLoader currentLoader2 = null;

    /**
     * Attaches the current chain head to currentLoader2 and, when the loader has bid info, uses
     * that bid's source key as its cache key. When either object is missing, or there is no bid
     * info, it only logs.
     */
    private void showCurrentLoader(PositionConfigBean bean) {
        long t1 = System.currentTimeMillis();
        if (this.currentLoader2 != null && this.callback != null) {
            this.currentLoader2.setSlot(this.callback);
            if (this.currentLoader2.getBidInfo() != null) {
                this.currentLoader2.setCacheKey(this.currentLoader2.getBidInfo().sourceKey);
            } else {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        } else {
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + this.currentLoader2 + StringDecoder.decode("") + this.callback);
        }

        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1736923533812L) {
            System.out.println(t2 - t1 + "ms)");
        }

    }

    /**
     * True only when every bit of flag is set. Example: flags 6 (0b110) with flag 2 gives true;
     * flag 3 would need bits 1 and 2 and gives false. All callers pass a single bit.
     */
    private boolean hasFlag(int flag) {
        long t1 = System.currentTimeMillis();
        boolean result = (this.flags & flag) == flag;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1736923533810L) {
            System.out.println(t2 - t1 + "ms)");
        }

        return result;
    }

    /**
     * Only ORs bits in. Example: initAdCache and then setLoader leave bits 1 and 8 both set, so
     * loadAdFlow's bit-1 branch runs before its bit-8 branch.
     */
    private void addFlag(int flag) {
        long t1 = System.currentTimeMillis();
        this.flags |= flag;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1736923533810L) {
            System.out.println(t2 - t1 + "ms)");
        }

    }

    /**
     * Builds and sends the report for a failed show. The container's fields fill in only when a
     * container exists, and the config falls back to the cached one for adPosition; if both are
     * missing the report goes out with only the pool entry.
     */
    private void reportPosition(PositionConfigBean bean, int code) {
        long t1 = System.currentTimeMillis();
        AdReport report = new AdReport();
        if (this.adConfig != null) {
            report.setAppId(this.adConfig.getAppId());
            report.setPositionId(this.adPosition);
            report.setSignature(this.adConfig.getAppId());
            report.setPayload(this.adConfig.getExtraParams());
        }

        if (bean == null) {
            bean = AdConfigCache.getPositionConfig(this.adPosition);
        }

        if (bean != null) {
            report.setCpAdPosId(bean.getCpAdPosId());
            report.setVAdPosId(bean.getVAdPosId());
            report.setVadPosName(bean.getVadPosName());
            report.setAdPosName(bean.getAdPosName());
            report.setAdPositionType(bean.getAdPositionType());
            report.setAdPositionTypeName(bean.getAdPositionTypeName());
            report.setCaption(StringDecoder.decode(""));
            // The show's ad type is stored as text in the title field.
            report.setTitle(String.valueOf(code));
            report.setCaption2(StringDecoder.decode(""));
            report.setEndpoint(bean.getStgId());
            report.setMessage(bean.getStgName());
            report.setName(bean.getCrowdId());
            report.setDescription(bean.getModuleId());
            report.setAddress(bean.getModuleName());
            report.setLimit2(bean.getEcpmLimit());
            report.setSlotId(this.adCode);
        }

        // Sent with code 701, the same code requestAd(Activity, ...) puts on the failure it hands
        // the wrapper right after this call.
        AdReporter2.reportAdResult(report, this.getPoolEntry(), 701, StringDecoder.decode(""));
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1736923533812L) {
            System.out.println(t2 - t1 + "ms)");
        }

    }

    private AdLoader[] fetchLoaders() {
        long t1 = System.currentTimeMillis();
        // The two best candidates from the shared selector; the merge below reads both slots, so
        // the selector must return an array with at least two entries.
        AdLoader[] candidates = AdLoaderSelector.loadCandidates(this.adPosition, this, null, true, false);
        if (candidates != null && candidates[0] != null) {
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + candidates[0].getSourceName() + StringDecoder.decode("") + candidates[0].getScore() + StringDecoder.decode("") + candidates[0].getAdTypeCode() + StringDecoder.decode("") + candidates[0].getSourceId() + StringDecoder.decode("") + candidates[0].getPrice() + StringDecoder.decode("") + candidates[0].getEcpm() + StringDecoder.decode("") + candidates[0].getLoaderId() + StringDecoder.decode("") + this.adCode);
        }

        if (candidates != null && candidates[1] != null) {
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + candidates[1].getSourceName() + StringDecoder.decode("") + candidates[1].getScore() + StringDecoder.decode("") + candidates[1].getAdTypeCode() + StringDecoder.decode("") + candidates[1].getSourceId() + StringDecoder.decode("") + candidates[1].getPrice() + StringDecoder.decode("") + candidates[1].getEcpm() + StringDecoder.decode("") + candidates[1].getLoaderId() + StringDecoder.decode("") + this.adCode);
        }

        AdLoader firstLoader = null;
        AdLoader secondLoader = null;
        // adCode is the key for the position's own store; when it is null, the two local loaders
        // are skipped and the selector's candidates stand as they are.
        String positionKey = this.getEffectiveSlotId();
        if (positionKey != null) {
            // Indexes 0 and 1 ask the position's own store for its first and second loader under
            // that key.
            firstLoader = this.createAdLoader(positionKey, this.adCode, 0);
            if (firstLoader != null) {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + firstLoader.getSourceName() + StringDecoder.decode("") + firstLoader.getScore() + StringDecoder.decode("") + firstLoader.getAdTypeCode() + StringDecoder.decode("") + firstLoader.getSourceId() + StringDecoder.decode("") + firstLoader.getPrice() + StringDecoder.decode("") + firstLoader.getEcpm() + StringDecoder.decode("") + firstLoader.getLoaderId() + StringDecoder.decode("") + this.adCode);
            }

            secondLoader = this.createAdLoader(positionKey, this.adCode, 1);
            if (secondLoader != null) {
                AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + secondLoader.getSourceName() + StringDecoder.decode("") + secondLoader.getScore() + StringDecoder.decode("") + secondLoader.getAdTypeCode() + StringDecoder.decode("") + secondLoader.getSourceId() + StringDecoder.decode("") + secondLoader.getPrice() + StringDecoder.decode("") + secondLoader.getEcpm() + StringDecoder.decode("") + secondLoader.getLoaderId() + StringDecoder.decode("") + this.adCode);
            }
        }

        // 按价格把两个本地加载器并入前两名
        AdLoader[] result = new AdLoader[]{candidates[0], candidates[1]};
        // Merges each local loader into the top two by price, and ties go to the local loader.
        // Example: candidates [5.0, 3.0] and firstLoader 4.0 give [5.0, 4.0]; a secondLoader of
        // 6.0 then gives [6.0, 5.0], and 4.0 drops out.
        if (result[0] != null) {
            if (firstLoader != null) {
                if (firstLoader.getPrice() >= result[0].getPrice()) {
                    result[1] = result[0];
                    result[0] = firstLoader;
                } else if (result[1] == null || firstLoader.getPrice() >= result[1].getPrice()) {
                    result[1] = firstLoader;
                }
            }
        } else {
            // An empty top slot is filled by the local loader, which itself may be null.
            result[0] = firstLoader;
        }

        if (result[0] != null) {
            if (secondLoader != null) {
                if (secondLoader.getPrice() >= result[0].getPrice()) {
                    result[1] = result[0];
                    result[0] = secondLoader;
                } else if (result[1] == null || secondLoader.getPrice() >= result[1].getPrice()) {
                    result[1] = secondLoader;
                }
            }
        } else {
            result[0] = secondLoader;
        }

        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1736923533812L) {
            System.out.println(t2 - t1 + "ms)");
        }

        return result;
    }

    /**
     * Returns lastShowTime, the last-shown value given to updateHighEcpm.
     */
    public static long getStartTimeMillis(AdLoadController controller) {
        long t1 = System.currentTimeMillis();
        long value = controller.lastShowTime;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1736923533813L) {
            System.out.println(t2 - t1 + "ms)");
        }

        return value;
    }

    /**
     * Returns requestId, the VAdPosId that loadAdFlow and loadForConfig store.
     */
    public static String getSlotTag(AdLoadController controller) {
        long t1 = System.currentTimeMillis();
        String value = controller.requestId;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1736923533813L) {
            System.out.println(t2 - t1 + "ms)");
        }

        return value;
    }

    // ---- moved from AdLoadController.4.java ----
    private int loadState;

    private AdLoadListener2 adStatistics;

    /**
     * 拷贝当前广告控制器实例，用于创建相同配置的控制器
     * 
     * @param controller 原始广告控制器实例
     * @return 新创建的AdLoadController实例
     */
    public static AdLoadController copy(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        AdContainer config;
        // A released controller has a null context, so the twin falls back to the application
        // context.
        Context ctx = controller.context;
        if (ctx == null) {
            ctx = AppInitializer.getApp();
        }
        // The container is copied, so the two controllers do not share one AdContainer object.
        if (controller.adConfig != null) {
            config = controller.adConfig.copy();
        } else {
            config = null;
        }
        // Built with the same request but no AdCallback6, so listeners added to the original
        // through addAdSlot do not carry over.
        AdLoadController result = new AdLoadController(ctx, controller.adRequest, config);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533810L) {
            System.out.println(cost + "ms)");
        }
        return result;

    }

    private AdLoader requestAd(PositionConfigBean adConfig1, boolean isNeedStart) {
        long startTime = System.currentTimeMillis();
        // Three keys, one for each pool: adCode for the local store, slotId for the high-ECPM
        // pool, and the position-type string for the normal pool.
        String easySlotKey = getEffectiveSlotId();
        String advancedKey = getSlotId();
        String stateKey = getStateString();
        // The container can ask to skip the high-ECPM pool for this request.
        boolean isNoFill = getLoadCallback() != null && getLoadCallback().skipHighEcpm();
        AdLoader highEcpmLoader = null;
        // 1. 从高价广告位工厂中获取广告加载器
        if (!isNoFill && HighEcpmPositionManager.getInstance().checkPositionEnabled(this.positionId, adConfig1)) {
            Logger.info(adTypeName,
                    StringDecoder.decode(""));
            // 从工厂获取高价广告

            highEcpmLoader = AdManager.getKeyStore().acquireCachedLoader(advancedKey, false);
            if (highEcpmLoader != null) {
                Logger.info(adTypeName, StringDecoder.decode("")
                        + highEcpmLoader.getLoaderName());
                Logger.info(adTypeName, StringDecoder.decode("")
                        + highEcpmLoader.getEcpm());
            } else {
                Logger.info(adTypeName, StringDecoder.decode(""));
                // On a miss, the manager is asked to fetch for this key, so a later request may
                // find a loader.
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
        AdLoader normalLoader = AdManager.getPolicy().buildLoader(stateKey, getDefaultSlotId(), getRequestId(), false);
        // Records whether the normal pool holds any loader for this position; that decides below
        // whether a lone normal loader may be used.
        boolean hasLocalCache = AdManager.getPolicy().containsLoader(easySlotKey, stateKey);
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
            // The local store is consulted only when the config enables caching; the config must
            // be non-null here, since isEnableCache is called on it directly.
            Logger.info(adTypeName, StringDecoder.decode(""));
            localCacheLoader = AdManager.getSetStore().getLoader(easySlotKey);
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
        
        // When neither the high-ECPM pool nor the local store gave a loader and the normal pool
        // has no entry for these keys, the normal loader is discarded as well and the result is
        // null.
        if (highEcpmLoader == null && localCacheLoader == null && !hasLocalCache) {
            Logger.error(adTypeName,
                    StringDecoder.decode(
                            ""));
            targetLoader = null;
        }
        // 5. 高价加载器未被选中时，记录比较结果
        if (targetLoader != null) {
            // When the high-ECPM loader lost, its stats record its own ECPM and the winner's, for
            // comparison later.
            if (highEcpmLoader != null && targetLoader != highEcpmLoader) {
                highEcpmLoader.getStatInfo().setSelfEcpm(highEcpmLoader.getEcpm());
                double targetEcpm = targetLoader.getEcpm();
                highEcpmLoader.getStatInfo().setWinnerEcpm(targetEcpm);
            }
        }

        // Ties favour the earlier argument: high-ECPM beats normal, and local beats both. Example:
        // high 8.0, normal 10.0, local 10.0 gives the local loader.
        if (targetLoader != null) {
            Logger.info(adTypeName, StringDecoder.decode("")
                    + targetLoader.getLoaderName());
            // isNeedStart false resets the loader so that it starts afresh in the new chain.
            if (!isNeedStart) {
                targetLoader.reset();
            }
            // adCode is switched to the key of the pool the winner came from, so a later cache
            // under adCode goes back to the same pool.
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

    /**
     * Static bridge so AdFailureNotifier can reach the private dispatchRequest.
     */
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

    /**
     * Zeroes the field that holds the position type; every entry method calls this before setting
     * its bit.
     */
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
            // The running chain is torn down before it is replaced. In debug builds a warning and
            // a toast come first if the current loader was never consumed and the position was not
            // closed.
            if (callback != null) {
                // 打印调试日志
                if (AppInitializer.isDebugBuild()) {//在Debug模式下
                    AdLoader loader = getCurrentLoader();
                    if (loader != null) {
                        if (!loader.isConsumed()) {
                            if (!closed) {
                                Logger.w(adTypeName, StringDecoder.decode(
                                        ""));
                                Logger.w(adTypeName, StringDecoder.decode(
                                        ""));
                                ToastUtils.showShort(StringDecoder.decode(
                                        ""));
                            }
                        }
                    }
                }
                // Clears closed, so that isClosed no longer blocks loadForConfig for this
                // position.
                this.closed = false;
                callback.markDestroyed();
            }
            // 距离最近一次开始加载的时间间隔
            long timeSpan = SystemClock.uptimeMillis() - this.startTime;
            // The chain is marked as bidding when any of the bits 2, 4, 8, 64 or 1024 is set.
            boolean isBidding = isNoFill()
                    || hasFlagReady()
                    || isBit8Set()
                    || hasFlagActive()
                    || hasFlagShown();
            // The new chain gets the time elapsed since loadAdFlow began as its timeout. It is the
            // full uptime when startTime was never set, as on the bit-64 and bit-1024 paths.
            AdPositionLoader.AdRequestParams params = new AdPositionLoader.AdRequestParams();
            params.positionKey = StgId;
            params.requestTag = adScene;
            params.isBidding = isBidding;
            params.context = context;
            params.adRequest = this;
            params.positionConfig = positionConfig;
            params.cacheConfig = adRequest;
            // The chain returned replaces callback and may be null; loadForConfig checks for that
            // through getAdStats and then posts retryLoad.
            params.timeoutMillis = timeSpan;
            // 加载广告业务逻辑
            callback = AdPositionLoader.loadAdChain(params);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) {
            System.out.println(cost + "ms)");
        }
    }

    /**
     * Returns the log tag, adTypeName.
     */
    public static String getTraceId(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        String result = controller.adTypeName;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533813L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    /**
     * Builds a chain around an already chosen loader and starts it at once; StgId is the request's
     * device id, which goes in as the description.
     */
    private void bindLoader(PositionConfigBean positionConfigBean, AdLoader adLoader, String StgId) {
        long startTime = System.currentTimeMillis();
        ConfigState params = new ConfigState();
        params.setStyle(this);
        params.setTitle(this.positionId);
        params.setHandler(this.adCallback);
        params.setAppContext(this.context);
        params.setDispatcher(this.adConfig);
        params.setTag(positionConfigBean.getStgId());
        params.setCount(positionConfigBean.getAdPositionType());
        params.setDescription(StgId);
        // Load mode 0 maps to size 0; any other mode maps to 1.
        params.setSize(adLoader.getLoadMode() == 0 ? 0 : 1);
        // A loader that another controller produced gets that controller marked as finished, and
        // its stats get tagged: with neither bit 4 nor bit 64 it gets a cache type that depends on
        // whether the config is local, and with bit 64 it gets the position's module and name
        // fields.
        AdLoadController loaderController = adLoader.getController();
        if (loaderController != null) {
            loaderController.isFinished = true;
            if (!loaderController.hasFlagReady() && !loaderController.hasFlagActive()) {
                if (positionConfigBean.isLocalCacheConfig()) {
                    adLoader.getStatInfo().setCacheType(StringDecoder.decode(""));
                } else {
                    adLoader.getStatInfo().setCacheType(StringDecoder.decode(""));
                }
            } else if (loaderController.hasFlagActive()) {
                adLoader.getStatInfo().setModuleId(positionConfigBean.getModuleId());
                adLoader.getStatInfo().setModuleName(positionConfigBean.getModuleName());
                adLoader.getStatInfo().setAdPosName(positionConfigBean.getAdPosName());
                adLoader.getStatInfo().setAdPositionType(positionConfigBean.getAdPositionType());
                adLoader.getStatInfo().setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());

            }
        }
        // 创建广告链
        callback = ChainAdController.create(params, adLoader);
        // Marks this controller as finished too, once the loader's own controller has been marked.
        isFinished = true;
        appendLog(StringDecoder.decode("") + adLoader.getSourceName());
        appendLog(StringDecoder.decode("") + adLoader.getLoadMode());
        appendLog(StringDecoder.decode("") + adLoader.getStatus());
        appendLog(StringDecoder.decode(""));
        appendLog(StringDecoder.decode("") + adLoader.getLoaderName());
        // The config is applied to the position before the chain starts, since starting the chain
        // is the last step.
        adPool.applyConfig(positionConfigBean);
        // 启动广告链
        callback.startLoad();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) {
            System.out.println(cost + "ms)");
        }
    }

    /**
     * Returns the value it stored, for use inline.
     */
    public static int setLoadState(AdLoadController controller, int count) {
        long startTime = System.currentTimeMillis();
        controller.loadState = count;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533813L) {
            System.out.println(cost + "ms)");
        }
        return count;
    }

    // ---- moved from AdLoadController.5.java ----

    private void resetLoadGuard() {
    long startTime = System.currentTimeMillis();
    // Runs on a background thread through startAdLoad2. It clears isInitialized and hands the
    // controller back to the scheduler, unless cancelPending has run since, which destroyed2
    // shows.
    isInitialized.compareAndSet(true, false);
        if (!destroyed2) {
            AdLoadScheduler.getInstance().schedule(this);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533812L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * Reached when bit 1024 (setFetchResult) is set. It mirrors startLoad, but uses the stored
     * fetch result and stamps the current uptime instead of expireTime.
     */
    private void startAdLoad() {
    long startTime = System.currentTimeMillis();
    AdLogger.logDebug(adTypeName, StringDecoder.解密字符串(""));
        // A fetch result without an inner result counts as missing, and the wrapper gets a
        // failure.
        if (adStatistics2 != null && adStatistics2.getResult() != null) {
            String timeInfo = AdReporter2.getDeviceIdentifier();
            getPageState(timeInfo).setTimestamp(SystemClock.uptimeMillis());
            if (adStatistics2.getResult().isSuccess()) {
                new AdFailureNotifier(this, timeInfo).loadForConfig(adStatistics2.getResult());
            } else {
                new AdFailureNotifier(this, timeInfo).onLoadError(-1, adStatistics2.getResult().errorMsg);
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

    /**
     * Returns adScene, which is null when the request's id had no config.
     */
    public static String getPositionCode(AdLoadController controller) {
    long startTime = System.currentTimeMillis();
    String result = controller.adScene;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533813L) {
            System.out.println(duration + "ms)");
        }
        return result;
    }

    /**
     * Like bindLoader, but the description is the loader's source id, the size comes from its
     * loader type, and the loader's own controller is left unchanged.
     */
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
        appendLog(StringDecoder.解密字符串("") + loader.getSource().getName());
        appendLog(StringDecoder.解密字符串("") + loader.getLoaderType());
        appendLog(StringDecoder.解密字符串("") + loader.getLoaderName());
        appendLog(StringDecoder.解密字符串(""));
        appendLog(StringDecoder.解密字符串("") + loader.getPriceInfo());
        // Applied through positionController, the same object bindLoader reaches as adPool.
        positionController.applyConfig(vAdPosBean);
        callback.startLoad();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533811L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * Static bridge from the wrapper's onAdError; the actual dispatch runs later on the main
     * thread.
     */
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

    /**
     * Runs on the main thread after loadAdWithCallback posts it; a released controller, or one
     * with no chain yet, shows nothing and gives no callback.
     */
    private void showLoadedAd(final Activity activity, final int adType) {
    long startTime = System.currentTimeMillis();
    if (!isLoading() && callback != null) {
            // The request timing is logged and the slot reported before the chain is told to show.
            positionController.logRequestTiming(this, positionId, callback.getSlotId());
            AdReporter2.reportKeyValue(positionId, callback.getSlotId());
            callback.showAd(activity, adType);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533812L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * Writes destroyed2, which AdFailureNotifier clears before starting a chain.
     */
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

    /**
     * Cancels before it releases; a null loader is ignored.
     */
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

    /**
     * The error is handled on the main thread, after the caller has returned.
     */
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

    /** The position's config could not be had (AdFailureNotifier.onLoadError): its load fails. */
    private void handleLoadFailure(String msg) {
        // Posted to the main thread by AdFailureNotifier.onLoadError; with no wrapper installed
        // nothing happens.
        if (adCallback != null) {
            adCallback.onAdFailed(msg);
        }
    }

    private void dispatchFailure(final AdError2 error) {
    long startTime = System.currentTimeMillis();
    // Hands the error, together with the loader currently shown, to the position controller.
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
    // Called from a background thread in loadAdFlow; this hops back so that startLoad and its
    // callbacks run on the main thread.
    MainThreadPoster.post(() -> startLoad());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533811L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * Static bridge into appendLog, so the reason is kept only in debug builds.
     */
    public static void reportAdEvent(AdLoadController controller, String reason) {
    long startTime = System.currentTimeMillis();
    controller.appendLog(reason);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533813L) {
            System.out.println(duration + "ms)");
        }
    }

    private void reportLoadStatus(AdPositionConfig args, AdRecord record) {
    long startTime = System.currentTimeMillis();
    // The pool entry's session id goes on the report first, whatever mode applies.
    args.setKey2(record.getSessionId());

		// Mode codes: bit 4 gives 3, bit 64 gives 4, reuse (bit 256) gives 1, cache (bit 512)
		// gives 2, and anything else 0. The checks run in that order, so flags 256|512 give 1.
		if (hasFlagReady()) {
            args.setLimit3(3);
        } else if (hasFlagActive()) {
            args.setLimit3(4);
        } else if (isCacheAllowed() || isReuseAllowed()) {
			if (isReuseAllowed()) {
                args.setLimit3(1);
            } else if (isCacheAllowed()) {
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

    /**
     * Show request with a config in hand. A released controller, empty flags or a null config
     * returns at once without any callback.
     */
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
        // After cancelPending, a loader already current is shown again directly, without fetching
        // candidates.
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
        // The config's ids and type are copied first, so the logs and reports below use them.
        requestId = vAdPosBean.getVAdPosId();
        retryCount = vAdPosBean.getAdPositionType();
        adPositionTypeName = vAdPosBean.getAdPositionTypeName();
        // fetchLoaders returns the price-merged top two; only the first is tried, and the second
        // serves as a possible fallback.
        final AdLoader[] loaders = fetchLoaders();
        AdLoader loader = loaders[0];

        AdLogger.logInfo(StringDecoder.解密字符串(""),
            StringDecoder.解密字符串("") + loader);
		// The top loader must exist, be unexpired and meet the bid floor; otherwise the flow skips
		// to the failure report below.
		if (loader != null && !loader.isExpired() &&! isBelowBidLimit(vAdPosBean, loader)) {
            AdLogger.logInfo(StringDecoder.解密字符串(""), StringDecoder.解密字符串("")
                    + loader.getAdType() + StringDecoder.解密字符串("") + loader.getPriceInfo()
                    + StringDecoder.解密字符串("") + loader.getCreateTime() + StringDecoder.解密字符串("")
                    + loader.needsReload() + StringDecoder.解密字符串("")
                    + loader.getTimeout()  + StringDecoder.解密字符串("")
                    + loader.getStatus()+ StringDecoder.解密字符串("") + loader.getSourceId()
                    + StringDecoder.解密字符串("") + slotId);
            // A loader that needs reloading is rebuilt with this controller's container, slotId
            // and wrapper, and the rebuilt one is attached to the current chain head when there is
            // one.
            if (loader.needsReload()) {
                loader = loader.recreate(activity, this, adConfig,
                    slotId, adCallback);
                if(loader != null) {
                    BaseAdSlot remappedSlotId = callback;
                    if (null != remappedSlotId){
                        loader.setSlot(remappedSlotId);
                    }
                }
            }
            if(loader != null) {
                positionController.logRequestTiming(this, positionId, slotId);
                // The loader is marked as the one on screen before show runs, so that selectLoader
                // and getCurrentLoader already see it.
                cancelled = true;
                currentLoader2 = loader;
                // The key for the report: the chain's slot id when a chain exists, otherwise
                // slotId.
                String remappedSlotId = (callback != null) ? callback.getSlotId() : getSlotId();
                AdReporter2.reportKeyValue(positionId, remappedSlotId);
                // Only a loader whose source has one fixed name gets the second candidate linked
                // in as its fallback.
                if(  loader.getSource() != null && StringDecoder.解密字符串("").equals(loader.getSource().getName())) {
                    AdLoaderSwapper.linkLoadersWithFallback(loader, loader, loaders[1]);
                }
                loader.show(activity, adType);
                // The chain head is attached to the shown loader only when that key's page state
                // reports itself available.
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
        // Reached when no usable loader exists: the position is reported, and the wrapper gets
        // error code 701.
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

    // ---- moved from AdLoadController.6.java ----
    private String sessionId;
    private AdSelector cacheStrategy;

    /**
     * 配置监听回调
     */
    private AdConfigListener adListener;

    /**
     * 竞价 loader 的 ECPM 是否低于广告位配置的竞价底价
     */
    public boolean isBelowBidLimit(PositionConfigBean positionConfig, AdLoader requestAdLoader) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        // A null loader, or one that is not bidding, is never below the floor.
        if (requestAdLoader == null || !requestAdLoader.isBidding()) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533812L) System.out.println(cost + "ms)");
            return false;
        }
        if (positionConfig == null) {
            positionConfig = AdConfigCache.getPositionConfig(this.positionId);
        }
        // With no config the floor stays -1.0, so only a negative ECPM falls below it.
        double bidEcpmLimit = -1.0;
        if (positionConfig != null) {
            bidEcpmLimit = positionConfig.getBidEcpmLimit();
        }

        AdLogger.i(StringDecoder.decode(""), StringDecoder.decode("") + this.positionId +
                StringDecoder.decode("") + requestAdLoader.getSourceId() +
                StringDecoder.decode("") + requestAdLoader.getEcpm() +
                StringDecoder.decode("") + bidEcpmLimit);

        // Example: ECPM 2.5 against a floor of 3.0 gives true; 3.0 against 3.0 gives false.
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
        // Reads currentLoader2 through getCurrentLoader; a missing loader counts as not ready.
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
        // The first read of a key creates its entry with the position's feature config and stores
        // it, so later reads and writes reach the same object.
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
        // A read creates the key's entry if none exists yet.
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
        // Example: flags 1|256 give "100000001".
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
        // Null until setStrategy has stored a session.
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

    /**
     * Returns adCode. getEffectiveSlotId2 is a different rule, which picks between requestId and
     * positionId.
     */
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
    private void startAdLoad2() {
        long startTime = System.currentTimeMillis();
        // The guard reset runs on a background thread, and this returns at once.
        BackgroundExecutor.execute(() -> resetLoadGuard());
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
    }

    /**
     * 从广告位池中移除本控制器，已初始化时回调失败
     */
    private void abortLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Resets the shared position state first; a failure with code 500 follows only if a load
        // flow set isInitialized and no cancelPending has run since.
        adPool.resetState();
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
        // The released flag is set first, so isLoading turns true before any callback runs.
        destroyed.set(true);
        AdCallback3 listener = adCallback;
        if(listener != null){
            listener.notifyCancel(null);
        }
        AdLoader loader = getCurrentLoader();
        if(loader != null){
            // The current loader is destroyed only when the scheduler holds this controller and
            // the loader allows it; otherwise it is only logged.
            if(!AdLoadScheduler.getInstance().isScheduled(this)){
                AdLogger.d(adTypeName, this + StringDecoder.decode(""));
            } else if(loader.canDestroy()){
                AdLogger.d(adTypeName, this + StringDecoder.decode("") + loader);
                destroyLoader(loader);
            }
        }

        // Clearing the context makes isDestroyed true, and copy later substitutes the application
        // context.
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
        // Does nothing once released, or while no entry method has set a mode bit.
        if (isLoading() || flags == 0) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533812L) System.out.println(cost + "ms)");
            return;
        }
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(positionId);
        if(positionConfig == null){
            // With no cached config, a listener is installed. When the config reaches it, it
            // re-enters requestAd with that config; on an error it passes a failure with the code
            // and message to the wrapper.
            adListener = new AdConfigListener() {
                @Override
                public void onConfigLoaded(PositionConfigBean config) {
                    long listenerStart = System.currentTimeMillis();
                    AdLoadController.invokeLoadForActivity(AdLoadController.this, activity, flag, config);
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
            // After cancelPending, the wait is cut short and the listener fails at once with code
            // 701.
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
        // All four keys are adCode; each pool is asked under that same key.
        String normalKey = getEffectiveSlotId();
        String priorityKey = getEffectiveSlotId();
        String sharedKey = getEffectiveSlotId();
        String backupKey = getEffectiveSlotId();
        List candidates = new ArrayList<>();
        // The high-ECPM pool is asked only when includePriority is set; allowExpired is passed on
        // to each pool.
        if (includePriority) {
            candidates.add(AdManager.getKeyStore().acquireCachedLoader(priorityKey, allowExpired));
        }
        candidates.add(AdManager.getPolicy()
                .buildLoader(sharedKey, getDefaultSlotId(), getEffectiveSlotId(), allowExpired));
        candidates.add(AdManager.getSetStore().pollLoader(normalKey, allowExpired));
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(positionId);
        // The tracker's loader joins only when the checker allows this position with its cached
        // config.
        if (AdPositionChecker.getInstance().isAllowed(positionId, positionConfig)) {
            candidates.add(AdManager.getTracker().createLoader(backupKey));
        }
        // The list always holds at least two entries, so get(0) never hits an empty list. An entry
        // can be null, and how nulls sort is up to AdLoaderComparator.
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
        // Uses -1 as the ad type and replaces the container when one is given.
        long startTime = System.currentTimeMillis();
        loadAdWithCallback(activity, -1, container);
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
        // Sets bits 8 and 16 and stores the loader, but starts nothing; bit 8 takes effect on the
        // next loadAdFlow or loadForConfig.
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
    public AdSelector getCacheStrategy() {
        long startTime = System.currentTimeMillis();
        // Chosen once and kept; flags that change later do not switch the strategy.
        AdSelector strategy = cacheStrategy;
        if (strategy != null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1736923533812L) System.out.println(cost + "ms)");
            return strategy;
        }
        // Reuse (bit 256) maps to the set store, bid-only (bit 2048) to the policy, and everything
        // else to the set store again.
        if (isReuseAllowed()) {
            cacheStrategy = AdManager.getSetStore();
        } else if (isBidOnly()) {
            cacheStrategy = AdManager.getPolicy();
        } else {
            cacheStrategy = AdManager.getSetStore();
        }
        AdSelector created = cacheStrategy;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533812L) System.out.println(cost + "ms)");
        return created;
    }

    public boolean isReuseAllowed() {
        long startTime = System.currentTimeMillis();
        // Bit 256, set by initBuffers256 and initBuffers256x32.
        final boolean reuseAllowed = hasFlag(256);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
        return reuseAllowed;
    }

    public boolean isPreloadEnabled() {
        long startTime = System.currentTimeMillis();
        // Bit 128, set by initBuffers128; with it, loadAdFlow returns after a warning.
        final boolean flags = hasFlag(128);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
        return flags;
    }

    public boolean isBidOnly() {
        long startTime = System.currentTimeMillis();
        // Bit 2048, set by initBuffers2048; it leads reportSelect to the key store.
        final boolean bidOnly = hasFlag(2048);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
        return bidOnly;
    }

    public boolean isCompleted() {
        long startTime = System.currentTimeMillis();
        // Bit 16, set at the end of setLoader, markRequestDone and markSkipWait.
        final boolean completed = hasFlag(16);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
        return completed;
    }

    public boolean isNoFill() {
        long startTime = System.currentTimeMillis();
        // Bit 2, which resetState and four of the initBuffers methods set.
        final boolean noFill = hasFlag(2);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
        return noFill;
    }

    public boolean isCacheAllowed() {
        long startTime = System.currentTimeMillis();
        // Bit 512, set by markRequestDone and initBuffers512.
        final boolean hasCache = hasFlag(512);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1736923533811L) System.out.println(cost + "ms)");
        return hasCache;
    }

    public void markRequestDone(){
        // Sets bits 512, 32 and 16 without starting a load, so the cache mode applies from the
        // next flow on.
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
        // With no chain there is nothing to compare against, so the answer is false.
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
        // Sets bits 32 and 16 only; no load starts.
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

    // ---- moved from AdLoadController.7.java ----

    /**
     * 广告上报-选择器
     *
     * @param path 广告路径
     */
    public void reportSelect(String path) {
        long c = System.currentTimeMillis();
        // The position's own store is handed to a pool under path. Bid-only is checked first, then
        // reuse, and everything else goes to the tracker.
        AdSelector slot = getSelector();
        if (isBidOnly()) {
            AdManager.getKeyStore().addLoaderEntries(path, slot);
        } else if (isReuseAllowed()) {
            AdManager.getPolicy().putLoaderFrom(path, slot);
        } else {
            AdManager.getTracker().putEntries(path, slot);
        }
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 以默认参数加载广告
     *
     * @param activity 上下文
     */
    public void preloadWithActivity(Activity activity) {
        long c = System.currentTimeMillis();
        // Passes a null container, so the current one is kept.
        loadAdWithCallback(activity, -1, null);
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 获取 SlotId
     *
     * @return slotId
     */
    public String getSlotId() {
        long c = System.currentTimeMillis();
        String id = slotId;
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return id;
    }

    /**
     * 获取生效的 SlotId
     *
     * @return requestId 为空时返回 positionId, 否则返回 requestId
     */
    public String getEffectiveSlotId2() {
        long c = System.currentTimeMillis();
        // Example: requestId null or "" gives positionId; requestId "V1" gives "V1".
        if (TextUtils.isEmpty(requestId)) {
            String i = positionId;
            if(System.currentTimeMillis() -c > 1736923533811L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return i;
        }
        String i = requestId;
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return i;
    }

    /**
     * 获取 责任链长度
     *
     * @return int 责任链长度, 链为空时为 1
     */
    public int getChainLength() {
        long c = System.currentTimeMillis();
        BaseAdSlot c1 = callback;
        // A load context at the head is skipped in favour of its parent node.
        if (c1 instanceof AdLoadContext) {
            c1 = ((AdLoadContext) c1).getParentNode();
        }
        int result = 0;
        // An empty chain still counts as 1, so the delay in loadForConfig is never a zero
        // multiple. Example: a context head whose parent is A, with A linked to B, gives 2.
        if (c1 == null) {
            result++;
        }
        while (c1 != null) {
            result++;
            c1 = c1.getParent();
        }
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return result;
    }

    /**
     * 重置后设置标志位 1 并提交
     */
    public void initAdCache() {
        long c = System.currentTimeMillis();
        // Sets bit 1 and runs the flow at once, which sends loadAdFlow down its pool-first branch.
        Logger.log(adTypeName, this + StringDecoder.decode("0ryf3ZO01YiyWFpZUQ=="));
        resetRetryCount();
        addFlag(1);
        loadAdFlow();
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 获取 PositionId
     *
     * @return 广告位Id
     */
    public String getDefaultSlotId() {
        long c = System.currentTimeMillis();
        String id = positionId;
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return id;
    }

    /**
     * 记录广告加载器
     *
     * @param key 缓存Key
     * @param runningAdLoader 广告加载器
     */
    public void cacheLoader(String key, AdLoader runningAdLoader) {
        long c = System.currentTimeMillis();
        // Stored in the position's own store, the same store reportSelect hands to a pool.
        getSelector().putLoader(key, runningAdLoader);
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 把加载器的上报信息复制到广告位状态
     *
     * @param path 广告路径
     * @param runningAdLoader  广告加载器
     */
    public void fillAdInfo(String path, AdLoader runningAdLoader) {
        long c = System.currentTimeMillis();
        // The page state's report, when there is one, takes its fields from the loader's report;
        // the loader must be non-null.
        AdCacheEntry pageState = getPageState(path);
        AdReport info = runningAdLoader.getAdReport();
        AdReport report = pageState.getReport();
        if (report != null) {
            report.setOldName(info.getOldName());
            report.setTag2(info.getDescription3());
            report.setKeyword(info.getTitle2());
            report.setRevision(info.getSummary2());
            report.setAmount(info.getAmount());
            report.setScore((double) info.getEffectiveRate());
            report.setActive(info.isReady2());
        }
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 重置后设置标志位 256 和 32 并提交
     */
    public void initBuffers256x32() {
        // Sets bits 256 and 32, then runs the flow; neither bit has its own branch in loadAdFlow.
        long c = System.currentTimeMillis();
        resetRetryCount();
        addFlag(256);
        addFlag(32);
        loadAdFlow();
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 是否设置了标志位 8
     *
     * @return true 已设置
     */
    public boolean isBit8Set() {
        long c = System.currentTimeMillis();
        boolean result = hasFlag(8);
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return result;
    }

    /**
     * 获取 bidLimitEcpm
     *
     * @return 未配置时为 null
     */
    public Double getBidLimitEcpm() {
        long c = System.currentTimeMillis();
        // Null until updateHighEcpm has stored an item.
        if (highEcpmItem == null) {
            if(System.currentTimeMillis() -c > 1736923533810L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return null;
        }
        Double result = highEcpmItem.bidLimitEcpm;
        if(System.currentTimeMillis() -c > 1736923533810L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return result;
    }

    /**
     * 是否设置了标志位 1
     *
     * @return true 已设置
     */
    public boolean isBit1Set() {
        long c = System.currentTimeMillis();
        // Bit 1, set by initAdCache.
        boolean result = hasFlag(1);
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return result;
    }

    /**
     * 把广告返回信息写入广告位状态的上报对象
     *
     * @param path 广告位
     * @param alinkInfo 广告请求返回对象, 为空时不处理
     */
    public void applyAdParams(String path, BidFactory.AdResponseInfo alinkInfo) {
        long c = System.currentTimeMillis();
        if (alinkInfo == null) {
            if(System.currentTimeMillis() -c > 1736923533812L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return;
        }
        // Only the page state's report is changed, and only when that report exists.
        AdCacheEntry pageState = getPageState(path);
        AdReport report = pageState.getReport();
        if (report != null) {
            report.setPath2(alinkInfo.adId);
            report.setSubtitle(alinkInfo.topSource);
            report.setScaleRatio(alinkInfo.maxPrice);
            report.setVolume(alinkInfo.avgPrice);
            report.setGroup(alinkInfo.fallbackSource);
            // The limit is the report's rank when that is positive, else 2. Example: rank 5 gives
            // 5, rank 0 gives 2.
            report.setLimit(2);
            if (report.getRank() > 0) {
                report.setLimit(report.getRank());
            } else {
                report.setLimit(2);
            }
            // Offset and size are copied only when the response carries source info.
            if (alinkInfo.sourceInfo != null) {
                report.setOffset2(alinkInfo.sourceInfo.getOffset());
                report.updateCombinedKey(alinkInfo.sourceInfo.getWidth(), alinkInfo.sourceInfo.getHeight());
            }
        }
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 获取 retryCount
     *
     * @return retryCount
     */
    public int getState() {
        long c = System.currentTimeMillis();
        // The position type stored in retryCount.
        int rt = retryCount;
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return rt;
    }

    /**
     * 是否设置了标志位 4
     *
     * @return true 已设置
     */
    public boolean isBit4Set() {
        long c = System.currentTimeMillis();
        boolean result = hasFlag(4);
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return result;
    }

    /**
     * 获取广告池条目
     *
     * @return 广告池条目
     */
    public AdRecord getPoolEntry() {
        long c = System.currentTimeMillis();
        // Read from the same position controller that the load path fills.
        AdRecord slot = adPool.getPositionState();
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return slot;
    }

    /**
     * 按状态依次判断并返回状态码 2 到 7
     *
     * @return loadStatus 都不满足时为 -1
     */
    public int getStatusCode() {
        long c = System.currentTimeMillis();
        // The first matching check wins, in the order the code lists them. Example: flags 64|512
        // give 4, because bit 64 is checked before 512; with no matching bit the result is -1.
        int loadStatus = -1;
        if (isBit4Set()) {
            if(System.currentTimeMillis() -c > 1736923533812L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return 2;
        }
        if (hasFlagReady()) {
            if(System.currentTimeMillis() -c > 1736923533812L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return 3;
        }
        if (hasFlagActive()) {
            if(System.currentTimeMillis() -c > 1736923533812L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return 4;
        }
        if (isCacheAllowed()) {
            if(System.currentTimeMillis() -c > 1736923533812L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return 5;
        }
        if (isReuseAllowed()) {
            if(System.currentTimeMillis() -c > 1736923533812L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return 6;
        }
        if (hasFlagShown()) {
            if(System.currentTimeMillis() -c > 1736923533812L) {
                System.out.println((System.currentTimeMillis() -c)+"ms)");
            }
            return 7;
        }
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return loadStatus;
    }

    /**
     * 重置后设置标志位 256 和 2 并提交
     */
    public void initBuffers256() {
        long c = System.currentTimeMillis();
        // Sets bits 256 and 2, then runs the flow.
        resetRetryCount();
        addFlag(256);
        addFlag(2);
        loadAdFlow();
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 在主线程释放加载器
     */
    public void clearAsync() {
        long c = System.currentTimeMillis();
        // Release is posted to the main thread, so callbacks and the loader teardown run there.
        MainThreadPoster.runOnMain(this::releaseLoader2);
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 重置后设置标志位 512 和 2 并提交
     */
    public void initBuffers512() {
        long c = System.currentTimeMillis();
        // Sets bits 512 and 2, then runs the flow.
        resetRetryCount();
        addFlag(512);
        addFlag(2);
        loadAdFlow();
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 更新加载配置后在主线程展示广告
     *
     * @param callback 加载配置, 为空时保留原配置
     */
    public void loadAdWithCallback(Activity context, int waitTime, AdContainer callback) {
        long c = System.currentTimeMillis();
        // A null container keeps the current one; waitTime is passed on as the ad type to show.
        if (callback != null) {
            adConfig = callback;
        }
        // Showing is posted to the main thread, so it happens after this call returns.
        MainThreadPoster.post(() -> showLoadedAd(context, waitTime));
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 设置广告源标识
     *
     * @param sdkTag SDK类型
     */
    public void setSourceTag(String sdkTag) {
        long c = System.currentTimeMillis();
        // Replaces the log tag that the constructor built.
        adTypeName = sdkTag;
        if(System.currentTimeMillis() -c > 1736923533810L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 增加广告位的计数
     *
     * @param key 广告位
     */
    public void increaseRequestCount(String key) {
        long c = System.currentTimeMillis();
        // Read and write are two separate steps on the page state, with no lock around them.
        AdCacheEntry adPositionState = getPageState(key);
        adPositionState.setCount(adPositionState.getCount() + 1);
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * One stats object for each controller; getAdStats returns it only while a chain exists.
     */
    private final AdStatsInfo chainStats = new AdStatsInfo();

    /** The stats of the chain that dispatchRequest built (AdFailureNotifier); null while there is none. */
    public static AdStatsInfo getAdStats(AdLoadController controller) {
        // Null means dispatchRequest produced no chain, and loadForConfig then posts retryLoad.
        return controller.callback == null ? null : controller.chainStats;
    }

    /** Reports the position's request and starts the chain that dispatchRequest built (AdFailureNotifier). */
    public static void runLoad(AdLoadController controller) {
        // The chain must exist here; loadForConfig posts this call only after getAdStats was
        // non-null.
        controller.adPool.loadAd(controller);
        controller.callback.startLoad();
    }

    /**
     * 获取当前加载器的统计信息, 没有加载器时为 null
     */
    public AdStatsInfo getAdStatsReport() {
        long c = System.currentTimeMillis();
        // Reads currentLoader2 through getCurrentLoader.
        AdLoader loader = getCurrentLoader();
        AdStatsInfo ret = null;
        if (loader != null) {
            ret = loader.getStatsInfo();
        }
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return ret;
    }

    /**
     * 获取广告位的计数
     *
     * @param key 广告位
     * @return 计数
     */
    public int getCountByKey(String key) {
        long c = System.currentTimeMillis();
        // The read creates the key's entry if it is missing, and a new entry's count is whatever
        // AdCacheEntry starts with.
        int result = getPageState(key).getCount();
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return result;
    }

    /**
     * 重置后设置标志位 2048 和 2 并提交
     */
    public void initBuffers2048() {
        long c = System.currentTimeMillis();
        // Sets bits 2048 and 2, then runs the flow.
        resetRetryCount();
        addFlag(2048);
        addFlag(2);
        loadAdFlow();
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    public void initBuffers16() {
        long c = System.currentTimeMillis();
        // Sets bit 16 only and does not start a load.
        addFlag(16);
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 重置后设置标志位 2 和 128 并提交
     */
    public void initBuffers128() {
        long c = System.currentTimeMillis();
        // Sets bits 2 and 128, then runs the flow, which stops at its preload check.
        resetRetryCount();
        addFlag(2);
        addFlag(128);
        loadAdFlow();
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 获取 加载配置
     *
     * @return 加载配置
     */
    public AdContainer getLoadCallback() {
        long c = System.currentTimeMillis();
        // Returns the container, adConfig.
        AdContainer ha = adConfig;
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
        return ha;
    }

    /**
     * 增加点击次数
     *
     * @param s 路径
     */
    public void increaseClickCount(String s) {
        long c = System.currentTimeMillis();
        // The same two-step update on the page state as increaseRequestCount.
        AdCacheEntry positionState = getPageState(s);
        positionState.setClickCount((positionState.getClickCount() + 1));
        if(System.currentTimeMillis() -c > 1736923533811L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    /**
     * 通知广告关闭
     */
    public void handleAdClosed() {
        long c = System.currentTimeMillis();
        // The wrapper hears of the close before the current loader is destroyed, and the loader is
        // destroyed only if it allows that.
        if (adCallback != null) {
            adCallback.onAdClosed();
        }
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            if (loader.canDestroy()) {
                destroyLoader(loader);
            }
        }
        if(System.currentTimeMillis() -c > 1736923533812L) {
            System.out.println((System.currentTimeMillis() -c)+"ms)");
        }
    }

    // ---- moved from AdLoadController.8.java ----

    public String currentKey;

    private AdPositionInfo position;

    // 广告请求会话
    private AdRequestSession session;

    /**
     * The fetch result stored by setFetchResult; startAdLoad consumes it.
     */
    private AdFetchResult adStatistics2;

    public AdLoader selectLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = null;
        // 获取广告槽位
        BaseAdSlot localAdSlot = callback;
        // The chain's preferred loader comes first; with no chain it starts out null.
        if (localAdSlot != null) {
            // 从槽位获取首选加载器
            loader = localAdSlot.getPreferredLoader();
        }
        if (loader != null) {
            AdLogger.logWarning(StringDecoder.decode(""), StringDecoder.decode("") + loader.getLoaderName() + StringDecoder.decode("") + loader.getCodeId() + StringDecoder.decode("") + loader.getLoaderType() + StringDecoder.decode("") + loader.getLastModified() + StringDecoder.decode("") + loader.getCacheCount() + StringDecoder.decode("") + loader.getTimeCost() + StringDecoder.decode("") + loader.getCacheKey() + StringDecoder.decode("") + callback.getSlotId());
        }
        // Only after requestAd(Activity, ...) has shown something does a missing or expired loader
        // fall back to the top fetched candidate.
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
        // Sets bit 64 and stores the item and times before the flow runs, so the startLoad that
        // loadAdFlow schedules sees them.
        resetRetryCount();
        addFlag(64);
        highEcpmItem = item;
        this.expireTime = expireTime;
        this.lastShowTime = lastShowTime;
        loadAdFlow();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533811L) System.out.println(duration + "ms)");
    }

    public long getKeyTimestamp(String key) {
        long startTime = System.currentTimeMillis();
        // Get the start time from ad pool
        long timestamp = adPool.recordStartTime(key);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533812L) System.out.println(duration + "ms)");
        return timestamp;
    }

    /**
     * Synchronized on the controller, so two updates never interleave; loadAdFlow and the other
     * load methods take no lock.
     */
    public synchronized void updateLoaderState(String loaderCacheKey) {
        long methodStartTime = System.currentTimeMillis();

        // The entry's fields are read before any change; its config must be non-null, since its
        // getters are called directly.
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
        // The position's current ad id is copied into the entry's config before the config is used
        // for reports.
        clientConfigInfo.setCurrentAdId(adPool.getCurrentAdId());
        // A valid entry skips all reporting, but the loader status is still written below.
        boolean continueLoad = !isLoaded;
        if (isLoaded) {
            AdLogger.logInfo(StringDecoder.decode("") + positionId, StringDecoder.decode(""));
        }
        if (continueLoad) {
            AdLoader curLoader = selectLoader();
            long loadTime = clientConfigInfo.getElapsed();
            long loadEndTime = SystemClock.uptimeMillis();
            // The shown loader replaces the selected one when both share this key and the shown
            // one has the higher cache count; it must have a non-null cache key. Example: counts 2
            // and 5 pick the shown loader.
            if (currentLoader2 != null) {
                if (currentLoader2.getCacheKey().equals(loaderCacheKey)) {
                    // 缓存的加载器属于同一个 key 且数值更高时改用它
                    if (curLoader == null || curLoader.getCacheCount() < currentLoader2.getCacheCount()) {
                        curLoader = currentLoader2;
                        AdLogger.logInfo(StringDecoder.decode("") + positionId, StringDecoder.decode("") + curLoader.getCodeId());
                    }
                }
            }

            if (curLoader != null) {
                AdPositionConfig adPositionConfig;
                // A bidding loader from another key is reported with this position's own config,
                // and the loader's config is left unchanged.
                if (curLoader.isBidding() && !curLoader.getCacheKey().equals(loaderCacheKey)) {
                    StringDecoder.decode("");
                    AdLogger.logWarning(StringDecoder.decode("") + positionId, StringDecoder.decode(""));

                    if (isBit8Set()) {
                        clientConfigInfo.setToken(clientConfigInfo.getToken());
                        clientConfigInfo.setToken2(clientConfigInfo.getTitle2());
                        clientConfigInfo.setCount(clientConfigInfo.getCount());
                        clientConfigInfo.setName2(clientConfigInfo.getTag4());
                        if (session != null) {
                            clientConfigInfo.setLastAccess(SystemClock.elapsedRealtime() - session.getStartTimeMillis());
                        }
                    }
                    adPositionConfig = clientConfigInfo;
                } else {
                    // Otherwise the loader's own config carries the report, tagged with the
                    // loader's code id.
                    adPositionConfig = curLoader.getPositionConfig();
                    adPositionConfig.setRevision(curLoader.getCodeId());
                    if (isBit8Set()) {
                        adPositionConfig.setToken(curLoader.getCodeId());
                        adPositionConfig.setToken2(curLoader.getPositionConfig().getTitle4());
                        adPositionConfig.setCount(curLoader.getCacheCount());
                        adPositionConfig.setName2(curLoader.getPositionConfig().getTag4());
                        if (session != null) {
                            adPositionConfig.setLastAccess(curLoader.getElapsedStart() - session.getStartTimeMillis());
                        }
                    }
                }
                AdLogger.logInfo(StringDecoder.decode("") + positionId, StringDecoder.decode("") + adPositionConfig.getToken() + StringDecoder.decode("") + adPositionConfig.getPriority() + StringDecoder.decode("") + adPositionConfig.getCount());
                // Adds the session id and mode code from the pool entry, as reportLoadStatus
                // computes them.
                reportLoadStatus(adPositionConfig, getPoolEntry());

                if (isBit8Set()) {
                    adPositionConfig.setCaption2(StringDecoder.decode(""));
                    if (session != null) {
                        adPositionConfig.setFooter(session.getFirstLoader());
                        adPositionConfig.setHeader(session.getRetryCount());
                        adPositionConfig.setCount4(session.getPriority());
                        adPositionConfig.setDescription(session.getTimeLeft());
                    }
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
                // The offset is the hash code of the loader's container config, when the loader
                // has one.
                if (curLoader.getAdConfig() != null) {
                    adPositionConfig.setOffset(curLoader.getAdConfig().hashCode());
                }

                // Entry fields read at the top overwrite the report's values, whichever config
                // carries it.
                adPositionConfig.setEnabled(clientConfigInfo.getSummary3());
                adPositionConfig.setIndex2(loaderType);
                adPositionConfig.setRank2(count);
                adPositionConfig.setIndex3(soType);
                adPositionConfig.setPath3(revision);
                adPositionConfig.setPriority2(retryCount);
                adPositionConfig.setHidden(isUnion);
                adPositionConfig.setSummary2(refuseCode);
                long cacheStartTime = cacheEntry.getStartTime();

                // Usage time is the load end minus the entry's start. Example: start 1000 and end
                // 1500 give 500; a result of 0 or less is measured again against the current
                // uptime.
                long finalUsageTime = loadEndTime - cacheStartTime;
                if (finalUsageTime <= 0) {
                    finalUsageTime = SystemClock.uptimeMillis() - cacheStartTime;
                }

                adPool.updateTimestamp(finalUsageTime);
                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));

                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + adPositionConfig.getToken() + StringDecoder.decode("") + finalUsageTime);
                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                AdReporter2.reportAdStats(adPositionConfig, cacheStartTime, loadEndTime, finalUsageTime);
                // The entry is marked used; when it also needs an update, the dirty flag is
                // cleared before the chain goes to the pool.
                cacheEntry.markUsed(true);
                if (cacheEntry.needsUpdate()) {
                    cacheEntry.setDirty(false);
                    adPool.handleNode(callback);
                }
                AdPositionConfig bidConfig = curLoader.getPositionConfig();
                // A winning bid is recorded with the loader's source, code id and platform,
                // stamped with wall-clock time.
                BidRecordCache.getInstance().recordBid(true, bidConfig.getCapacity(), curLoader.getSourceId(), bidConfig.getPriority(), curLoader.getCodeId(), curLoader.getAdPlatformType(), bidConfig.getCount4(), bidConfig.getTitle2(), false, System.currentTimeMillis());
            } else {
                // Without any loader the position's own config is reported, using the controller's
                // hash code as offset and its own measured rate.
                reportLoadStatus(clientConfigInfo, getPoolEntry());
                if (isBit8Set()) {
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
                    adPool.handleNode(callback);
                }
            }
        }
        // 释放所有缓存的加载器
        updateLoaderStatus(currentKey);
        // 如果本次更新了加载器状态
        if (continueLoad) {
            // The chain head is attached to the shown loader only after a real update, not when
            // the entry was already valid.
            showCurrentLoader(null);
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
        
        // Sets bit 1024 and stores the result before the flow runs, so the startAdLoad it
        // schedules can read the result.
        resetRetryCount();
        this.adStatistics2 = adStatistics2;
        // 添加标记
        addFlag(1024);
        // 刷新状态
        loadAdFlow();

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

    // ---- moved from AdLoadController.9.java ----
    // 平台加载器
    private AdSelector adLoaderBuilder;

    public boolean isCurrentShowable() {
        long func_start = System.currentTimeMillis();
        // Showable needs a chain that has cache and a current loader meeting the floor; a null
        // current loader passes the floor check.
        if (callback != null) {
            boolean hasCache = callback.hasCache();
            if (hasCache) {
                boolean return_1 = !isBelowBidLimit(null, getCurrentLoader());
                long duration = System.currentTimeMillis() - func_start;
                if (duration > 1736923533812d) {
                    System.out.println(duration + "ms)");
                }
                return return_1;
            } else {
                long duration = System.currentTimeMillis() - func_start;
                if (duration > 1736923533812d) {
                    System.out.println(duration + "ms)");
                }
                return false;
            }
        } else {
            long duration = System.currentTimeMillis() - func_start;
            if (duration > 1736923533812d) {
                System.out.println(duration + "ms)");
            }
            return false;
        }
    }

    @Deprecated
    public void showToastAndReport() {
        long func_start = System.currentTimeMillis();
        // The toast appears only in debug builds; the failure is marked under the container's key,
        // or under null when there is no container.
        if (AppInitializer.isDebugBuild()) {
            Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
        adPool.markFailed(adConfig != null ? adConfig.getKey() : null);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533812d) {
            System.out.println(duration + "ms)");
        }
    }

    private long currentShowTime;
    private long lastUpdateTime;

    /**
     * Delegates with no AdCallback6.
     */
    public AdLoadController(Context context, @NonNull AdRequest request, AdContainer adConfig) {
        this(context, request, adConfig, null);
    }

    public void setupAdCallback(AdCallback6 callback) {
        long func_start = System.currentTimeMillis();
        // Replaces any earlier wrapper. The constructor calls this once with the given
        // AdCallback6, which may be null.
        adCallback = new AdCallback3(callback, adResults) {

            // Posted to the main thread by onAdRequest; logs the request timing against slotId.
            private void reportAdRequest() {
                long func_start = System.currentTimeMillis();
                getAdPool(AdLoadController.this).logRequestTiming(AdLoadController.this, positionId, getSlotId());
                long duration = System.currentTimeMillis() - func_start;
                if (duration > 1736923533807d) {
                    System.out.println(duration + "ms)");
                }
            }

            @Override
            public void onAdLoaded() {
                long func_start = System.currentTimeMillis();
                AdLoader loader = getCurrentLoader();
                // The position controller learns of the loader before the bid floor is checked.
                getAdPool(AdLoadController.this).onLoaderReady(AdLoadController.this, loader);
                AdLogger.d(getTraceId(AdLoadController.this), AdLoadController.this + StringDecoder.decode("") + (loader != null ? loader.getEcpm() : -1));
                // A loader under the floor turns the load into a failure, and onAdFailed then runs
                // cancelPending.
                if (isBelowBidLimit(null, loader)) {
                    onAdFailed(StringDecoder.decode(""));

                    long duration = System.currentTimeMillis() - func_start;
                    if (duration > 1736923533807d) {
                        System.out.println(duration + "ms)");
                    }
                    return;
                }
                if (isBit1Set()) {
                    AdDebugLog.logLoaderInfo(positionIdOf(AdLoadController.this), getCurrentLoader());
                }

                // Releases the load guard before the outer listeners hear of the load.
                cancelPendingFor(AdLoadController.this);
                super.onAdLoaded();

                // 根据策略将加载完成的loader加入缓存
                if (isLoading() && loader != null && !loader.isShown() && !loader.isDestroyed() && loader.getCacheMode() != 0) {
                    // Reaching this point needs isLoading() true (the released flag that
                    // releaseLoader2 sets), a loader that was neither shown nor destroyed, and a
                    // nonzero cache mode. Bit 64 picks the key store and anything else the set
                    // store, both keyed by adCode.
                    if (hasFlagActive()) {
                        AdManager.getKeyStore().putLoader(adCode, loader);
                    } else {
                        AdManager.getSetStore().putLoader(adCode, loader);
                    }
                }
                long duration = System.currentTimeMillis() - func_start;
                if (duration > 1736923533807d) {
                    System.out.println(duration + "ms)");
                }
            }

            @Override
            public void onAdRequest() {
                long func_start = System.currentTimeMillis();
                AdDebugLog.logEvent(positionIdOf(AdLoadController.this));
                // The timing report is posted to the main thread, and the outer listeners are told
                // at once.
                MainThreadPoster.post(() -> reportAdRequest());
                super.onAdRequest();
                long duration = System.currentTimeMillis() - func_start;
                if (duration > 1736923533807d) {
                    System.out.println(duration + "ms)");
                }
            }

            @Override
            public void onAdError(AdError2 ra) {
                long func_start = System.currentTimeMillis();
                AdDebugLog.logEventWithInfo(positionIdOf(AdLoadController.this), ra);
                // The error first reaches the position controller on the main thread, and only
                // then the outer listeners.
                notifyFailure(AdLoadController.this, ra);
                super.onAdError(ra);
                long duration = System.currentTimeMillis() - func_start;
                if (duration > 1736923533807d) {
                    System.out.println(duration + "ms)");
                }
            }

            @Override
            public void onAdFailed(String reason) {
                long func_start = System.currentTimeMillis();
                AdLogger.d(getTraceId(AdLoadController.this), AdLoadController.this + StringDecoder.decode(""));
                if (isBit1Set()) {
                    AdDebugLog.logPositionInfo(positionIdOf(AdLoadController.this), reason);
                }
                // Every failure releases the guard; one fixed reason also marks the position as
                // failed through destroyed3.
                cancelPendingFor(AdLoadController.this);
                if (StringDecoder.decode("").equals(reason)) {
                    destroyed3 = true;
                }
                super.onAdFailed(reason);
                long duration = System.currentTimeMillis() - func_start;
                if (duration > 1736923533807d) {
                    System.out.println(duration + "ms)");
                }
            }

            @Override
            public void onAdClosed() {
                long func_start = System.currentTimeMillis();
                // Marks the controller as finished before the outer listeners hear of the close.
                setWaitingForAd(AdLoadController.this, true);
                super.onAdClosed();
                long duration = System.currentTimeMillis() - func_start;
                if (duration > 1736923533807d) {
                    System.out.println(duration + "ms)");
                }
            }

        };
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
    }

    public void setSlotEnabled(String posId, boolean enabled) {
        long func_start = System.currentTimeMillis();
        // Goes through getPageState, so the key's entry is created if missing.
        getPageState(posId).getSlotState().setEnabled(enabled);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
    }

    public String getPosId() {
        long func_start = System.currentTimeMillis();
        // Returns adCode, the pool key of the chosen loader.
        String return_1 = adCode;
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    /**
     * 当前广告是否正在加载中
     */
    public boolean isLoading() {
        long func_start = System.currentTimeMillis();
        // Returns the released flag that releaseLoader2 sets.
        boolean return_1 = destroyed.get();
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533812d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public void releaseLoader() {
        long func_start = System.currentTimeMillis();
        // Passes the shown loader to abortLoad, which resets the position state and posts a
        // failure while the flow is initialized.
        AdLoader loader = getCurrentLoader();
        abortLoad(loader);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533812d) {
            System.out.println(duration + "ms)");
        }
    }

    public void setStrategy(AdRequestSession info) {
        long func_start = System.currentTimeMillis();
        resetRetryCount();
        // Sets bit 4 and stores the session before the flow runs, so that getPriceEcpm sees its
        // price.
        addFlag(FLAG_4);
        priceInfo = info;
        loadAdFlow();
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
    }

    public String getAdConfigValue(String posId) {
        long func_start = System.currentTimeMillis();
        // Creates the key's entry if missing, then reads its value.
        String return_1 = getPageState(posId).getValue();
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533812d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public String appendLog(String log) {
        long func_start = System.currentTimeMillis();
        String return_1;
        // Only debug builds keep a log; each entry ends with a newline, and the whole log so far
        // is returned. Release builds return a fixed string and store nothing.
        if (AppInitializer.isDebugBuild()) {
            if (logBuilder == null) {
                logBuilder = new StringBuilder("");
            }
            logBuilder.append(log);
            logBuilder.append("\n");
            return_1 = logBuilder.toString();
        } else {
            return_1 = StringDecoder.decode("");
        }
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public AdLoader createAdLoader(String platform, String adCode, int timeout) {
        long func_start = System.currentTimeMillis();
        // The third argument is the index into the position's store; fetchLoaders passes 0 and 1.
        AdLoader return_1 = getSelector().createLoader(platform, adCode, timeout);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533812d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    /**
     * 当前广告是否已关闭
     */
    public boolean isClosed() {
        long func_start = System.currentTimeMillis();
        // Returns closed, which dispatchRequest clears.
        boolean return_1 = closed;
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533810d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public boolean hasFlagActive() {
        long func_start = System.currentTimeMillis();
        // Bit 64, set by updateHighEcpm.
        boolean hasFlag16 = hasFlag(1 << 6);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
        return hasFlag16;
    }

    public boolean canShowAll() {
        long func_start = System.currentTimeMillis();
        // With no chain there is nothing to wait for, so the answer is true; otherwise every node
        // up to the root must hold a ready loader.
        if (callback == null) {
            long duration = System.currentTimeMillis() - func_start;
            if (duration > 1736923533812d) {
                System.out.println(duration + "ms)");
            }
            return true;
        }
        BaseAdSlot s = callback;
        while (s != null) {
            boolean ready = s.hasReadyLoader();
            if (!ready) {
                long duration = System.currentTimeMillis() - func_start;
                if (duration > 1736923533812d) {
                    System.out.println(duration + "ms)");
                }
                return false;
            }
            s = s.getParent();
        }
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533812d) {
            System.out.println(duration + "ms)");
        }
        return true;
    }

    public boolean hasFlagShown() {
        long func_start = System.currentTimeMillis();
        // Bit 1024, set by setFetchResult.
        boolean return_1 = hasFlag(FLAG_1024);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public String getStateString() {
        long func_start = System.currentTimeMillis();
        // Example: a position type of 3 gives "3", the normal-pool key in requestAd.
        String return_1 = String.valueOf(retryCount);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public void resetState() {
        long func_start = System.currentTimeMillis();
        // Sets bit 2 and runs the flow.
        resetRetryCount();
        addFlag(FLAG_LOADING);
        loadAdFlow();
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
    }

    public AdLoader getCurrentLoader() {
        long func_start = System.currentTimeMillis();
        // Returns currentLoader2, the shown loader, not the field that setLoader fills.
        AdLoader return_1 = currentLoader2;
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533812d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public boolean hasFlagReady() {
        long func_start = System.currentTimeMillis();
        // Bit 4, the same bit isBit4Set tests.
        boolean return_1 = hasFlag(FLAG_4);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public boolean isSlotReported(String posId) {
        long func_start = System.currentTimeMillis();
        // Creates the key's entry if missing, then reads whether it was reported.
        boolean return_1 = getPageState(posId).isReported();
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533812d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public void showAd(Activity context, int sceneId) {
        long func_start = System.currentTimeMillis();
        // Keeps the current container and posts the show to the main thread.
        loadAdWithCallback(context, sceneId, null);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533812d) {
            System.out.println(duration + "ms)");
        }
    }

    public String getLogText() {
        long func_start = System.currentTimeMillis();
        // Creates the buffer on first use, so an empty log reads as an empty string.
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        String return_1 = logBuilder.toString();
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public void addAdSlot(AdCallback6 item) {
        long func_start = System.currentTimeMillis();
        // Appends to the list the wrapper was built with, so the wrapper sees listeners added
        // later.
        adResults.add(item);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
    }

    public AdCallback5 getCallback2() {
        long func_start = System.currentTimeMillis();
        // The wrapper, returned as its AdCallback5 type.
        AdCallback5 return_1 = adCallback;
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public AdResult getLoadedInfo() {
        long func_start = System.currentTimeMillis();
        // Null when nothing is shown; otherwise the shown loader's result.
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            AdResult return_1 = loader.getResult();
            long duration = System.currentTimeMillis() - func_start;
            if (duration > 1736923533812d) {
                System.out.println(duration + "ms)");
            }
            return return_1;
        } else {
            long duration = System.currentTimeMillis() - func_start;
            if (duration > 1736923533812d) {
                System.out.println(duration + "ms)");
            }
            return null;
        }
    }

    // ---- moved from AdLoadController.10.java ----
    private static final int FLAG_64 = 1 << 6;

    public AdLoadController(Context context, @NonNull AdRequest adRequest, AdContainer adConfig, AdCallback6 result) {
        
        // Order matters: the wrapper is built before adRequest and adTypeName are set, so it must
        // not read them while it is being built.
        this.context = context;
        
        mainHandler = new Handler(Looper.getMainLooper());
        
        // When ConfigManager knows the request's id, that id becomes adScene and the resolved id
        // becomes positionId. Otherwise adScene is null and the id is used as positionId.
        if (ConfigManager.getInstance().hasPositionConfig(adRequest.getPositionId())) {
            this.adScene = adRequest.getPositionId();
            this.positionId = ConfigManager.getInstance().resolvePositionId(adScene);
        } else {
            this.adScene = null;
            this.positionId = adRequest.getPositionId();
        }
        this.adConfig = adConfig;
        setupAdCallback(result);
        this.adRequest = adRequest;
        this.adTypeName = StringDecoder.decode("") + positionId;
        this.isInitialized = new AtomicBoolean(false);
        // adPool is created first, because positionController is assigned from it a few lines
        // below.
        this.adPool = new AdPositionController(positionId);
        // the position's own loader store (getSelector), which reportSelect hands to a pool
        this.adLoaderBuilder = AdManager.createSetStore(positionId);
        // the pieces' other names of the same position state, handler and ids
        this.positionController = adPool;
        this.loadingFlag = new AtomicBoolean();
        this.adPosition = positionId;
        // handler, key and code are further names for mainHandler, positionId and adScene.
        this.handler = mainHandler;
        this.key = positionId;
        this.code = adScene;
        // Starts unreleased, so isLoading is false until releaseLoader2 runs.
        this.destroyed.set(false);
    }

    /**
     * Config callback tied to one controller and one attempt; logTag is the attempt's device id,
     * which keys the page state and the pool's failure marks.
     */
    public static class AdFailureNotifier implements AdConfigListener {
        private final String logTag;
        private final AdLoadController owner;

        public AdFailureNotifier(AdLoadController owner, String logTag) {
            this.logTag = logTag;
            this.owner = owner;
        }

        /**
         * Posted to the main thread when the config comes back empty; the outer listener gets the
         * position's name with a fixed suffix.
         */
        private void reportPositionFailure(PositionConfigBean adPositionConfig) {
            long startTime = System.currentTimeMillis();
            owner.appendLog(adPositionConfig.getAdPosName());
            if (AdLoadController.getConfigListener(owner) != null) {
                AdLoadController.getConfigListener(owner).onAdFailed(adPositionConfig.getAdPosName() + StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533809L) {
                System.out.println(elapsed + "ms)");
            }
        }

        /**
         * Posted to the main thread when dispatchRequest gave no chain. With bit 4 set, this
         * attempt is also marked failed in the pool.
         */
        private void retryLoad() {
            long startTime = System.currentTimeMillis();
            if (owner.hasFlagReady()) {
                AdLogger.log(owner.getLogTag(), StringDecoder.decode(""));
                getAdPool(owner).markFailed(logTag);
            }
            if (AdLoadController.getConfigListener(owner) != null) {
                AdLoadController.getConfigListener(owner).onAdFailed(StringDecoder.decode("") + AdLoadController.getPositionCode(owner)
                        + StringDecoder.decode("") + AdLoadController.positionIdOf(owner)
                        + StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533809L) {
                System.out.println(elapsed + "ms)");
            }
        }

        /**
         * Logs the tag in debug builds and passes it to the outer listener when one is set.
         */
        private void reportFailure(String tag) {
            long startTime = System.currentTimeMillis();
            owner.appendLog(tag);
            if (AdLoadController.getConfigListener(owner) != null) AdLoadController.getConfigListener(owner).onAdFailed(tag);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533809L) {
                System.out.println(elapsed + "ms)");
            }
        }

        // ---- the same listener's steps, from the pieces AdLoadController.11 (ConfigCallback) and .12 (AdFailureNotifier2) ----
        @Override
        public void loadForConfig(PositionConfigBean config) {
            long __s = System.currentTimeMillis();
            AdLoadController controller = owner == null ? null : owner;
            // A closed position ignores the config entirely, and nothing below runs.
            if (controller != null && !controller.isClosed()) {
                // loadAd's waiting listener, when one is installed, gets the config first.
                if (AdLoadController.getConfigListener(owner) != null) {
                    AdLoadController.getConfigListener(owner).loadForConfig(config);
                }
                // The ids and type are copied from the config before any branch, so the logs and
                // keys below use them.
                AdLoadController.setSessionToken(owner, config.getVAdPosId());
                owner.retryCount = config.getAdPositionType();
                AdLoadController.setAdPositionTypeName(owner, config.getAdPositionTypeName());
                AdLoadController.getAdPool(owner).fillPositionState(config, logTag);
                // With the preload or bit-1024 mode on, adCode is the position type as text;
                // otherwise it is the VAdPosId or positionId.
                if (owner.isPreloadEnabled() || owner.hasFlagShown()) {
                    owner.adCode = String.valueOf(config.getAdPositionType());
                } else {
                    owner.adCode = owner.getEffectiveSlotId2();
                }
                // Auto and bidding strategies also make ConfigManager refresh.
                if (config.isAutoStrategy() || config.isBidStrategy()) {
                    Logger.w(AdReporter2.logTag, owner.getLogTag()
                            + StringDecoder.decode(""));
                    ConfigManager.getInstance().refresh();
                }

                // Bit 1 follows loadAdFlow's pool-first path: first the scheduler, then a pooled
                // loader that has been reset and is bound at once.
                if (owner.isBit1Set()) {
                    if (!TextUtils.isEmpty(AdLoadController.getSlotTag(owner))) {
                        if (AdLoadScheduler.getInstance().tryLoad(AdLoadController.getSlotTag(owner), owner)) {
                            Logger.d(AdLoadController.getTraceId(owner),
                                    StringDecoder.decode("") + AdLoadController.positionIdOf(owner)
                                    + StringDecoder.decode("") + AdLoadController.getSlotTag(owner)
                                    + StringDecoder.decode(""));
                            long __e = System.currentTimeMillis();
                            long __d = (__e - __s);
                            if(__d > 1736923533808L) { System.out.println(__d + "ms)"); }
                            return;
                        } else {
                            Logger.d(AdLoadController.getTraceId(owner),
                                    StringDecoder.decode("") + AdLoadController.positionIdOf(owner)
                                    + StringDecoder.decode("") + AdLoadController.getSlotTag(owner)
                                    + StringDecoder.decode(""));
                        }
                    }
                    AdLoader adLoader = AdLoadController.createLoaderFor(owner, config, false);
                    if (adLoader != null) {
                        AdLoadController.bindLoaderTimed(owner, config, adLoader, logTag);
                        long __e = System.currentTimeMillis();
                        long __d = (__e - __s);
                        if(__d > 1736923533808L) { System.out.println(__d + "ms)"); }
                        return;
                    }
                }

                // Bit 8 rebuilds the chain around the loader that setLoader stored.
                if (owner.isBit8Set() && AdLoadController.getCurrentLoader(owner) != null) {
                    AdLoadController.applyLoader(owner, config, AdLoadController.getCurrentLoader(owner));
                    Logger.d(AdLoadController.getTraceId(owner),
                            AdLoadController.positionIdOf(owner) + " " + AdLoadController.getSlotTag(owner)
                            + StringDecoder.decode(""));
                    long __e = System.currentTimeMillis();
                    long __d = (__e - __s);
                    if(__d > 1736923533808L) { System.out.println(__d + "ms)"); }
                    return;
                } else if (owner.isCacheAllowed() && AdLoadController.createLoaderFor(owner, config, true) != null) {
                    Logger.i(AdLoadController.getTraceId(owner),
                            AdLoadController.positionIdOf(owner) + " " + AdLoadController.getSlotTag(owner)
                            + StringDecoder.decode(""));
                    AdLoadController.getAdPool(owner).applyCachedConfig(config);
                    if (AdLoadController.getLoadListener(owner) != null) {
                        AdLoadController.getLoadListener(owner).onAdLoaded();
                    }
                    long __e = System.currentTimeMillis();
                    long __d = (__e - __s);
                    if(__d > 1736923533808L) { System.out.println(__d + "ms)"); }
                    return;
                }
                // From here on a new chain is built from the config itself.
                AdLoadController.getAdPool(owner).applyConfig(config);
                // ConfigManager must know a config for this position type, because fillCount is
                // read from it directly.
                int fillCount = ConfigManager.getInstance().getPositionConfig(config.getAdPositionType()).fillCount;
                AdCacheEntry adPositionRegistry = owner.getPageState(logTag);

                // Read before the else branch stores the new load time, so adReport3 below carries
                // the previous load's time.
                long lastSeenTimestamp = adPositionRegistry.getLastLoadTime();

                // An empty config with a strategy id is reported as finished and then failed on
                // the main thread, and no chain is built.
                if (config.isEmpty() && !TextUtils.isEmpty(config.getStgId())) {
                    AdReport adReport = AdReport.fromPositionConfigBean(config);
                    adReport.setOffset(owner.hashCode());
                    AdReporter2.applyPositionLimits(adReport, config);
                    adReport.setLogTag(logTag);
                    adReport.setPositionId(AdLoadController.positionIdOf(owner));
                    adReport.setTimestamp2(SystemClock.uptimeMillis());
                    if (owner.hasFlagReady()) {
                        adReport.setCaption2(StringDecoder.decode(""));
                    } else if (owner.isPreloadEnabled()) {
                        adReport.setCaption2(StringDecoder.decode(""));
                    } else if (owner.hasFlagShown()) {
                        adReport.setCaption2(StringDecoder.decode(""));
                    } else if (owner.isReuseAllowed()) {
                        adReport.setCaption2(StringDecoder.decode(""));
                    } else if (owner.isCacheAllowed()) {
                        adReport.setCaption2(StringDecoder.decode(""));
                    } else if (owner.isBidOnly()) {
                        adReport.setCaption2(StringDecoder.decode(""));
                    } else {
                        adReport.setCaption2(config.isConfigFromCache() ? StringDecoder.decode("")
                                : StringDecoder.decode(""));
                    }
                    adReport.setHidden(config.isConfigFromCache());
                    // With preload on, last-seen is the time updateHighEcpm stored; otherwise it
                    // is the current uptime.
                    if (owner.isPreloadEnabled()) {
                        adReport.setLastSeen(AdLoadController.getStartTimeMillis(owner));
                    } else {
                        adReport.setLastSeen(SystemClock.uptimeMillis());
                    }
                    adReport.setIndex(0);
                    adReport.setTimestamp(fillCount);
                    adReport.setAdPosNameAlias(owner.getAdPosNameAlias());
                    if (AdLoadController.getAdSlot(owner) != null) {
                        adReport.setPayload(AdLoadController.getAdSlot(owner).isChainValid());
                    }
                    AdReporter2.reportAdFinish(adReport);
                    Logger.d(AdLoadController.getTraceId(owner),
                            AdLoadController.positionIdOf(owner) + " " + AdLoadController.getSlotTag(owner)
                            + StringDecoder.decode(""));
                    MainThreadPoster.post(() -> reportPositionFailure(config));
                    long __e = System.currentTimeMillis();
                    long __d = (__e - __s);
                    if(__d > 1736923533808L) { System.out.println(__d + "ms)"); }
                    return;
                } else {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // The new load time replaces the old one only after the old value was read
                    // above.
                    adPositionRegistry.setLastLoadTime(uptimeMillis);
                    AdReport adReport2 = AdReport.fromPositionConfigBean(config);
                    adReport2.setLogTag(logTag);
                    adReport2.setPositionId(AdLoadController.positionIdOf(owner));
                    adReport2.setFillTarget(config.getFillAdTargetNum());
                    adReport2.setTimestamp2(uptimeMillis);
                    if (owner.hasFlagReady()) {
                        adReport2.setCaption2(StringDecoder.decode(""));
                    } else if (owner.isPreloadEnabled()) {
                        adReport2.setCaption2(StringDecoder.decode(""));
                    } else if (owner.hasFlagShown()) {
                        adReport2.setCaption2(StringDecoder.decode(""));
                    } else if (owner.isReuseAllowed()) {
                        adReport2.setCaption2(StringDecoder.decode(""));
                    } else if (owner.isCacheAllowed()) {
                        adReport2.setCaption2(StringDecoder.decode(""));
                    } else if (owner.isBidOnly()) {
                        adReport2.setCaption2(StringDecoder.decode(""));
                    } else {
                        adReport2.setCaption2(config.isConfigFromCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
                    }
                    adReport2.setTimestamp(fillCount);
                    adReport2.setHidden(config.isConfigFromCache());
                    adReport2.setVisible(config.isUsePresetCache());
                    adReport2.setHeader(config.getUseLocalStgReason());
                    adReport2.setAdPosNameAlias(owner.getAdPosNameAlias());
                    if (AdLoadController.getAdSlot(owner) != null) {
                        adReport2.setPayload(AdLoadController.getAdSlot(owner).isChainValid());
                    }
                    adReport2.setScore(owner.getPriceEcpm());
                    AdReporter2.applyPositionLimits(adReport2, config);
                    // adReport2 is kept on the page state, while adReport3 is sent at once.
                    adPositionRegistry.register(adReport2);
                    AdReport adReport3 = AdReport.fromPositionConfigBean(config);
                    AdReporter2.applyPositionLimits(adReport3, config);
                    adReport3.setLogTag(logTag);
                    adReport3.setOffset(owner.hashCode());
                    adReport3.setPositionId(AdLoadController.positionIdOf(owner));
                    adReport3.setTimestamp2(lastSeenTimestamp);
                    if (owner.hasFlagReady()) {
                        adReport3.setCaption2(StringDecoder.decode(""));
                    } else if (owner.isPreloadEnabled()) {
                        adReport3.setCaption2(StringDecoder.decode(""));
                    } else if (owner.hasFlagShown()) {
                        adReport3.setCaption2(StringDecoder.decode(""));
                    } else if (owner.isReuseAllowed()) {
                        adReport3.setCaption2(StringDecoder.decode(""));
                    } else if (owner.isCacheAllowed()) {
                        adReport3.setCaption2(StringDecoder.decode(""));
                    } else if (owner.isBidOnly()) {
                        adReport3.setCaption2(StringDecoder.decode(""));
                    } else {
                        adReport3.setCaption2(config.isConfigFromCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
                    }
                    adReport3.setHidden(config.isConfigFromCache());
                    adReport3.setHeader(config.getUseLocalStgReason());
                    if (owner.isPreloadEnabled()) {
                        adReport3.setLastSeen(AdLoadController.getStartTimeMillis(owner));
                    } else {
                        adReport3.setLastSeen(SystemClock.uptimeMillis());
                    }
                    adReport3.setIndex(0);
                    adReport3.setTimestamp(fillCount);
                    adReport3.setAdPosNameAlias(owner.getAdPosNameAlias());
                    if (AdLoadController.getAdSlot(owner) != null) {
                        adReport3.setPayload(AdLoadController.getAdSlot(owner).isChainValid());
                    }
                    AdReporter2.reportAdFinish(adReport3);
                    owner.appendLog(StringDecoder.decode("") + AdLoadController.getPositionCode(owner));
                    owner.appendLog(StringDecoder.decode("") + AdLoadController.positionIdOf(owner));
                    owner.appendLog(StringDecoder.decode("") + config.getCpAdPosId());
                    owner.appendLog(StringDecoder.decode("") + config.getVAdPosId());
                    owner.appendLog(StringDecoder.decode("") + config.getAdPosName());
                    owner.appendLog(StringDecoder.decode("") + config.getStgId());
                    Logger.i(AdLoadController.getTraceId(owner),
                            StringDecoder.decode("") + AdLoadController.getPositionCode(owner)
                            + StringDecoder.decode("") + AdLoadController.positionIdOf(owner)
                            + StringDecoder.decode(""));
                    Logger.i(AdLoadController.getTraceId(owner),
                            StringDecoder.decode("") + AdLoadController.getPositionCode(owner)
                            + StringDecoder.decode("") + AdLoadController.positionIdOf(owner)
                            + StringDecoder.decode("") + config.getVAdPosId());
                    // Builds the chain, and also skips building it when the config has neither an
                    // ad config nor a bid strategy.
                    AdLoadController.startRequest(owner, logTag, config);
                    // No chain came back, so the failure is posted to the main thread and nothing
                    // is scheduled.
                    if (AdLoadController.getAdStats(owner) == null) {
                        Logger.e(AdLoadController.getTraceId(owner),
                                StringDecoder.decode("") + AdLoadController.getPositionCode(owner)
                                + StringDecoder.decode("") + AdLoadController.positionIdOf(owner)
                                + StringDecoder.decode(""));
                        MainThreadPoster.post(() -> retryLoad());
                        long __e = System.currentTimeMillis();
                        long __d = (__e - __s);
                        if(__d > 1736923533809L) { System.out.println(__d + "ms)"); }
                        return;
                    }
                    getAdPool(owner).recordStartTime(logTag);
                    Logger.i(AdLoadController.getTraceId(owner),
                            StringDecoder.decode("")
                            + AdLoadController.positionIdOf(owner));
                    // Cleared before the chain starts, so requestAd(Activity, ...) no longer shows
                    // the old loader directly.
                    AdLoadController.setLoadRequested(owner, false);
                    AdLoadController.getAdStats(owner).reset();
                    // The delay grows with the chain. Example: a chain length of 3 and a 200 ms
                    // interval give 600 ms.
                    int pols = owner.getChainLength();
                    // Earlier pending work on the handler is dropped, so only this attempt's
                    // runLoad stays queued.
                    AdLoadController.getMainHandler(owner).removeCallbacksAndMessages(null);
                    AdLoadController.getMainHandler(owner).postDelayed(() -> {
                        long __s_i = System.currentTimeMillis();
                        AdLoadController.runLoad(owner);
                        long __e = System.currentTimeMillis();
                        long __d = (__e - __s_i);
                        if(__d > 1736923533809L) { System.out.println(__d + "ms)"); }
                    }, pols * AdLoadController.getAdStats(owner).getIntervalMillis());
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

        @Override
        public void onLoadError(int errorCode, String msg) {
            long __startTime = System.currentTimeMillis();

            // A missing or released owner makes the error go unreported.
            if (owner == null || owner.isLoading()) {
                long __duration = System.currentTimeMillis() - __startTime;
                if (__duration > 1736923533809L) {
                    System.out.println(__duration + "ms)");
                }
                return;
            }

            // loadAd's waiting listener, when one is installed, hears the error first.
            AdConfigListener rtbListener = getConfigListener(owner);
            if (rtbListener != null) {
                rtbListener.onLoadError(errorCode, msg);
            }

            AdCacheEntry ps = owner.getPageState(logTag);
            // The start time that loadAdFlow stamped on this attempt's page state; the elapsed
            // time below is measured from it.
            long start = ps.getStartTime();

            // Code -2 gets several extra log lines; any other code gets a single line.
            if (errorCode == -2) {
                AdLogger.log(null, StringDecoder.decode(""));
                AdLogger.log(null, StringDecoder.decode("") + positionIdOf(owner) + StringDecoder.decode("") + errorCode + " " + msg + StringDecoder.decode(""));
                AdLogger.log(null, StringDecoder.decode(""));
                AdLogger.log(null, StringDecoder.decode(""));
                AdLogger.log(null, StringDecoder.decode(""));
                AdLogger.log(null, StringDecoder.decode(""));
            } else {
                AdLogger.log(null, positionIdOf(owner) + StringDecoder.decode("") + errorCode + " " + msg);
            }

            long elapse = SystemClock.uptimeMillis() - start;
            AdLogger.debug(null, StringDecoder.decode("") + positionIdOf(owner) + StringDecoder.decode("") + elapse);

            AdReport extraInfo = new AdReport();
            extraInfo.setOffset(owner.hashCode());
            extraInfo.setTag(logTag);
            extraInfo.setPositionId(positionIdOf(owner));
            extraInfo.setStartTime(start);
            // With bit 64, last-seen is the time updateHighEcpm stored; otherwise it is the
            // current uptime.
            if (owner.hasFlagActive()) {
                extraInfo.setLastSeen(getStartTimeMillis(owner));
            } else {
                extraInfo.setLastSeen(SystemClock.uptimeMillis());
            }

            // Caption precedence: bit 4, bit 64, bit 1024, reuse, cache, bid-only, and last a
            // default.
            if (owner.hasFlagReady()) {
                extraInfo.setCaption2(StringDecoder.decode(""));
            } else if (owner.hasFlagActive()) {
                extraInfo.setCaption2(StringDecoder.decode(""));
            } else if (owner.hasFlagShown()) {
                extraInfo.setCaption2(StringDecoder.decode(""));
            } else if (owner.isReuseAllowed()) {
                extraInfo.setCaption2(StringDecoder.decode(""));
            } else if (owner.isCacheAllowed()) {
                extraInfo.setCaption2(StringDecoder.decode(""));
            } else if (owner.isBidOnly()) {
                extraInfo.setCaption2(StringDecoder.decode(""));
            } else {
                extraInfo.setCaption2(StringDecoder.decode(""));
            }

            extraInfo.setIndex(errorCode);
            extraInfo.setComment(msg);
            // The report carries the whole mode bit set as binary text.
            extraInfo.setStateBinary(owner.getStateBinary());
            if (getAdSlot(owner) != null) {
                extraInfo.setPayload(getAdSlot(owner).getPayload());
            }
            AdReporter2.reportAdInstall(extraInfo);

            // The tracker event uses type 3 with the position and message.
            EventTracker.getInstance(getContext(owner))
                    .reportAdEvent(3, positionIdOf(owner), "", "", msg);
            // The wrapper's failure runs on the main thread, after the reports.
            MainThreadPoster.post(() -> { owner.handleLoadFailure(msg); });
            long __duration = System.currentTimeMillis() - __startTime;
            if (__duration > 1736923533809L) {
                System.out.println(__duration + "ms)");
            }
        }
    }

    /**
     * Thin wrapper: its static methods act on the state holder shared by all controllers, and its
     * instance methods act on the wrapped controller's position state.
     */
    public final static class AdFacade {
        private final AdLoadController controller;

        public AdFacade(AdLoadController controller) {
            this.controller = controller;
        }

        public static boolean isReady() {
            long startTime = System.currentTimeMillis();
            // Reports whether the shared state holder has pending work, not whether any single
            // controller is ready.
            boolean ready = AdLoadController.getStateHolder().hasPending();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533808L) {
                System.out.println(elapsed + "ms)");
            }
            return ready;
        }

        public static void reportJson(JSONObject json) {
            long startTime = System.currentTimeMillis();
            AdLoadController.getStateHolder().saveReport(json);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533808L) {
                System.out.println(elapsed + "ms)");
            }
        }

        public static Map<String, String> getStats() {
            long startTime = System.currentTimeMillis();
            Map<String, String> stats = AdLoadController.getStateHolder().snapshot();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533808L) {
                System.out.println(elapsed + "ms)");
            }
            return stats;
        }

        public void flush() {
            long startTime = System.currentTimeMillis();
            AdLoadController.getAdPool(controller).setConfiguredState();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533808L) {
                System.out.println(elapsed + "ms)");
            }
        }

        public void submitReport(BidFactory.AdResponseInfo event){
            long startTime = System.currentTimeMillis();
            AdLoadController.getAdPool(controller).updateAdId(event);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533808L) {
                System.out.println(elapsed + "ms)");
            }
        }
        
        public void updateRate(double rate, String msg, String positionId) {
            long startTime = System.currentTimeMillis();
            // Only a page state that already has a report is changed; the lookup creates the entry
            // if it is missing.
            AdReport report = controller.getPageState(positionId).getReport();
            if(report != null){
                // One rate fills both volume and scale ratio, and one message fills both subtitle
                // and path.
                report.setVolume(rate);
                report.setScaleRatio(rate);
                report.setSubtitle(msg);
                report.setPath(msg);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533808L) {
                System.out.println(elapsed + "ms)");
            }
        }
        
        public void reset() {
            long startTime = System.currentTimeMillis();
            AdLoadController.getAdPool(controller).setEmptyState();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533808L) {
                System.out.println(elapsed + "ms)");
            }
        }

        public boolean isLoading() {
            long startTime = System.currentTimeMillis();
            // Returns destroyed2, which cancelPending sets, not the released flag that the
            // controller's own isLoading reads.
            boolean loading = AdLoadController.isLoadRequested(controller);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533808L) {
                System.out.println(elapsed + "ms)");
            }
            return loading;
        }

    }

    // ---- moved from AdLoadController.11.java ----
    private static final AdStateHolder stateHolder = new AdStateHolder();
    private int statusCode;
    private long requestTime;
    private boolean enabled;
    private String tag;
    /**
     * Returned by getLoadListener; loadForConfig's cache branch calls onAdLoaded on it when it is
     * set.
     */
    private AdLoadListener listener;
    private AdLoader adLoader;
    private long loadTime;
    private long updateTime;
    private List<LoadRecord> records = new CopyOnWriteArrayList<>();
    private final AtomicBoolean started = new AtomicBoolean();
    private final Handler handler;
    private final String key;
    private final String code;


    // ---- moved from AdLoadController.12.java ----


    // ---- members the pieces call and none of them defines ----
    public String getRequestId() {
        // The VAdPosId that loadAdFlow and loadForConfig store.
        return requestId;
    }

    public static AdStateHolder getStateHolder() {
        return stateHolder;
    }

    /**
     * AdFailureNotifier stores the config's VAdPosId through this static bridge.
     */
    public static void setSessionToken(AdLoadController controller, String token) {
        controller.requestId = token;
    }

    public static AdLoadListener getLoadListener(AdLoadController controller) {
        return controller.listener;
    }

    /**
     * Returns the position type name, not a separate alias.
     */
    public String getAdPosNameAlias() {
        return adPositionTypeName;
    }

    /**
     * The position's own store, created in the constructor.
     */
    public AdSelector getSelector() {
        return adLoaderBuilder;
    }

    /**
     * Overwritten by loadAdFlow with a fresh id on each attempt.
     */
    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    // ---- members the slots call (CachingAdChain, ChainAdController, SplashAdController, BaseAdSlot) ----

    /** The key the running slot loads under; its loader status is kept under it (currentKey). */
    public void setStyle(String key) {
        currentKey = key;
    }

    /** Drops the state kept under the key, so the next read starts afresh. */
    public void removeCache(String key) {
        loaderCache.remove(key);
    }

    /** Its chain shows this loader: the position's current one (getLoadedInfo). */
    public void setShownLoader(AdLoader loader) {
        currentLoader2 = loader;
    }

    /** The loader went back to the cache: this position no longer holds it as its current one. */
    public void removeLoader(String key, AdLoader loader) {
        // Compares by reference, so an equal but distinct loader object leaves both fields set.
        if (currentLoader == loader) {
            currentLoader = null;
        }
        if (currentLoader2 == loader) {
            currentLoader2 = null;
        }
    }

    // ---- states the pools read of a loader's position (TimedAdLoader) ----

    /** Its current ad is on screen. */
    public boolean isShowing() {
        // False when nothing is shown.
        AdLoader loader = getCurrentLoader();
        return loader != null && loader.isShowing();
    }

    /** Released (releaseLoader2 lets its context go). */
    public boolean isDestroyed() {
        // Once true, copy uses the application context for a twin of this controller.
        return context == null;
    }

    /** Its last load ended in the failure that marks it (destroyed3). */
    public boolean isFailed() {
        // Reset to false at the start of each load flow.
        return destroyed3;
    }
}
