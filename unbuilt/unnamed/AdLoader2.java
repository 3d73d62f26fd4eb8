package unnamed;

import androidx.annotation.Nullable;

public interface AdLoader2 extends BaseCallback {

    void onLoaded(LoadResult loadResult);

    void onError(AdError adError);

    interface AdLoaderFactory {

        AdLoader2 create(AdRequest manifestUtil, LoadResult loadResult, int flags, AdError representationFactoryProvider,
                         @Nullable LoadObserver loadObserver);
    }
}
