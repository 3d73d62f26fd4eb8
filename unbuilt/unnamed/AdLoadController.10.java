package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AdLoadController {

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode("");

    private static final int FLAG_1 = 1;
    private static final int FLAG_LOADING = 1 << 1;
    private static final int FLAG_4 = 1 << 2;
    private static final int FLAG_8 = 1 << 3;
    private static final int FLAG_16 = 1 << 4;
    private static final int FLAG_32 = 1 << 5;
    private static final int FLAG_64 = 1 << 6;
    private static final int FLAG_256 = 1 << 8;
    private static final AdStateHolder helper = new AdStateHolder();

    private List<AdCallback> adResults = new CopyOnWriteArrayList<>();
    private Context context;
    private final String adScene;
    private final String positionId;
    private String adTypeName;
    public String adCode;
    private AdConfig adConfig;
    private AdPositionConfig adRequest;
    private final AtomicBoolean isInitialized;
    private long lastShowTime;

    private final AdCacheStore adPool;
    private String adPositionTypeName;
    public volatile boolean destroyed;
    private final Handler mainHandler;

    public AdLoadController(Context context, @NonNull AdPositionConfig adRequest, AdConfig adConfig, AdCallback result) {
        
        this.context = context;
        
        mainHandler = new Handler(Looper.getMainLooper());
        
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
        this.adPool = new AdCacheStore(positionId);
        this.destroyed = false;
    }

    public static class AdFailureNotifier implements AdCacheItem {
        private final String logTag;
        private final AdLoadController owner;

        public AdFailureNotifier(AdLoadController owner, String logTag) {
            this.logTag = logTag;
            this.owner = owner;
        }

        private void reportPositionFailure(PositionConfigBean adPositionConfig) {
            long startTime = System.currentTimeMillis();
            owner.appendLog(adPositionConfig.getAdPosName());
            if (AdLoadController.getAdListener(owner) != null) {
                AdLoadController.getAdListener(owner).onAdFailed(adPositionConfig.getAdPosName() + StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533809L) {
                System.out.println(elapsed + "ms)");
            }
        }

        private void retryLoad() {
            long startTime = System.currentTimeMillis();
            if (owner.hasFlagReady()) {
                AdLogger.log(AdLoadController.getLogTag(owner), StringDecoder.decode(""));
                owner.markFailed(logTag);
            }
            if (AdLoadController.getAdListener(owner) != null) {
                AdLoadController.getAdListener(owner).onAdFailed(StringDecoder.decode("") + AdLoadController.getPositionCode(owner)
                        + StringDecoder.decode("") + AdLoadController.positionIdOf(owner)
                        + StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533809L) {
                System.out.println(elapsed + "ms)");
            }
        }

        private void reportFailure(String tag) {
            long startTime = System.currentTimeMillis();
            owner.appendLog(tag);
            if (AdLoadController.getAdListener(owner) != null) AdLoadController.getAdListener(owner).onAdFailed(tag);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533809L) {
                System.out.println(elapsed + "ms)");
            }
        }

    }

    public final static class AdFacade {
        private final AdLoadController controller;

        public AdFacade(AdLoadController controller) {
            this.controller = controller;
        }

        public static boolean isReady() {
            long startTime = System.currentTimeMillis();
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
            AdLoadController.getAdTracker(controller).setConfiguredState();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533808L) {
                System.out.println(elapsed + "ms)");
            }
        }

        public void submitReport(AdEventRecorder.Event event){
            long startTime = System.currentTimeMillis();
            AdLoadController.getAdTracker(controller).updateAdId(event);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533808L) {
                System.out.println(elapsed + "ms)");
            }
        }
        
        public void updateRate(double rate, String msg, String positionId) {
            long startTime = System.currentTimeMillis();
            AdReport report = controller.getPositionRegistry(positionId).getReport();
            if(report != null){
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
            AdLoadController.getAdTracker(controller).setEmptyState();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533808L) {
                System.out.println(elapsed + "ms)");
            }
        }

        public boolean isLoading() {
            long startTime = System.currentTimeMillis();
            boolean loading = AdLoadController.isLoadRequested(controller);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533808L) {
                System.out.println(elapsed + "ms)");
            }
            return loading;
        }

    }
}
