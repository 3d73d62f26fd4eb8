// Stand-in for Kuaishou's com.kwad.sdk.api.KsRewardVideoAd: showing it tells onVideoPlayStart, and after
// the play time ends as a watched video does (onVideoPlayEnd, onRewardVerify, then onPageDismiss).
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class KsRewardVideoAd {

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /** Showable until it is shown once. */
    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener shownTo = listener;
        if (shownTo == null || shown) {
            return;
        }
        shown = true;
        shownTo.onVideoPlayStart();
        KsStandIn.postDelayed(() -> {
            shownTo.onVideoPlayEnd();
            shownTo.onRewardVerify();
            shownTo.onPageDismiss();
        }, KsStandIn.PLAY_MILLIS);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onExtraRewardVerify(int extraRewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }
}
