// Stand-in for Baidu's com.baidu.mobads.sdk.api.RequestParameters (the Baidu ad SDK is not served):
// a request's size and extra key/values, which no server reads here (no network).
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    public static class Builder {
        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public Builder addCustExt(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
