package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RewardVideoPresenter extends KuaiShouBiddingAd {

    private KsRewardVideoAd rewardVideoAd;
    private String cacheKey;
    private ArrayList<String> dataKeys;

    public RewardVideoPresenter(Context context, AdConfig2 adConfig, PositionConfigBean.PositionConfigItem adPositionConfig, AdCallback6 callback, AdContainer container, String supplierConfig) {
        super(context, adConfig, adPositionConfig, callback, container, supplierConfig);
        cacheKey = StringDecoder.decode("") + adPositionConfig.getAdPositionType() + hashCode();
        dataKeys = new ArrayList<>();
        dataKeys.add(StringDecoder.decode(""));
    }

    @Override
    public boolean isBiddingAvailable() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    public void notifyError(int code, String message) {
        if (callback != null) {
            if (callback instanceof AdCallback5) {
                AdError2 error = new AdError2(code, message);
                ((AdCallback5) callback).onAdError(error);
            } else {
                callback.onAdFailed();
            }
        }
    }

    @Override
    public void loadAd() {
        runWhenSdkReady(() -> {
            loadRewardVideo();
        });
    }

    private void loadRewardVideo() {
        KsScene scene = buildScene().build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                AdLogger.logInfo(getPositionId(), StringDecoder.decode(""));
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    handleNoFill();
                    notifyNoFill(StringDecoder.decode(""));
                    return;
                }
                setRewardVideoAd(list.get(0));
                saveExtras(getRewardVideoAd().getMediaExtraInfo());
                if (getCallbackTarget() != null) getCallbackHost().onAdLoaded();
            }

            @Override
            public void onError(int i, String s) {
                AdLogger.logInfo(getPositionIdText(), StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                cleanupAfterError();
                notifyLoadError(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable() || activity == null) {
            notifyPlayError("reward video ad not ready");
            if (callback != null) callback.onAdShowFailed();
            return;
        }
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdLogger.logEvent(getPositionIdClicked(), StringDecoder.decode(""));
                if (getCallbackValue() != null) {
                    getViewControllerValue().setFlag(AdManager.getInstance().getRewardFlag());
                    getCallbackEntry().onAdClicked();
                }
            }
            @Override
            public void onPageDismiss() {
                AdLogger.logEvent(getPositionIdLabel(), StringDecoder.decode(""));
                if (getCallbackProxy() != null) {
                    getViewControllerForDismiss().setFlag(AdManager.getInstance().getRewardFlag());
                    getCallbackHandle().onPageDismiss();
                    getCallbackDelegate().onAdClosed();
                }
            }
            @Override
            public void onVideoPlayError(int i, int i1) {
                AdManager.getInstance().checkPlacement(getCacheKey());
                AdLogger.logEvent(getPositionIdKey(), StringDecoder.decode("") + i +  StringDecoder.decode("") + i1);
                notifyPlayError(i +  StringDecoder.decode("") + i1);
                notifyError(i,  StringDecoder.decode("") + i1);
            }

            @Override
            public void onVideoPlayEnd() {
                AdLogger.logEvent(getPositionIdCopy(), StringDecoder.decode(""));
                if (getCallbackSink() != null) {
                    getCallbackReceiver().onVideoPlayEnd();
                }
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
                AdLogger.logEvent(getPositionIdTag(), StringDecoder.decode(""));
                if (getCallbackStatus() != null) {
                    getCallbackOwner().onSkippedVideo();
                }
            }
            @Override
            public void onVideoPlayStart() {
                AdLogger.logEvent(getPositionIdValue(), StringDecoder.decode(""));
                boolean canShow = AdManager.getInstance().checkPlacement(getCacheKey());
                getViewControllerRef().setEnabled2(canShow);
                boolean shouldShow = AdManager.getInstance().checkRewardEnabled( StringDecoder.decode(""), getViewController().getDescription3());
                getViewControllerHolder().setVisible(shouldShow);
                if (getCallbackCopy() != null) getCallbackView().onVideoPlayStart();
            }

            @Override
            public void onRewardVerify() {
                AdLogger.logEvent(getPositionIdRef(), StringDecoder.decode(""));
                if (getCallbackListener() != null) getCallbackHolder().onRewardVerify();
            }

            @Override
            public void onExtraRewardVerify(@KsExtraRewardType int type) {
                AdLogger.logEvent(getPositionIdName(), StringDecoder.decode("") + type);
                if (type == 1) {
                    if (getCallback() != null) {
                        if (getCallbackRef() instanceof AdCallback5) {
                            ((AdCallback5) getCallbackWrapper()).onRewardGranted(new RewardGrantInfo());
                        }
                    }
                } else {
                    AdLogger.logWarn(getPositionIdSnapshot(), StringDecoder.decode("") + type + StringDecoder.decode(""));
                }
            }

            @Override
            public void onRewardStepVerify(int i, int i1) {

            }
        });
        AdLogger.logDebug(positionId, StringDecoder.decode("") + getCodeId());
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        // 0 keeps the SDK default, 1 turns the sound off
        if (positionConfigItem.getMuted() != 0) {
            config.setVideoSoundEnable(positionConfigItem.getMuted() != 1);
        }
        AdManager.getInstance().recordShow(cacheKey, dataKeys);
        rewardVideoAd.showRewardVideoAd(activity, config);
    }

    private void handleNoFill() {
        resetState();
    }

    private void notifyNoFill(String message) {
        reportFailure(getController(), message);
    }
    private void notifyLoadError(String message) {
        reportFailure(getController(), message);
    }
    private void cleanupAfterError() {
        resetState();
    }
    private void notifyPlayError(String message) {
        reportShowFail(getController(), message);
    }

    // Reads the SDK's private ad info field through reflection
    @Override
    public Object loadConfigJson() throws Throwable {
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        return (AdInfo) field.get(rewardVideoAd);
    }

    private KsRewardVideoAd setRewardVideoAd(KsRewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
        return rewardVideoAd;
    }

    private KsRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }
    public String getCacheKey() {
        return cacheKey;
    }
    private AdCallback6 getCallback() {
        return callback;
    }
    private AdPositionConfig getViewController() {
        return adInfo;
    }
    private AdPositionConfig getViewControllerForDismiss() {
        return adInfo;
    }
    private AdCallback6 getCallbackSink() {
        return callback;
    }
    private AdCallback6 getCallbackReceiver() {
        return callback;
    }
    private AdCallback6 getCallbackDelegate() {
        return callback;
    }
    private AdCallback6 getCallbackValue() {
        return callback;
    }
    private AdCallback6 getCallbackCopy() {
        return callback;
    }
    private AdPositionConfig getViewControllerValue() {
        return adInfo;
    }
    private AdCallback6 getCallbackEntry() {
        return callback;
    }
    private AdCallback6 getCallbackListener() {
        return callback;
    }
    private AdPositionConfig getViewControllerHolder() {
        return adInfo;
    }
    private AdCallback6 getCallbackHolder() {
        return callback;
    }
    private String getPositionIdCopy() {
        return positionId;
    }
    private String getPositionIdClicked() {
        return positionId;
    }
    private AdCallback6 getCallbackHandle() {
        return callback;
    }
    private AdCallback6 getCallbackStatus() {
        return callback;
    }
    private AdCallback6 getCallbackOwner() {
        return callback;
    }
    private String getPositionIdTag() {
        return positionId;
    }
    private String getPositionIdValue() {
        return positionId;
    }
    private AdPositionConfig getViewControllerRef() {
        return adInfo;
    }
    private AdCallback6 getCallbackView() {
        return callback;
    }
    private String getPositionIdRef() {
        return positionId;
    }
    private AdCallback6 getCallbackProxy() {
        return callback;
    }
    private String getPositionIdLabel() {
        return positionId;
    }
    private AdCallback6 getCallbackWrapper() {
        return callback;
    }
    private String getPositionIdName() {
        return positionId;
    }
    private AdCallback6 getCallbackRef() {
        return callback;
    }
    private String getPositionIdText() {
        return positionId;
    }
    private AdCallback6 getCallbackHost() {
        return callback;
    }
    private AdCallback6 getCallbackTarget() {
        return callback;
    }
    private String getPositionIdSnapshot() {
        return positionId;
    }
    public String getPositionId() {
        return positionId;
    }
    private String getPositionIdKey() {
        return positionId;
    }
}
