package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedAd3 extends BiddingAdLoader {

    private BaiduNativeManager nativeManager;
    private NativeResponse nativeResponse;

    public BaiduFeedAd3(Context context, AdConfig2 adSlot, PositionConfigBean.PositionConfigItem positionId, AdCallback6 adCallback,
                        AdContainer adContainer, String adKey) {
        super(context,adSlot,positionId,adCallback,adContainer,adKey);
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAd() {
        RequestParameters.Builder builder = buildRequestParameters();

        int width = 0;
        if (adContainer != null) {
            ViewGroup containerView = adContainer.getContainerView();
            if (containerView != null) {
                width = containerView.getWidth();
            }
        }
        if (width > 0) {
            builder.setWidth(width);
        }

        nativeManager.setAppSid(getAdConfig().getAppId());
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onLpClosed() {
                AdLogger.info(getCodeId(BaiduFeedAd3.this), StringDecoder.decode(""));
            }

            @Override
            public void onNativeFail(int errorCode, String errorMsg) {
                String errorText = errorCode + StringDecoder.decode("") + errorMsg;
                AdLogger.error(getDisplayId(BaiduFeedAd3.this), StringDecoder.decode("") + errorText);
                setLoadErrorText(BaiduFeedAd3.this, errorText);
                notifyAdFailedNative(BaiduFeedAd3.this);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> infos) {
                AdLogger.info(getAdId(BaiduFeedAd3.this), StringDecoder.decode(""));

                if (infos == null || infos.size() == 0) {
                    setNoAdMessage(BaiduFeedAd3.this, StringDecoder.decode(""));
                    notifyAdFailedEmpty(BaiduFeedAd3.this);
                    return;
                }
                setNativeResponse(BaiduFeedAd3.this, infos.get(0));

                if (isStatusFinished()) {
                    double ecpm = parsePrice(getNativeResponse(BaiduFeedAd3.this).getECPMLevel());
                    setEcpm(BaiduFeedAd3.this, ecpm);
                }

                if (getNativeResponse(BaiduFeedAd3.this).getStyleType() == 37) {
                    // video ad
                    AdLogger.info(getName(BaiduFeedAd3.this), StringDecoder.decode(""));
                    setFeedMaterial(BaiduFeedAd3.this, new ExpressAdWrapper(getContext(BaiduFeedAd3.this),
                            getNativeResponse(BaiduFeedAd3.this), getLoadListener(BaiduFeedAd3.this)));
                    ((XAdNativeResponse) getNativeResponse(BaiduFeedAd3.this)).preloadVideoMaterial();
                } else {
                    // any other style
                    AdLogger.info(getSourceId(BaiduFeedAd3.this), StringDecoder.decode(""));
                    setNativeMaterial(BaiduFeedAd3.this, new ExpressAdWrapper(null, getNativeResponse(BaiduFeedAd3.this),
                            getListener(BaiduFeedAd3.this)));
                }
                if (getAdCallback(BaiduFeedAd3.this) != null) {
                    getAdListener(BaiduFeedAd3.this).onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int errorCode, String errorMsg) {
                String errorText = errorCode + StringDecoder.decode("") + errorMsg;
                AdLogger.error(getTag(BaiduFeedAd3.this), StringDecoder.decode("") + errorText);
                setErrorText(BaiduFeedAd3.this, errorText);
                notifyAdFailed(BaiduFeedAd3.this);
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.info(getPlacementId(BaiduFeedAd3.this), StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.info(getKey(BaiduFeedAd3.this), StringDecoder.decode(""));
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        if (adContent != null) {
            if (adContent instanceof ExpressAdWrapper) {
                ((ExpressAdWrapper) adContent).setActivity(activity);
            }
            adContent.setAdCallback(new AdCallback3(callback, null) {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        }
        notifyShown();
    }



    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public Object getAdInstance() {
        return nativeResponse;
    }

    @Override
    public Object loadAdObject() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }

    public static AdCallback6 getAdListener(BaiduFeedAd3 baiduFeedAd) {
        return baiduFeedAd.callback;
    }

    public static AdCallback6 getLoadListener(BaiduFeedAd3 baiduFeedAd) {
        return baiduFeedAd.callback;
    }

    public static String getPlacementId(BaiduFeedAd3 baiduFeedAd) {
        return baiduFeedAd.logTag;
    }

    public static String getCodeId(BaiduFeedAd3 baiduFeedAd) {
        return baiduFeedAd.logTag;
    }

    public static Context getContext(BaiduFeedAd3 baiduFeedAd) {
        return baiduFeedAd.context;
    }

    public static AdContent setFeedMaterial(BaiduFeedAd3 baiduFeedAd, AdContent adContent) {
        baiduFeedAd.adContent = adContent;
        return adContent;
    }

    public static void setEcpm(BaiduFeedAd3 baiduFeedAd, Double ecpm) {
        baiduFeedAd.applyPrice(ecpm);
    }

    public static void notifyAdFailedEmpty(BaiduFeedAd3 baiduFeedAd) {
        baiduFeedAd.dispatchFailure();
    }

    public static String getDisplayId(BaiduFeedAd3 baiduFeedAd) {
        return baiduFeedAd.logTag;
    }

    public static void setErrorText(BaiduFeedAd3 baiduFeedAd, String errorText) {
        baiduFeedAd.updateMessage(errorText);
    }

    public static void notifyAdFailed(BaiduFeedAd3 baiduFeedAd) {
        baiduFeedAd.dispatchFailure();
    }

    public static NativeResponse setNativeResponse(BaiduFeedAd3 baiduFeedAd, NativeResponse nativeResponse) {
        return baiduFeedAd.nativeResponse = nativeResponse;
    }

    public static String getKey(BaiduFeedAd3 baiduFeedAd) {
        return baiduFeedAd.logTag;
    }

    public static String getTag(BaiduFeedAd3 baiduFeedAd) {
        return baiduFeedAd.logTag;
    }

    public static void setNoAdMessage(BaiduFeedAd3 baiduFeedAd, String noAdMessage) {
        baiduFeedAd.updateMessage(noAdMessage);
    }

    public static void setLoadErrorText(BaiduFeedAd3 baiduFeedAd, String errorText) {
        baiduFeedAd.updateMessage(errorText);
    }

    public static NativeResponse getNativeResponse(BaiduFeedAd3 baiduFeedAd) {
        return baiduFeedAd.nativeResponse;
    }

    public static AdCallback6 getAdCallback(BaiduFeedAd3 baiduFeedAd) {
        return baiduFeedAd.callback;
    }

    public static AdContent setNativeMaterial(BaiduFeedAd3 baiduFeedAd, AdContent adContent) {
        baiduFeedAd.adContent = adContent;
        return adContent;
    }

    public static void notifyAdFailedNative(BaiduFeedAd3 baiduFeedAd) {
        baiduFeedAd.dispatchFailure();
    }

    public static String getAdId(BaiduFeedAd3 baiduFeedAd) {
        return baiduFeedAd.logTag;
    }

    public static String getName(BaiduFeedAd3 baiduFeedAd) {
        return baiduFeedAd.logTag;
    }

    public static String getSourceId(BaiduFeedAd3 baiduFeedAd) {
        return baiduFeedAd.logTag;
    }

    public static AdCallback6 getListener(BaiduFeedAd3 baiduFeedAd) {
        return baiduFeedAd.callback;
    }
}
