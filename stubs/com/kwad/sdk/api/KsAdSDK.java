// Stand-in for Kuaishou's com.kwad.sdk.api.KsAdSDK: no network; init records the config and the
// load manager hands out KsFeedAd stand-ins.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static volatile SdkConfig sdkConfig;

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig config) {
        sdkConfig = config;
        return config != null;
    }

    static boolean isInitialized() {
        return sdkConfig != null;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
