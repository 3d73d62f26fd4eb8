// Stand-in for Shuzilm's device-ID SDK (cn.shuzilm.core.Main, not served). Its IDs come from the
// maker's servers and the phone's ID services, none of which is here: each query answers with no ID (null).
package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Main {

    private static final Map<String, String> CONFIG = new HashMap<>();
    private static String appKey;

    private Main() {
    }

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        if (listener != null) listener.handler(null);
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        if (listener != null) listener.handler(null);
    }
}
