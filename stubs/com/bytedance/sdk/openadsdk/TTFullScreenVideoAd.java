// Stand-in for Pangle's (CSJ) com.bytedance.sdk.openadsdk.TTFullScreenVideoAd: showing it tells onAdShow,
// and after PLAY_MILLIS ends as a watched video does (onVideoComplete, then onAdClose).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class TTFullScreenVideoAd {

    public static final long PLAY_MILLIS = 3000L;

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        if (listener == null) {
            return;
        }
        FullScreenVideoAdInteractionListener shown = listener;
        shown.onAdShow();
        StandInAdView.postDelayed(() -> {
            shown.onVideoComplete();
            shown.onAdClose();
        }, PLAY_MILLIS);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
