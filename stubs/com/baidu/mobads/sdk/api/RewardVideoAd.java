// Stand-in for Baidu's com.baidu.mobads.sdk.api.RewardVideoAd: no network. load answers at once
// (onAdLoaded, onVideoDownloadSuccess when the SDK started or an app sid is set, else onAdFailed);
// show tells onAdShow, and after SHOW_MILLIS the video ends as a watched one does
// (playCompletion, onRewardVerify(true), onAdClose). Load and show are StandIn.Video's.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends StandIn.Video<RewardVideoAd.RewardVideoAdListener> {

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(adPlaceId, listener);
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void setDownloadAppConfirmPolicy(int policy) {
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
        listener.onRewardVerify(true);
        listener.onAdClose(1f);
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onAdLoaded();
    }
}
