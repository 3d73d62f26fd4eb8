package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceIdManager {

    private static volatile DeviceIdManager instance;
    private PreferenceStore prefs;
    private String oaid;
    private boolean reported;
    private boolean fallbackUsed;
    private boolean fetchStarted = false;
    private final List<Runnable> pendingCallbacks = Collections.synchronizedList(new ArrayList<Runnable>());
    public static long startTime = -1;

    public DeviceIdManager(Context context) {
        prefs = new PreferenceStore(context, StringDecoder.decode(""));
        oaid = prefs.getString(StringDecoder.decode(""));
        reported = prefs.getBoolean(StringDecoder.decode(""), false);
        fallbackUsed = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    public static DeviceIdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager(context);
                }
            }
        }
        return instance;
    }

    private boolean shouldSkip() {
        return false;
    }

    // Logs the fetch result; the statistics event is only sent once per install.
    private void reportResult(Context context, int code, String errorMsg) {
        long duration = SystemClock.elapsedRealtime() - startTime;
        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + duration + StringDecoder.decode("") + code + StringDecoder.decode("") + errorMsg);
        startTime = -1;
        if (reported) return;
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), duration);
            obj.put(StringDecoder.decode(""), code == 200);
            if (code == 200) {
                obj.put(StringDecoder.decode(""), errorMsg);
            } else {
                String reason = StringDecoder.decode("");
                switch (code) {
                    case 1008611:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008612:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008613:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008615:
                        reason = StringDecoder.decode("");
                        break;
                    case 500:
                        reason = StringDecoder.decode("");
                        break;
                }
                obj.put(StringDecoder.decode(""), reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.getInstance().reportEvent(StringDecoder.decode(""), obj);
        prefs.putBoolean(StringDecoder.decode(""), true);
        reported = true;
        if (code == 500 && DeviceInfo2.isNetworkConnected(context)) {
            fallbackUsed = true;
            prefs.putBoolean(StringDecoder.decode(""), true);
        }
    }

    private void requestOaid(Context context, boolean fetchOnly, Runnable callback) {
        AdConfig appConfig = AppInitializer.getAppConfig();
        if (shouldSkip() || appConfig == null || TextUtils.isEmpty(appConfig.getNameOverride())) {
            String manufacturer = Build.MANUFACTURER == null ? StringDecoder.decode("") : Build.MANUFACTURER.trim();
            if (StringDecoder.decode("").equalsIgnoreCase(manufacturer) || StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {
                if (!fetchOnly) {
                    reportResult(context, 1008611, "");
                    RemoteConfigManager.getInstance().postStatus(4);
                }
                return;
            }
            new MiitHelper(new MiitHelper.ErrorListener() {
                @Override
                public void onSuccess(@NonNull String oaidValue) {
                    if (fetchOnly) {
                        AppInitializer.setAdCacheKey2(oaidValue);
                        oaid = oaidValue;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaidValue);
                        onOaidReady(oaidValue, callback);
                        runPendingCallbacks();
                    }
                }

                @Override
                public void onError(int code) {
                    if (!fetchOnly) {
                        pendingCallbacks.clear();
                        reportResult(context, code, "");
                        RemoteConfigManager.getInstance().postStatus(4);
                    }
                }
            }).fetch(context);
        } else {
            new IdFetcher(new IdFetcher.Callback2() {
                @Override
                public void onSuccess(@NonNull String oaidValue) {
                    if (fetchOnly) {
                        AppInitializer.setAdCacheKey2(oaidValue);
                        oaid = oaidValue;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaidValue);
                        onOaidReady(oaidValue, callback);
                        runPendingCallbacks();
                    }
                }

                @Override
                public void onError(int code) {
                    if (!fetchOnly) {
                        pendingCallbacks.clear();
                        reportResult(context, code, "");
                        RemoteConfigManager.getInstance().postStatus(4);
                    }
                }
            }).fetch(context, appConfig.getNameOverride());
        }
    }

    private void runPendingCallbacks() {
        List<Runnable> pending;
        synchronized (pendingCallbacks) {
            pending = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        }
        for (Runnable r : pending) {
            r.run();
        }
    }

    private void fetchIdsOnce(Context context) {
        if (fetchStarted) return;
        fetchStarted = true;
        requestOaid(context, true, null);
    }

    private void onOaidReady(String value, Runnable callback) {
        AppInitializer.setAdCacheKey2(value);
        if (callback != null) {
            callback.run();
        }
        prefs.putString(StringDecoder.decode(""), value);
        RemoteConfigManager.getInstance().postStatus(3);
    }

    public void fetchOaid(Context context, Runnable callback) {
        if (!TextUtils.isEmpty(oaid)) {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + oaid);
            onOaidReady(oaid, callback);
            fetchIdsOnce(context);
            return;
        }
        if (fallbackUsed) {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            RemoteConfigManager.getInstance().postStatus(4);
            fetchIdsOnce(context);
            return;
        }
        if (startTime != -1) {
            if (callback != null) pendingCallbacks.add(callback);
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        requestOaid(context, false, callback);
    }
}
