package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Follows an ad's revenue: told of each shown ad and of the close, it answers its figure through
 * {@link LoadCallback}. Its two followers (AdEventRecorder, RevenueTracker) name the steps apart.
 */
public interface RevenueListener {

    interface LoadCallback {
        void onResult(String value);
    }

    default void onAdRevenue(AdLoader loader, LoadCallback callback) {
    }

    default void recordAdEvent(AdLoader loader, LoadCallback callback) {
    }

    default void onAdClosed(LoadCallback callback) {
    }

    default void onFlush(LoadCallback callback) {
    }

    default int getPriority() {
        return 0;
    }

    default int getLevel() {
        return 0;
    }
}
