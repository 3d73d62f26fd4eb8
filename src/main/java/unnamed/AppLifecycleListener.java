package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The tracked app's lifecycle (AppInitializer registers it when tracking is on): the app's start, when
 * its first activity is created, goes to the event tracker.
 */
public class AppLifecycleListener implements Application.ActivityLifecycleCallbacks {

    private int created;

    private int recreating;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (recreating > 0) {
            recreating--;
        } else if (created++ == 0) {
            EventTracker.getInstance(activity.getApplicationContext()).reportAppStart();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
        if (activity.isChangingConfigurations()) {
            recreating++;
        } else {
            created--;
        }
    }
}
