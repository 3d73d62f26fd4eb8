// Stand-in for Pangle's (CSJ) com.bytedance.sdk.openadsdk.TTRewardVideoAd: showing it tells onAdShow, and
// after PLAY_MILLIS ends as a watched video does (onVideoComplete, the reward verified and arrived,
// then onAdClose).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class TTRewardVideoAd {

    public static final long PLAY_MILLIS = 3000L;
    /** How long a loaded ad stays showable. */
    public static final long EXPIRE_MILLIS = 30 * 60_000L;

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private final long expirationTimestamp = System.currentTimeMillis() + EXPIRE_MILLIS;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (listener == null) {
            return;
        }
        RewardAdInteractionListener shown = listener;
        shown.onAdShow();
        StandInAdView.postDelayed(() -> {
            shown.onVideoComplete();
            shown.onRewardVerify(true, 1, "", 0, "");
            shown.onRewardArrived(true, 0, new Bundle());
            shown.onAdClose();
        }, PLAY_MILLIS);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
