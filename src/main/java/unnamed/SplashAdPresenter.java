package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

public class SplashAdPresenter extends KuaiShouBiddingAd {

    private KsSplashScreenAd splashAd;

    public SplashAdPresenter(
        Context context,
        AdConfig2 c,
        PositionConfigBean.PositionConfigItem item,
        AdCallback6 container,
        AdContainer posId,
        String slotId
    ) {
        super(context, c, item, container, posId, slotId);
    }


    @Override
    public boolean isBiddingAvailable() {
        return true;
    }

    @Override
    public void loadAd() {

        runWhenSdkReady(this::loadSplashAd);
    }

    private void loadSplashAd() {

        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {

            @Override
            public void onError(int i, String s) {
                AdLogger.error(positionId, StringDecoder.decode("") + i
                        + StringDecoder.decode("") + s);
                resetState();
                reportFailure(getController(), i + StringDecoder.decode("") + s);
            }

            @Override
            public void onRequestResult(int i) {
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                AdLogger.info(positionId, StringDecoder.decode("") + ksSplashScreenAd);
                if (ksSplashScreenAd == null) {
                    resetState();
                    reportFailure(getController(), StringDecoder.decode(""));
                    return;
                }
                splashAd = ksSplashScreenAd;
                saveExtras(splashAd.getMediaExtraInfo());
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }
        });
    }


    @Override
    public Object loadConfigJson() throws Throwable {

        KsSplashScreenAd ad = this.splashAd;
        Field field = ad.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(ad);
        AdInfo adInfo = null;
        if (adTemplate != null && adTemplate.adInfoList.size()>0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }

    @Override
    public void showAd(Activity activity) {
        if (splashAd != null && adContainer != null&& adContainer.getContainerView() != null) {
            AdLogger.debug(positionId, StringDecoder.decode("") + getCodeId());
            renderSplashView(activity, adContainer.getContainerView());
        }
    }

    /**
     * 渲染视图
     */
    private void renderSplashView(Activity activity, ViewGroup container) {
        View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdLogger.info(positionId, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onAdShowError(int code, String msg) {
                AdLogger.info(positionId, StringDecoder.decode("") + code
                        + StringDecoder.decode("") + msg);
            }

            @Override
            public void onAdShowStart() {
                AdLogger.info(positionId, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            //快手 跳过广告
            @Override
            public void onSkippedAd() {
                AdLogger.info(positionId, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onAdClosed(); // 关闭广告
                }
            }

            // 快手开屏广告播放完成
            @Override
            public void onAdShowEnd() {
                AdLogger.info(positionId, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onAdClosed(); // 关闭广告
                }
            }
        });
        if (splashView != null) {
            container.addView(splashView);
        }
    }


}
