package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载控制器。
 * <p>
 * 每个方法都会计时，耗时超过固定阈值时打印耗时。
 */
public class AdLoadController {

    // ===================== 状态标志位（flags 字段位掩码）=====================

    private static final int FLAG_2048 = 1 << 11;

    private static final int FLAG_1024 = 1 << 10;

    private static final int FLAG_LOADING = 1 << 1;

    private static final int FLAG_16 = 1 << 4;

    private static final int FLAG_8 = 1 << 3;

    private static final int FLAG_4 = 1 << 2;

    private static final int BATCH_SIZE = 64;

    private static final int FLAG_512 = 1 << 9;

    private static final int FLAG_256 = 1 << 8;

    private static final int FLAG_32 = 1 << 5;

    private static final int DEFAULT_TIMEOUT = 128;

    private static final int FLAG_1 = 1;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode("TVJLUVk=");

    /**
     * This field is public, static and mutable, so a change made through one controller affects
     * every controller in the process.
     */
    public static long timeoutMillis = 5000L;

    /**
     * One AdStore is shared by all controllers; reportEvent and setSessionFlag write to it
     * regardless of which instance is in use.
     */
    private static final AdStore helper = new AdStore();

    public String adCode;
    private String adTypeName;
    private AdConfigListener configListener;
    private int retryCount;
    private long loadStartTime;
    private boolean destroyed2;
    private AdSelector adSlot;
    private String errorMessage;
    private String adPositionTypeName;
    private boolean closed;
    private BaseAdSlot callback;
    private AdLoadPolicy loadPolicy;
    private boolean isFinished;
    private AdLoader currentLoader;
    private StringBuilder logBuilder;
    private long lastShowTime;
    private long lastLoadTime;
    private AdCallback3 adCallback;
    private long expireTime;
    private AdRequestSession priceInfo;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    /**
     * CopyOnWriteArrayList lets the list be iterated while other threads add results, at the cost
     * of copying the array on each write.
     */
    private List<AdCallback6> adResults = new CopyOnWriteArrayList<>();
    private final AtomicBoolean destroyed = new AtomicBoolean();
    /**
     * This is a bit set built from the FLAG_ constants. Each constant occupies its own bit, so
     * values can be combined with | and cleared with clearStateFlags.
     */
    private int flags = 0;
    /**
     * ConcurrentHashMap rejects null keys and null values, so a cache entry needs a non-null key
     * and a non-null entry.
     */
    private final Map<String, AdCacheEntry> loaderCache = new ConcurrentHashMap<>();
    private boolean cancelled = false;
    private AdLoader bestLoader = null;
    private Context context;
    private final Handler mainHandler;
    private final String positionId;
    private final String adScene;
    private AdLoadHelper loadHelper;
    private AdRequest adRequest;
    private String slotId;
    private final AtomicBoolean isInitialized;
    private final AdPositionController adPool;
    public volatile boolean stopped;

    /**
     * Delegates to the four-argument constructor with the last two arguments set to null.
     */
    public AdLoadController(Context context, @NonNull AdRequest request) {
        this(context, request, null, null);
    }

    public static void reportEvent(String key, String value) {
        long startTime = System.currentTimeMillis();
        helper.record(key, value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533812L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Returns whichever loader has the higher eCPM; a null argument yields the other, and two
     * nulls yield null.
     */
    private AdLoader pickBetterLoader(AdLoader current, AdLoader candidate) {
        long startTime = System.currentTimeMillis();
        if (candidate != null) {
            if (current != null) {
                // On equal eCPM the current loader is kept, so a candidate must be strictly higher
                // to replace it.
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

    public static void cancelPendingFor(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        controller.cancelPending();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
    }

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
        // Walks from the callback node up through getParent() and stops early once both a
        // single-loader node and a multi-loader node have been seen.
        long startTime = System.currentTimeMillis();
        BaseAdSlot node = callback;
        // Only the starting node's type decides which of the two status strings is chosen in each
        // branch; parent nodes are not type-checked.
        boolean oversplit = node instanceof AdLoadContext;
        boolean str = false;
        boolean hasCallback = false;
        for (; node != null; node = node.getParent()) {
            // A node with zero or one loader counts as single-loader; two or more counts as
            // multi-loader.
            if (node.getLoaderCount() < 2) {
                if (!hasCallback) {
                    hasCallback = true;
                }
            } else if (!str) {
                str = true;
            }
            // Once both kinds are found, further parents cannot change the result, so the walk
            // ends.
            if (hasCallback && str) {
                break;
            }
        }
        String status;
        // Any multi-loader node on the chain decides the status, whether or not a single-loader
        // node was also found. A null callback skips the loop and takes the else branch.
        if (str) {
            status = oversplit ? StringDecoder.decode("0oKP0KKw1YqG0YyO3ZO0") : StringDecoder.decode("0I2K0IuO2ZO4");
        } else {
            status = oversplit ? StringDecoder.decode("0YyO3ZO0") : StringDecoder.decode("0I2K3ZO0");
        }
        // The status is stored on the page state for the given key, so calls with different keys
        // do not overwrite each other.
        getPageState(positionKey).setStatus(status);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533811L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Without a high-eCPM config item, the only outcome is a failure reported to adCallback. If
     * that listener is null, nothing is reported at all.
     */
    private void startLoad() {
        long startTime = System.currentTimeMillis();
        if (highEcpmItem != null) {
            String positionKey = AdReporter2.getDeviceIdentifier();
            // The expire time is written to the page state before either branch runs, so it is
            // recorded on success and on error alike.
            getPageState(positionKey).setTimestamp(expireTime);
            // A config item that is present but not successful is turned into a load error with
            // code -1 and the item's own error message.
            if (highEcpmItem.isSuccess()) {
                new AdFailureNotifier(this, positionKey).loadForConfig(highEcpmItem);
            } else {
                new AdFailureNotifier(this, positionKey).onLoadError(-1, highEcpmItem.errorMsg);
            }
        } else {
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
     * Returns the message it stored, so a caller can assign the field and keep using the value in
     * one expression.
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
     * Clears only the bits set in mask and leaves every other bit of flags unchanged. For example,
     * flags 0b10110 with mask FLAG_4 (0b00100) becomes 0b10010.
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
     * Takes element 0 of fetchLoaders() with no length check, so an empty array throws
     * ArrayIndexOutOfBoundsException.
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

    public static void invokeLoadForActivity(AdLoadController controller, Activity activity, int index, PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        controller.loadForActivity(activity, index, config);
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

    public static void setSessionFlag(String key, boolean enabled) {
        long startTime = System.currentTimeMillis();
        helper.setFlag(key, enabled);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533812L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static AdLoader createLoaderFor(AdLoadController controller, PositionConfigBean config, boolean enabled) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = controller.createLoader(config, enabled);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
        return loader;
    }

    /**
     * Like setErrorMessage, this returns the type name it just assigned.
     */
    public static String setAdPositionTypeName(AdLoadController controller, String typeName) {
        long startTime = System.currentTimeMillis();
        controller.adPositionTypeName = typeName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
        return typeName;
    }

    public static void applyLoader(AdLoadController instance, PositionConfigBean config, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        instance.buildAdRequest(config, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Passing null to removeCallbacksAndMessages drops every pending callback and message on
     * mainHandler, not just those of one type.
     */
    private void cancelPending() {
        long startTime = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        // The compareAndSet moves isInitialized from true to false only; if it is already false it
        // stays false. Repeated calls are therefore harmless.
        isInitialized.compareAndSet(true, false);
        // This sets destroyed2 and leaves the separate AtomicBoolean destroyed untouched.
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

    public static AdLoader getCurrentLoader(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = controller.currentLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
        return loader;
    }

    public static void finishLoad(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        controller.processLoadResult();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static AdConfigListener getConfigListener(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        AdConfigListener listener = controller.configListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533813L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }
}
