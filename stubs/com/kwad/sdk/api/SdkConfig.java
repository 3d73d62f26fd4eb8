// Stand-in for Kuaishou's com.kwad.sdk.api.SdkConfig: the SDK's settings (its app id, which no server
// reads here).
package com.kwad.sdk.api;

public class SdkConfig {

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
