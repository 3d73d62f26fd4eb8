package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode("");

    private static final int FLAG_1 = 1; // 1
    private static final int FLAG_LOADING = 1 << 1; // 2
    private static final int FLAG_4 = 1 << 2; // 4
    private static final int FLAG_8 = 1 << 3; // 8
    private static final int FLAG_32 = 1 << 5; // 32
    private static final int FLAG_128 = 1 << 7; // 128
    private static final int FLAG_1024 = 1 << 10; // 1024
    private static final int FLAG_2048 = 1 << 11;

    private final AdPositionController adPool; // 广告池
    private final AtomicBoolean destroyed = new AtomicBoolean(); // 状态
    private Context context;
    // 广告配置
    private AdContainer adConfig;
    // 平台加载器
    private AdSelector adLoaderBuilder;
    // 处理回调，分发给回调队列
    private AdCallback3 adCallback;
    public String adCode;    // 广告位 id

    private String slotId;

    private AdRequest adRequest;
    private List<AdCallback6> adResults = new CopyOnWriteArrayList<>();
    private int retryCount;
    private AdRequestSession priceInfo;
    private boolean closed;

    private AdLoader currentLoader;
    private boolean cancelled = false;

    public boolean isCurrentShowable() {
        long func_start = System.currentTimeMillis();
        if (callback != null) {
            boolean hasCache = callback.hasCache();
            if (hasCache) {
                boolean return_1 = !isBidAboveLimit(null, resolveCurrentLoader());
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

    private BaseAdSlot callback;
    private AdLoader currentLoader2 = null;
    public volatile boolean destroyed3;

    @Deprecated
    public void showToastAndReport() {
        long func_start = System.currentTimeMillis();
        if (AppInitializer.isDebugBuild()) {
            Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
        adPool.removeByKey(adConfig != null ? adConfig.getKey() : null);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533812d) {
            System.out.println(duration + "ms)");
        }
    }

    private long currentShowTime;
    private long lastShowTime;
    private long lastUpdateTime;

    public AdLoadController(Context context, @NonNull AdRequest request, AdContainer adConfig) {
        this(context, request, adConfig, null);
    }

    public void setupAdCallback(AdCallback6 callback) {
        long func_start = System.currentTimeMillis();
        adCallback = new AdCallback3(callback, adResults) {

            private void reportAdRequest() {
                long func_start = System.currentTimeMillis();
                getAdPool(AdLoadController.this).recordRequest(AdLoadController.this, resolveCurrentLoader());
                long duration = System.currentTimeMillis() - func_start;
                if (duration > 1736923533807d) {
                    System.out.println(duration + "ms)");
                }
            }

            @Override
            public void onAdLoaded() {
                long func_start = System.currentTimeMillis();
                AdLoader loader = resolveCurrentLoader();
                AdLoaderCache.record(AdLoadController.this, loader);
                AdLogger.d(getTraceId(AdLoadController.this), AdLoadController.this + StringDecoder.decode("") + (loader != null ? loader.getEcpm() : -1));
                if (isBidAboveLimit(null, loader)) {
                    onAdFailed(StringDecoder.decode(""));

                    long duration = System.currentTimeMillis() - func_start;
                    if (duration > 1736923533807d) {
                        System.out.println(duration + "ms)");
                    }
                    return;
                }
                if (isBit1Set()) {
                    AdDebugLog.logLoaded(positionIdOf(AdLoadController.this), resolveCurrentLoader());
                }

                cancelPending(AdLoadController.this);
                super.onAdLoaded();

                // 根据策略将加载完成的loader加入缓存
                if (isLoading() && loader != null && !loader.isShown() && !loader.isDestroyed() && loader.getCacheMode() != 0) {
                    if (hasFlagActive()) {
                        LoaderCache.getHighPriorityCache().addLoader(adCode, loader);
                    } else {
                        LoaderCache.getDefaultCache().putLoader(adCode, loader);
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
                AdDebugLog.logError(positionIdOf(AdLoadController.this), ra);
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
                    AdDebugLog.logFailed(positionIdOf(AdLoadController.this), reason);
                }
                cancelPending(AdLoadController.this);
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
        getPageState(posId).getSlotState().setEnabled(enabled);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
    }

    public String getPosId() {
        long func_start = System.currentTimeMillis();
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
        boolean return_1 = destroyed.get();
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533812d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public void releaseLoader() {
        long func_start = System.currentTimeMillis();
        AdLoader loader = resolveCurrentLoader();
        onLoaderReady(loader);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533812d) {
            System.out.println(duration + "ms)");
        }
    }

    public void setStrategy(AdRequestSession info) {
        long func_start = System.currentTimeMillis();
        resetRetryCount();
        addFlag(FLAG_4);
        priceInfo = info;
        refreshState();
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
    }

    public String getAdConfigValue(String posId) {
        long func_start = System.currentTimeMillis();
        String return_1 = getPageState(posId).getValue();
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533812d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    private StringBuilder logBuilder;

    public String appendLog(String log) {
        long func_start = System.currentTimeMillis();
        String return_1;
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
        boolean return_1 = closed;
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533810d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public boolean hasFlagActive() {
        long func_start = System.currentTimeMillis();
        boolean hasFlag16 = hasFlag(1 << 6);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
        return hasFlag16;
    }

    public boolean canShowAll() {
        long func_start = System.currentTimeMillis();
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
        boolean return_1 = hasFlag(FLAG_1024);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public String getStateString() {
        long func_start = System.currentTimeMillis();
        String return_1 = String.valueOf(retryCount);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public void resetState() {
        long func_start = System.currentTimeMillis();
        resetRetryCount();
        addFlag(FLAG_LOADING);
        refreshState();
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
    }

    public AdLoader getCurrentLoader() {
        long func_start = System.currentTimeMillis();
        AdLoader return_1 = currentLoader2;
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533812d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public boolean hasFlagReady() {
        long func_start = System.currentTimeMillis();
        boolean return_1 = hasFlag(FLAG_4);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public boolean isSlotReported(String posId) {
        long func_start = System.currentTimeMillis();
        boolean return_1 = getPageState(posId).isReported();
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533812d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public void showAd(Activity context, int sceneId) {
        long func_start = System.currentTimeMillis();
        loadAdWithCallback(context, sceneId, null);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533812d) {
            System.out.println(duration + "ms)");
        }
    }

    public String getLogText() {
        long func_start = System.currentTimeMillis();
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
        adResults.add(item);
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
    }

    public AdCallback5 getCallback() {
        long func_start = System.currentTimeMillis();
        AdCallback5 return_1 = adCallback;
        long duration = System.currentTimeMillis() - func_start;
        if (duration > 1736923533811d) {
            System.out.println(duration + "ms)");
        }
        return return_1;
    }

    public AdResult getLoadedInfo() {
        long func_start = System.currentTimeMillis();
        AdLoader loader = resolveCurrentLoader();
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
}
