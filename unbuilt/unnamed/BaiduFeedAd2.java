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

    public BaiduFeedAd2(Context context, AdConfig2 config, PositionConfigBean.PositionConfigItem item, AdCallback6 listener, AdContainer container, String sceneId) {
        super(context, config, item, listener, container, sceneId);
        this.nativeManager = new BaiduNativeManager(context, placementId);
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public void load() {
        RequestParameters parameters = buildRequestParameters().build();

        // 设置app sid
        nativeManager.setAppSid(AppInitializer.getAppConfig().getAppSid());
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLogger.logInfo(logTag, StringDecoder.decode(""));
                if (list == null || list.size() == 0) {
                    recordError(StringDecoder.decode(""));
                    notifyFailure();
                    return;
                }


                nativeResponse = list.get(0);
                if(isStatusFinished()){
                    double eCPMLevel = parsePrice(nativeResponse.getECPMLevel());
                    setEcpm(eCPMLevel);
                }


                adContent = new ExpressAdWrapper(context, nativeResponse, listener);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int errCode, String message) {
                String errorMessage = errCode + StringDecoder.decode("") + message;
                AdLogger.logError(logTag, StringDecoder.decode("") + errorMessage);
                recordError(errorMessage);
                notifyFailure();
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onNoAd(int i, String s) {
                String errorMessage = i + StringDecoder.decode("") + s;
                AdLogger.logError(logTag, StringDecoder.decode("") + errorMessage);
                recordError(errorMessage);
                notifyFailure();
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
                ((ExpressAdWrapper) adContent).show(activity);
            }
            adContent.setCallback(new AdCallback3(listener, null) {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        }
        displayAd(activity);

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
