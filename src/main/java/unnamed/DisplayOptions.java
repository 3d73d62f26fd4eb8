package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** The ad layer's image display set-up (AppInitializer.init): keeps the app's context for the ad images. */
public class DisplayOptions {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(appContext));
        }
    }

    /** How the ad render views load an ad's pictures: kept in memory and on disk. */
    public static DisplayImageOptions getDefault() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }
}
