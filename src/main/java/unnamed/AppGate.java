package unnamed;

import android.app.Activity;

import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppGate {

    private static final String TAG = StringDecoder.decode("");

    private static volatile AppGate instance;

    private boolean loaded = false;

    private boolean blocked;

    private boolean queueEnabled;
    private boolean shown = false;

    private Activity activity;

    private GateCallback callback;

    private AdDetailInfo response;

    // Listeners waiting for the first response to arrive.
    private List<GateListener> pendingListeners;

    // Listeners waiting for the logout tip to be dismissed.
    private List<GateListener> activeListeners;

    public static AppGate getInstance() {
        if (instance == null) {
            synchronized (AppGate.class) {
                if (instance == null) {
                    instance = new AppGate();
                }
            }
        }
        return instance;
    }

    private AppGate() {
        PreferenceStore prefs = new PreferenceStore(AppInitializer.getApp(),
                StringDecoder.decode(""));
        loaded = prefs.getBoolean(StringDecoder.decode(""), false);
        prefs = new PreferenceStore(AppInitializer.getApp(),
                StringDecoder.decode(""));
        blocked = prefs.getBoolean(StringDecoder.decode(""), false);
        queueEnabled = prefs.getBoolean(StringDecoder.decode(""), false);
        pendingListeners = Collections.synchronizedList(new ArrayList<>());
        activeListeners = Collections.synchronizedList(new ArrayList<>());
    }

    private void showLogoutTip() {
        AdLogger.log(TAG, StringDecoder.decode(""));
        shown = true;
        LogoutTipActivity.start(AppInitializer.getApp());
    }

    private void showUnusableNotice() {
        AdLogger.log(TAG, StringDecoder.decode(""));
        shown = true;
        AppUnusableNoticeActivity.start(AppInitializer.getApp());
    }

    public void handleResponse(AdDetailInfo response) {
        AdLogger.log(TAG, StringDecoder.decode(""));
        if (response == null || response.code != 200) {
            dispatchPending(false);
            AdLogger.log(TAG, StringDecoder.decode("")
                    + (response != null ? response.code : null));
            return;
        }
        this.response = response;
        saveFlags(response.appUnusable);
        saveResponse(response);
        if (pendingListeners != null && pendingListeners.size() > 0) {
            if (response.appUnusable) {
                showUnusableNotice();
            } else if (response.blocked) {
                if (queueEnabled) {
                    for (GateListener listener : pendingListeners) {
                        activeListeners.add(listener);
                    }
                }
                showLogoutTip();
            }
            dispatchPending(response.appUnusable || response.blocked);
        }
    }

    private void dispatchPending(boolean handled) {
        for (GateListener listener : pendingListeners) {
            listener.setEnabled(handled);
        }
        pendingListeners.clear();
    }

    public void check(GateListener listener) {
        AdLogger.log(TAG, StringDecoder.decode("") + loaded);
        if (loaded) {
            showUnusableNotice();
            listener.setEnabled(true);
            return;
        }
        if (blocked) {
            if (queueEnabled) {
                activeListeners.add(listener);
            }
            showLogoutTip();
            listener.setEnabled(true);
            return;
        }
        if (SdkSettings.getInstance().shouldSkipCheck()) {
            AdLogger.log(TAG, StringDecoder.decode(""));
            listener.setEnabled(false);
            return;
        }
        // Wait for the response only while it can still arrive.
        if (!DeviceInfo2.isNetworkConnected(AppInitializer.getApp().getApplicationContext()) || response != null || !ConfigManager.getInstance().isLoading()) {
            AdLogger.log(TAG, StringDecoder.decode(""));
            listener.setEnabled(false);
            return;
        }
        pendingListeners.add(listener);
        AdLogger.log(TAG, StringDecoder.decode(""));
    }

    public void attach(Activity activity, GateCallback callback) {
        if (loaded) return;
        if (!queueEnabled) return;
        this.activity = activity;
        this.callback = callback;
    }

    public void dismiss(boolean handled) {
        if (handled) {
            if (activity != null) {
                ConfigManager.getInstance().open(activity, callback);
            } else {
                for (GateListener listener : activeListeners) {
                    listener.onStart();
                }
            }
        }
        activeListeners.clear();
        activity = null;
        callback = null;
    }

    private void saveFlags(boolean installRisk) {
        loaded = installRisk;
        PreferenceStore prefs = new PreferenceStore(AppInitializer.getApp(),
                StringDecoder.decode(""));
        prefs.putBoolean(StringDecoder.decode(""), installRisk);
        prefs.put(StringDecoder.decode(""), response.noticeTitle);
        prefs.put(StringDecoder.decode(""), response.noticeContent);
    }

    private void saveResponse(AdDetailInfo response) {
        saveConfig(response.blocked, response.queueEnabled, response.queueTimeout != null ? response.queueTimeout : 0L);
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void saveConfig(boolean blocked, boolean queueEnabled, long queueTimeout) {
        this.blocked = blocked;
        this.queueEnabled = queueEnabled;
        GateConfigStore.getInstance(AppInitializer.getApp()).save(blocked, queueEnabled, queueTimeout);
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isBlocked() {
        return loaded || blocked;
    }
}
