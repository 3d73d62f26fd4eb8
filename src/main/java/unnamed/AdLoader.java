package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The {@link AdWorker} that the main product's lists and pages use.
 */
public class AdLoader extends AdWorker {

    public static final int TIMEOUT = 5000;

    public AdLoader(Context context, AdConfig adConfig) {
        this(context, adConfig, null, null);
    }

    public AdLoader(Context context, AdConfig adConfig, AdOptions adRequest, SimpleAdListener adListener) {
        super(context, adConfig, adRequest, adListener);
    }

    public void setListener(SimpleAdListener listener) {
        adListener = listener;
    }

    public void setAdListener(SimpleAdListener listener) {
        adListener = listener;
    }

    public void showAd(Activity activity) {
        show(activity);
    }

    /**
     * Shows the ad in the screen this loader was made with.
     */
    public void show() {
        if (context instanceof Activity) {
            show((Activity) context);
        } else {
            show(null);
        }
    }

    public void release() {
        destroy();
    }
}
