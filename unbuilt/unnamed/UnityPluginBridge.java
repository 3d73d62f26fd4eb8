package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unity桥接适配器，简化初始化与常用API映射。
 */
public class UnityPluginBridge {

    public Activity activity;

    public void initSdk(String appId, String appKey, boolean encrypt, boolean debug, boolean verboseLogs, String configJson) {
        AnalyticsClient builder = new AnalyticsClient(appId, appKey);
        builder.setEncrypted(encrypt);
        AppManager.setDebugMode(debug);

        if (verboseLogs) {
            builder.setLogCallback(new LogCallback() {
                @Override
                public void log(@NonNull String message, @Nullable Throwable throwable) {
                    Log.d("AppLog", message, throwable);
                }
            });
        }
        if (!TextUtils.isEmpty(configJson)) {
            builder.setConfig(ConfigLoader2.parse(configJson, null));
        }

        if (activity == null) {
            try {
                Class playerCls = Class.forName("com.unity3d.player.UnityPlayer");
                activity = (Activity) playerCls.getDeclaredField("currentActivity").get(playerCls);
            } catch (Exception ignore) {
                // Unity player not available; keep the current activity
            }
        }

        AppManager.init(activity, builder);
    }

    public void handleInfo(String json) {
        try {
            AppManager.handleInfo(new JSONObject(json));
        } catch (JSONException e) {
            BaseLogger.getInstance().error(Collections.singletonList("UnityPlugin"), "JSON handle failed", e);
        }
    }

    public void handleConfig(String json) {
        try {
            AppManager.handleConfig(new JSONObject(json));
        } catch (JSONException e) {
            BaseLogger.getInstance().error(Collections.singletonList("UnityPlugin"), "JSON handle failed", e);
        }
    }

    public void setUserTag(String key, String value) {
        AppManager.setUserTag(key, value);
    }

    public void setAppFlag(String value) {
        AppManager.setAppFlag(value);
    }

    public void setChannel(String value) {
        AppManager.setChannel(value);
    }

    public String getSdkVersion() {
        return AppManager.getSdkVersion();
    }

    public String getDeviceId() {
        return AppManager.getDeviceId();
    }

    public String getStatusJson() {
        return AppManager.getStatus().toString();
    }

    public void setUserId(String userId) {
        AppManager.setUserId(userId);
    }

    public String getAppId() {
        return AppManager.getAppId();
    }

    public String getSessionId() {
        return AppManager.getSessionId();
    }

    public void dispatchEvent(String name, String params) {
        try {
            AppManager.handleEvent(name, new JSONObject(params));
        } catch (JSONException e) {
            BaseLogger.getInstance().error(Collections.singletonList("UnityPlugin"), "JSON handle failed", e);
        }
    }

    public void flush() {
        AppManager.flush();
    }

    public void trackEvent(String eventId) {
        AppManager.trackEvent(eventId);
    }

    public String getLogFilePath() {
        return AppManager.getLogFilePath();
    }

    public String getSdkStatus() {
        return AppManager.getSdkStatus();
    }

    public void dispatchError(String error) {
        try {
            AppManager.handleError(new JSONObject(error));
        } catch (JSONException e) {
            BaseLogger.getInstance().error(Collections.singletonList("UnityPlugin"), "JSON handle failed", e);
        }
    }

    public void dispatchAdEvent(String adEvent) {
        try {
            AppManager.handleAdEvent(new JSONObject(adEvent));
        } catch (JSONException e) {
            BaseLogger.getInstance().error(Collections.singletonList("UnityPlugin"), "JSON handle failed", e);
        }
    }

    public String invokeApi(String api, String params) {
        return AppManager.invokeApi(api, params);
    }
}
