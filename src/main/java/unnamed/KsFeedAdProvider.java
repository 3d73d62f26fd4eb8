package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 说明：获取快手feedAd对象，供聚合使用
 */
public class KsFeedAdProvider extends KuaiShouBiddingAd {

    private KsFeedAd feedAd;
    private KsFeedAd.AdInteractionListener adInteractionListener;

    public KsFeedAdProvider(
        Context context, AdConfig2 adConfig, PositionConfigBean.PositionConfigItem positionConfig,
        AdCallback6 adCallback, AdContainer container, String logTag) {
        super(context, adConfig, positionConfig, adCallback, container, logTag);
    }

    @Override
    public boolean isBiddingAvailable() {
        return true;
    }

    @Override
    public void loadAd() {
        KsScene.Builder builder = buildScene();
        builder.adNum(1);
        //请求宽高
        if (adContainer != null && adContainer.getContainerView() != null) {
            int width = adContainer.getContainerView().getWidth();
            if (width != 0) {
                builder.width(width);
            }
        }
        runWhenSdkReady(() -> loadAd(builder));
    }

    private void loadAd(KsScene.Builder builder) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                AdLogger.logInfo(logTag, StringDecoder.decode("") + errorCode
                    + StringDecoder.decode("") + msg);
                resetState();
                reportFailure(getController(), errorCode + StringDecoder.decode("") + msg);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                AdLogger.logInfo(logTag, StringDecoder.decode(""));
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    resetState();
                    reportFailure(getController(), StringDecoder.decode(""));
                    return;
                }
                feedAd = list.get(0);
                //设置媒体信息以及媒体拓展字段
                saveExtras(feedAd.getMediaExtraInfo());
                // 视频是否静音
                feedAd.setVideoSoundEnable(false);
                adInteractionListener = new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AdLogger.logEvent(logTag, StringDecoder.decode(""));
                        if (callback != null) {
                            callback.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        AdLogger.logEvent(logTag, StringDecoder.decode(""));
                        if (callback != null) {
                            callback.onAdShow();
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        AdLogger.logEvent(logTag, StringDecoder.decode(""));
                        if (callback != null) {
                            callback.onAdClosed();
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                };
                feedAd.setAdInteractionListener(adInteractionListener);
                //广告加载完成回调
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null
            && adContainer != null
            && adContainer.getContainerView() != null) {
            AdLogger.logDebug(logTag, StringDecoder.decode("") + positionId);
            feedAd.setAdInteractionListener(adInteractionListener);
            // 把广告视图加入容器
            adContainer.getContainerView().addView(feedAd.getFeedView(activity));
        }
    }

    @Override
    public Object loadConfigJson() throws Throwable {
        Field mFeedInfo = feedAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mFeedInfo.setAccessible(true);
        return (AdInfo) mFeedInfo.get(feedAd);
    }

}
