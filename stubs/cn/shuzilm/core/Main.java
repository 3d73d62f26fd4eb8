// Stand-in for Shuzilm's device-ID SDK (cn.shuzilm.core.Main, not served). Its IDs come from the
// maker's servers and the phone's ID services, none of which is here: each query answers with no ID (null).
package cn.shuzilm.core;

import android.content.Context;

public class Main {

    private Main() {
    }

    public static void init(Context context, String key) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        if (listener != null) listener.handler(null);
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        if (listener != null) listener.handler(null);
    }
}
