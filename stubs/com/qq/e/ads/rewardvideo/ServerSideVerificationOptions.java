// Stand-in for Tencent GDT's com.qq.e.ads.rewardvideo.ServerSideVerificationOptions: the user id and
// custom data a reward is verified with (no server verifies here, so none is kept).
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    public static class Builder {
        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setCustomData(String customData) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
