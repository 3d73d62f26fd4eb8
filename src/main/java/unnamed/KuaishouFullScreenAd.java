package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KuaishouFullScreenAd extends KuaiShouBiddingAd {
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KuaishouFullScreenAd(Context context, AdConfig2 config, PositionConfigBean.PositionConfigItem configItem,
                                AdCallback6 callback, AdContainer container, String placementId) {
        super(context, config, configItem, callback, container, placementId);
    }

    public static AdCallback6 getDismissCheckCallback(KuaishouFullScreenAd ad) {
        return ad.callback;
    }

    public static String getLoadedLogTag(KuaishouFullScreenAd ad) {
        return ad.logTag;
    }

    public static KsFullScreenVideoAd setVideoAd(KuaishouFullScreenAd ad, KsFullScreenVideoAd videoAd) {
        ad.fullScreenVideoAd = videoAd;
        return videoAd;
    }

    public static String getSkipLogTag(KuaishouFullScreenAd ad) {
        return ad.logTag;
    }

    public static AdCallback6 getPlayStartCheckCallback(KuaishouFullScreenAd ad) {
        return ad.callback;
    }

    public static AdCallback6 getLoadedCallback(KuaishouFullScreenAd ad) {
        return ad.callback;
    }

    public static void handleErrorLoadFailure(KuaishouFullScreenAd ad) {
        ad.resetState();
    }

    public static String getPlayStartLogTag(KuaishouFullScreenAd ad) {
        return ad.logTag;
    }

    public static AdCallback6 getPlayEndCallback(KuaishouFullScreenAd ad) {
        return ad.callback;
    }

    public static String getPlayEndLogTag(KuaishouFullScreenAd ad) {
        return ad.logTag;
    }

    public static AdCallback6 getDismissCallback(KuaishouFullScreenAd ad) {
        return ad.callback;
    }

    public static AdCallback6 getSkipCheckCallback(KuaishouFullScreenAd ad) {
        return ad.callback;
    }

    public static void reportEmptyLoadFailure(KuaishouFullScreenAd ad, String message) {
        ad.reportFailure(ad.getController(), message);
    }

    public static AdCallback6 getClickCheckCallback(KuaishouFullScreenAd ad) {
        return ad.callback;
    }

    public static AdCallback6 getLoadedCheckCallback(KuaishouFullScreenAd ad) {
        return ad.callback;
    }

    public static String getClickLogTag(KuaishouFullScreenAd ad) {
        return ad.logTag;
    }

    public static AdCallback6 getSkipCallback(KuaishouFullScreenAd ad) {
        return ad.callback;
    }

    public static String getErrorLogTag(KuaishouFullScreenAd ad) {
        return ad.logTag;
    }

    public static String getPlayErrorLogTag(KuaishouFullScreenAd ad) {
        return ad.logTag;
    }

    public static void handleEmptyLoadFailure(KuaishouFullScreenAd ad) {
        ad.resetState();
    }

    public static void reportErrorLoadFailure(KuaishouFullScreenAd ad, String message) {
        ad.reportFailure(ad.getController(), message);
    }

    public static String getDismissLogTag(KuaishouFullScreenAd ad) {
        return ad.logTag;
    }

    public static AdCallback6 getPlayEndCheckCallback(KuaishouFullScreenAd ad) {
        return ad.callback;
    }

    public static KsFullScreenVideoAd getVideoAd(KuaishouFullScreenAd ad) {
        return ad.fullScreenVideoAd;
    }

    public static AdCallback6 getPlayStartCallback(KuaishouFullScreenAd ad) {
        return ad.callback;
    }

    public static AdCallback6 getClickCallback(KuaishouFullScreenAd ad) {
        return ad.callback;
    }

    public static AdCallback6 getCloseCallback(KuaishouFullScreenAd ad) {
        return ad.callback;
    }

    @Override
    public boolean isBiddingAvailable() {
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void loadAd() {
        runWhenSdkReady(() -> loadFullScreenVideo());
    }

    @Override
    public void show(Activity activity) {
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            AdLogger.logInfo(logTag, StringDecoder.decode("") + positionId);
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AdLogger.logEvent(getClickLogTag(KuaishouFullScreenAd.this), StringDecoder.decode(""));
                    if (getClickCheckCallback(KuaishouFullScreenAd.this) != null) {
                        getClickCallback(KuaishouFullScreenAd.this).onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    AdLogger.logEvent(getDismissLogTag(KuaishouFullScreenAd.this), StringDecoder.decode(""));
                    if (getDismissCheckCallback(KuaishouFullScreenAd.this) != null) {
                        getDismissCallback(KuaishouFullScreenAd.this).onAdDismissed();
                        getCloseCallback(KuaishouFullScreenAd.this).onAdClosed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    AdLogger.logEvent(getSkipLogTag(KuaishouFullScreenAd.this), StringDecoder.decode(""));
                    if (getSkipCheckCallback(KuaishouFullScreenAd.this) != null) {
                        getSkipCallback(KuaishouFullScreenAd.this).onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    AdLogger.logEvent(getPlayEndLogTag(KuaishouFullScreenAd.this), StringDecoder.decode(""));
                    if (getPlayEndCheckCallback(KuaishouFullScreenAd.this) != null) {
                        getPlayEndCallback(KuaishouFullScreenAd.this).onVideoFinished();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    AdLogger.logEvent(getPlayErrorLogTag(KuaishouFullScreenAd.this),
                            StringDecoder.decode("") + i + StringDecoder.decode("") + i1);
                }

                @Override
                public void onVideoPlayStart() {
                    AdLogger.logEvent(getPlayStartLogTag(KuaishouFullScreenAd.this), StringDecoder.decode(""));
                    if (getPlayStartCheckCallback(KuaishouFullScreenAd.this) != null) {
                        getPlayStartCallback(KuaishouFullScreenAd.this).onVideoStarted();
                    }
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }
    }

    // Reads the SDK ad's private ad info field by reflection
    @Override
    public Object loadConfigJson() throws Throwable {
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        return (AdInfo) field.get(fullScreenVideoAd);
    }

    private void loadFullScreenVideo() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLogger.logInfo(getErrorLogTag(KuaishouFullScreenAd.this),
                        StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                handleErrorLoadFailure(KuaishouFullScreenAd.this);
                reportErrorLoadFailure(KuaishouFullScreenAd.this, code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                AdLogger.logInfo(getLoadedLogTag(KuaishouFullScreenAd.this), StringDecoder.decode(""));
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);
                    saveExtras(getVideoAd(KuaishouFullScreenAd.this).getMediaExtraInfo());

                    if (getLoadedCheckCallback(KuaishouFullScreenAd.this) != null) {
                        getLoadedCallback(KuaishouFullScreenAd.this).onAdLoaded();
                    }
                } else {
                    handleEmptyLoadFailure(KuaishouFullScreenAd.this);
                    reportEmptyLoadFailure(KuaishouFullScreenAd.this, StringDecoder.decode(""));
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
            }
        });
    }
}
