package unnamed;

import android.content.Context;

/**
 * The ad layer's app-download limit (AppInitializer.init): how many ad app downloads the app's ad
 * settings allow (their ad count).
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();
    private int adLimit;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void setAdLimitForConfig(Context context, AdConfig config) {
        adLimit = config != null ? config.getAdCountValue() : 0;
    }
}
