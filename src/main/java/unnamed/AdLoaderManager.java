package unnamed;

import android.content.Context;

/**
 * The {@link AdWorker} that the main product's dialogs and making pages use.
 */
public class AdLoaderManager extends AdWorker {

    public AdLoaderManager(Context context, AdConfig adConfig, AdOptions adRequestBuilder, SimpleAdListener adListener) {
        super(context, adConfig, adRequestBuilder, adListener);
    }
}
