package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.Map;

/**
 * The Tencent GDT platform: starts GDTAdSdk and loads its reward videos.
 */
public class GdtSourceAdapter extends AdConfig2 {

    @Override
    public String getSdkTag() {
        return StringDecoder.decode("c3Fs");
    }

    @Override
    public String getPlatformName() {
        return StringDecoder.decode("BxsKGwMWAQ==");
    }

    @Override
    protected void initSdk(Context context) {
        GDTAdSdk.initWithoutStart(context, getAppId());
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                AdLogger.info(getPlatformName(), "start success");
            }

            @Override
            public void onStartFailed(Exception e) {
                AdLogger.logError(getPlatformName(), "start failed: " + e.getMessage());
            }
        });
    }

    @Override
    protected AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, AdOptions adOptions, SimpleAdListener adListener) {
        if (AdSourceType.of(item.getAdPositionType()) == AdSourceType.REWARD_VIDEO) {
            return new RewardVideoLoader(context, item, adOptions, adListener);
        }
        return null;
    }

    /**
     * A GDT reward video: the reward is granted when GDT says onReward.
     */
    public static class RewardVideoLoader extends AdLoader {

        private RewardVideoAD rewardVideoAD;

        public RewardVideoLoader(Context context, PositionConfigBean.PositionConfigItem item, AdOptions adOptions, SimpleAdListener adListener) {
            super(context, item, adOptions, adListener);
        }

        @Override
        public void loadAd() {
            rewardVideoAD = new RewardVideoAD(context, getCodeId(), new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    ecpm = rewardVideoAD.getECPM();
                    notifyLoaded();
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onADShow() {
                    notifyShown();
                }

                @Override
                public void onADExpose() {
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    notifyRewarded();
                }

                @Override
                public void onADClick() {
                    notifyClicked();
                }

                @Override
                public void onVideoComplete() {
                    notifyVideoFinished();
                }

                @Override
                public void onADClose() {
                    notifyClosed();
                }

                @Override
                public void onError(AdError adError) {
                    if (isLoaded()) {
                        notifyShowFailed(adError.getErrorCode(), adError.getErrorMsg());
                    } else {
                        notifyLoadFailed(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }
            });
            rewardVideoAD.loadAD();
        }

        @Override
        protected void doShow(Activity activity) {
            rewardVideoAD.showAD(activity);
        }
    }
}
