package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class RewardVideoSource extends BiddingAdLoader {

    private RewardVideoAd rewardVideoAd;

    public RewardVideoSource(Context context, AdConfig2 adConfig, PositionConfigBean.PositionConfigItem sourceInfo, AdCallback6 adCallback, AdContainer adContainer, String slotId) {
        super(context, adConfig, sourceInfo, adCallback, adContainer, slotId);
    }

    @Override
    public void loadAd() {
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.logEvent(logTag, StringDecoder.decode(""));

                if (isStatusFinished()) {
                    double ecpm = parsePrice(rewardVideoAd.getECPMLevel());
                    applyPrice(ecpm);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // 视频下载失败
                AdLogger.logError(logTag, StringDecoder.decode(""));
                reportFailure(getController(), StringDecoder.decode(""));
                dispatchFailure();
            }

            @Override
            public void playCompletion() {
                AdLogger.logEvent(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoCompleted();
                }
            }

            @Override
            public void onAdShow() {
                AdLogger.logEvent(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdSkip(float percentage) {
                AdLogger.logEvent(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onAdClick() {
                AdLogger.logEvent(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float playScale) {
                AdLogger.logEvent(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                AdLogger.logError(logTag, StringDecoder.decode("") + reason);
                reportFailure(getController(), reason);
                dispatchFailure();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                // 激励验证

            }

            @Override
            public void onAdLoaded() {
                // 广告已加载
                AdLogger.logEvent(logTag, StringDecoder.decode(""));

            }
        }, false);
        rewardVideoAd.setAppSid(getAdConfig().getAppId());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(getMediaExtra());
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        rewardVideoAd.load();
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public void show(Activity activity) {
        rewardVideoAd.show();
    }

    @Override
    public Object getAdInstance() {
        return rewardVideoAd;
    }

    @Override
    public Object loadAdObject() throws Throwable {
        Object delegate = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get();
        return ReflectUtils.reflect(delegate).field(StringDecoder.decode("")).get();
    }
}
