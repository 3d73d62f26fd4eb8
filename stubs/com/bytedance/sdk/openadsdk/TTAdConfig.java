// Stand-in for Pangle's (CSJ) com.bytedance.sdk.openadsdk.TTAdConfig: the SDK's settings (its app id,
// which no server reads here).
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    public static final class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
