// Stand-in for Kuaishou's com.kwad.sdk.api.KsRewardVideoAd: showing it tells onVideoPlayStart, and after
// the play time ends as a watched video does (onVideoPlayEnd, onRewardVerify, then onPageDismiss).
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd extends KsStandIn.Video {

    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener shownTo = listener;
        play(shownTo, () -> shownTo.onVideoPlayStart(), () -> {
            shownTo.onVideoPlayEnd();
            shownTo.onRewardVerify();
            shownTo.onPageDismiss();
        });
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
