package unnamed;

import android.content.Context;

/** The ad layer's image display set-up (AppInitializer.init): keeps the app's context for the ad images. */
public class DisplayOptions {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
