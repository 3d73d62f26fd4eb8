// Stand-in for Baidu's com.baidu.mobads.sdk.api.BDAdConfig: no network; init records that the SDK started.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {

    private static volatile boolean initialized;

    public void init() {
        initialized = true;
    }

    static boolean isInitialized() {
        return initialized;
    }

    public static class Builder {
        public Builder setAppsid(String appSid) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
