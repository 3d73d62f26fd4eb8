// Stand-in for Kuaishou's com.kwad.sdk.api.KsSplashScreenAd: its view is a plain placeholder that tells
// onAdShowStart when it comes on screen and, after the play time, onAdShowEnd (it leaves its container as
// a watched splash does); a tap tells onAdClicked.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class KsSplashScreenAd {

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    KsSplashScreenAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View[] view = new View[1];
        view[0] = KsStandIn.view(context, () -> {
            listener.onAdShowStart();
            KsStandIn.postDelayed(() -> {
                if (view[0].getParent() instanceof ViewGroup) {
                    ((ViewGroup) view[0].getParent()).removeView(view[0]);
                }
                listener.onAdShowEnd();
            }, KsStandIn.PLAY_MILLIS);
        }, listener::onAdClicked);
        return view[0];
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
