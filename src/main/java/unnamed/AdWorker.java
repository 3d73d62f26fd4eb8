package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads and shows the ad of one ad position. No ad SDK is in this build, so a load ends in
 * onAdFailed (on the main thread) and there is never an ad to show.
 */
public class AdWorker {

    protected final Context context;
    protected final AdConfig adConfig;
    protected AdOptions adOptions;
    protected SimpleAdListener adListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public AdWorker(Context context, AdConfig adConfig, AdOptions adOptions, SimpleAdListener adListener) {
        this.context = context;
        this.adConfig = adConfig;
        this.adOptions = adOptions;
        this.adListener = adListener;
    }

    public void load() {
        handler.post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onAdFailed("no ad source for position " + adConfig.getPositionId());
            }
        });
    }

    public void initialize() {
        prepare();
    }

    public void prepare() {
        AdLogger.log("AdWorker", "prepare position " + adConfig.getPositionId());
    }

    public void reportLoad() {
        AdLogger.log("AdWorker", "load of position " + adConfig.getPositionId());
    }

    public void show(Activity activity) {
        AdLogger.warn("AdWorker", "no ad loaded for position " + adConfig.getPositionId());
    }

    /** The loaded ad's facts; null while no ad is loaded. */
    public AdInfo getAdInfo() {
        return null;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    /** A loaded ad's price (eCPM). */
    public static class AdInfo {
        private final double ecpm;

        public AdInfo(double ecpm) {
            this.ecpm = ecpm;
        }

        public double getEcpm() {
            return ecpm;
        }
    }
}
