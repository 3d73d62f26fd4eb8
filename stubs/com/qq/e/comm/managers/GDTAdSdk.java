// Stand-in for Tencent GDT's com.qq.e.comm.managers.GDTAdSdk: no network; initWithoutStart records
// the app id and start reports success on the main thread after it; getGDTAdManger gives the
// buyer id and SDK info a server-side bid sends.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class GDTAdSdk {

    private static volatile String appId;
    private static volatile boolean initialized;
    private static volatile boolean started;

    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
        initialized = true;
    }

    public static void start(OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialized) {
                listener.onStartFailed(new IllegalStateException("initWithoutStart not called"));
                return;
            }
            started = true;
            listener.onStartSuccess();
        });
    }

    public static boolean isStarted() {
        return started;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    private static final GDTAdManager MANAGER = new GDTAdManager();

    /** What a server-side bid asks of the SDK: a buyer id and the SDK's info for a position. */
    public static final class GDTAdManager {

        public String getBuyerId(Map<String, String> params) {
            return started ? Integer.toHexString(String.valueOf(appId).hashCode()) : "";
        }

        public String getSDKInfo(String posId) {
            return started ? appId + ":" + posId : "";
        }
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
