// Stand-in for Baidu's com.baidu.mobads.sdk.api.RewardVideoAd: no network. load answers at once
// (onAdLoaded, onVideoDownloadSuccess when the SDK started or an app sid is set, else onAdFailed);
// show tells onAdShow, and after SHOW_MILLIS the video ends as a watched one does
// (playCompletion, onRewardVerify(true), onAdClose).
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends StandIn.Bid {

    public static final long SHOW_MILLIS = StandIn.SHOW_MILLIS;

    private final String adPlaceId;
    private RewardVideoAdListener listener;
    private String appSid;
    private String userId;
    private String extraInfo;
    private int downloadAppConfirmPolicy;
    private RequestParameters requestParameters;
    private boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadAppConfirmPolicy = policy;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
    }

    public void load() {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (!StandIn.canLoad(appSid, adPlaceId)) {
                listener.onAdFailed("no ad");
                return;
            }
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!ready || listener == null) {
            return;
        }
        ready = false;
        listener.onAdShow();
        StandIn.postDelayed(() -> {
            if (listener != null) {
                listener.playCompletion();
                listener.onRewardVerify(true);
                listener.onAdClose(1f);
            }
        }, SHOW_MILLIS);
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
