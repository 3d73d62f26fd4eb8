package unnamed;

import android.content.Context;

/**
 * The {@link AdWorker} that the main product's lists and pages use.
 */
public class AdLoader extends AdWorker {

    public static final int TIMEOUT = 5000;

    public AdLoader(Context context, AdProductConfig adConfig) {
        this(context, adConfig, null, null);
    }

    public AdLoader(Context context, AdProductConfig adConfig, AdRequest adRequest, AdListener adListener) {
        super(context, adConfig, adRequest, adListener);
    }

    public void setListener(AdListener listener) {
        adListener = listener;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void release() {
        destroy();
    }
}
