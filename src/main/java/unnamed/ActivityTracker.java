package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

public final class ActivityTracker {

    private static volatile Application application;
    private SingleLiveEvent<Boolean> foregroundEvent;

    public static class InstanceHolder {
        private static final ActivityTracker INSTANCE = new ActivityTracker();

        private InstanceHolder() {}

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }

    private ActivityTracker() {}

    public static ActivityTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    private WeakReference<Activity> currentActivity;

    private void setCurrentActivity(Activity activity) {
        if (currentActivity != null) {
            if (currentActivity.get() == activity) {
                return;
            }
            currentActivity.clear();
        }
        boolean firstPost = currentActivity == null;
        currentActivity = new WeakReference<>(activity);
        if (firstPost && foregroundEvent != null) {
            foregroundEvent.setValue(true);
            foregroundEvent.clear();
            foregroundEvent = null;
        }
    }

    private void registerLifecycleCallbacks() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                onActivityChanged(ActivityTracker.this, activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                onActivityChanged(ActivityTracker.this, activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                onActivityChanged(ActivityTracker.this, activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void onActivityChanged(ActivityTracker tracker, Activity activity) {
        tracker.setCurrentActivity(activity);
    }

    public static Application getApplication() {
        return application;
    }

    public synchronized void init(Context context) {
        if (application != null) {
            return;
        }
        application = (Application) context.getApplicationContext();
        registerLifecycleCallbacks();
    }

    public Activity getCurrentActivity() {
        return (currentActivity == null) ? null : currentActivity.get();
    }

    public void observeForeground(Observer<Boolean> observer) {
        if (currentActivity != null) {
            observer.onChanged(true);
            return;
        }
        if (foregroundEvent == null) {
            foregroundEvent = new SingleLiveEvent<>();
        }
        foregroundEvent.observeForever(observer);
    }
}
