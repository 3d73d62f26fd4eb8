// Stand-in for Kuaishou's com.kwad.sdk.api.KsVideoPlayConfig: how a video ad is played (orientation,
// sound; no video plays here, so neither is kept).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public void setVideoSoundEnable(boolean videoSoundEnable) {
    }

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean showLandscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
