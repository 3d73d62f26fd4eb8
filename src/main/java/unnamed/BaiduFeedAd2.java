package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedAd2 extends BiddingAdLoader {
    private final BaiduNativeManager nativeManager;
    private NativeResponse nativeResponse;

    public BaiduFeedAd2(Context context, AdConfig2 config, PositionConfigBean.PositionConfigItem item, AdCallback6 callback, AdContainer container, String sceneId) {
        super(context, config, item, callback, container, sceneId);
        this.nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public void loadAd() {
        RequestParameters parameters = buildRequestParameters().build();

        // 设置app sid
        nativeManager.setAppSid(getAdConfig().getAppId());
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLogger.logInfo(logTag, StringDecoder.decode(""));
                if (list == null || list.size() == 0) {
                    updateMessage(StringDecoder.decode(""));
                    dispatchFailure();
                    return;
                }


                nativeResponse = list.get(0);
                if(isStatusFinished()){
                    double eCPMLevel = parsePrice(nativeResponse.getECPMLevel());
                    applyPrice(eCPMLevel);
                }


                adContent = new ExpressAdWrapper(context, nativeResponse, callback);
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int errCode, String message) {
                String errorMessage = errCode + StringDecoder.decode("") + message;
                AdLogger.logError(logTag, StringDecoder.decode("") + errorMessage);
                updateMessage(errorMessage);
                dispatchFailure();
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onNoAd(int i, String s) {
                String errorMessage = i + StringDecoder.decode("") + s;
                AdLogger.logError(logTag, StringDecoder.decode("") + errorMessage);
                updateMessage(errorMessage);
                dispatchFailure();
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.logError(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.logInfo(logTag, StringDecoder.decode(""));

            }
        });
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }


    @Override
    public void show(Activity activity) {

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
    public Object getAdInstance() {
        return nativeResponse;
    }

    @Override
    public Object loadAdObject() throws Throwable {
        Object nativeAdData = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        return nativeAdData;
    }
}
