// Stand-in for Baidu's com.baidu.mobads.sdk.api.FullScreenVideoAd: no network. load answers at
// once (onAdLoaded, onVideoDownloadSuccess when the SDK started or an app sid is set, else
// onAdFailed); show tells onAdShow, and after SHOW_MILLIS the video ends as a watched one does
// (playCompletion, onAdClose). Load and show are StandIn.Video's.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends StandIn.Video<FullScreenVideoAd.FullScreenVideoAdListener> {

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super(adPlaceId, listener);
    }

    public void setRequestParameters(RequestParameters requestParameters) {
    }

    @Override
    void failed(String reason) {
        listener.onAdFailed(reason);
    }

    @Override
    void loaded() {
        listener.onAdLoaded();
        listener.onVideoDownloadSuccess();
    }

    @Override
    void shown() {
        listener.onAdShow();
    }

    @Override
    void watched() {
        listener.playCompletion();
        listener.onAdClose(1f);
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdLoaded();
    }
}
