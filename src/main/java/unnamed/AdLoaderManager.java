package unnamed;

import android.content.Context;

/**
 * The {@link AdWorker} that the main product's dialogs and making pages use.
 */
public class AdLoaderManager extends AdWorker {

    public AdLoaderManager(Context context, AdRequestConfig adConfig, AdRequestBuilder adRequestBuilder, AdListenerAdapter adListener) {
        super(context, adConfig, adRequestBuilder, adListener);
    }

    public void initialize() {
        reportLoad();
    }

    public void prepare() {
        reportLoad();
    }
}
