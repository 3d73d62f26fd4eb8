// Stand-in for Kuaishou's com.kwad.sdk.api.KsFullScreenVideoAd: showing it tells onVideoPlayStart, and
// after the play time ends as a watched video does (onVideoPlayEnd, then onPageDismiss).
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class KsFullScreenVideoAd {

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /** Showable until it is shown once. */
    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        FullScreenVideoAdInteractionListener shownTo = listener;
        if (shownTo == null || shown) {
            return;
        }
        shown = true;
        shownTo.onVideoPlayStart();
        KsStandIn.postDelayed(() -> {
            shownTo.onVideoPlayEnd();
            shownTo.onPageDismiss();
        }, KsStandIn.PLAY_MILLIS);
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
