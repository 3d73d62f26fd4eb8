package unnamed;

import android.content.Context;

/**
 * The ad sources' report of a shown video ad and its end: a show goes to the app's analytics as an ad
 * show (EventTracker), the ends are counted.
 */
public class AdEventReporter {

    private static AdEventReporter instance;

    private final Context context;
    private int completeCount;
    private int videoEventCount;

    private AdEventReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AdEventReporter getInstance(Context context) {
        if (instance == null) {
            instance = new AdEventReporter(context);
        }
        return instance;
    }

    public void reportShow(String adId) {
        EventTracker.getInstance(context).reportAdShow(null, adId);
    }

    public void reportComplete() {
        completeCount++;
    }

    public void reportVideoEvent() {
        videoEventCount++;
    }
}
