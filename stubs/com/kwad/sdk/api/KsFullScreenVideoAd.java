// Stand-in for Kuaishou's com.kwad.sdk.api.KsFullScreenVideoAd: showing it tells onVideoPlayStart, and
// after the play time ends as a watched video does (onVideoPlayEnd, then onPageDismiss).
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd extends KsStandIn.Video {

    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        FullScreenVideoAdInteractionListener shownTo = listener;
        play(shownTo, () -> shownTo.onVideoPlayStart(), () -> {
            shownTo.onVideoPlayEnd();
            shownTo.onPageDismiss();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
