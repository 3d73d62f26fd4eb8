// Stand-in for Kuaishou's com.kwad.sdk.api.KsInterstitialAd: showing it tells onAdShow and
// onVideoPlayStart, and after the play time ends as a watched ad does (onVideoPlayEnd, onAdClosed, then
// onPageDismiss).
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class KsInterstitialAd {

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private AdInteractionListener listener;

    KsInterstitialAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener shownTo = listener;
        if (shownTo == null) {
            return;
        }
        shownTo.onAdShow();
        shownTo.onVideoPlayStart();
        KsStandIn.postDelayed(() -> {
            shownTo.onVideoPlayEnd();
            shownTo.onAdClosed();
            shownTo.onPageDismiss();
        }, KsStandIn.PLAY_MILLIS);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
