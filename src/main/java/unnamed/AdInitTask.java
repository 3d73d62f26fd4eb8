package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The last step of AppInitializer.init: hands the ad layer the activity in front (AdManager3), so that
 * its ads show on the page the user sees.
 */
public class AdInitTask {

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AdManager3.getInstance().attachActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AdManager3.getInstance().detachActivity(activity);
            }
        });
    }
}
