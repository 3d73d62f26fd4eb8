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

public class BaiduFeedAdapter extends BiddingAdLoader {

    private final BaiduNativeManager nativeManager;
    private NativeResponse nativeResponse;

    public BaiduFeedAdapter(Context context, AdConfig2 config,
                            PositionConfigBean.PositionConfigItem item,
                            AdCallback6 callback,
                            AdContainer container,
                            String sceneId) {
        super(context, config, item, callback, container, sceneId);
        nativeManager = new BaiduNativeManager(context, codeId);
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public void loadAd() {
        RequestParameters parameters = buildRequestParameters().build();
        nativeManager.setAppSid(AppInitializer.getAppConfig().getAppId());

        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> ads) {
                AdLog.info(logTag, StringDecoder.decode(""));
                if (ads == null || ads.size() == 0) {
                    setLoadError(StringDecoder.decode(""));
                    notifyFailure();
                    return;
                }
                nativeResponse = ads.get(0);
                if (isStatusFinished()) {
                    double ecpm = parsePrice(nativeResponse.getECPMLevel());
                    setEcpm(ecpm);
                }
                ExpressAdWrapper adWrapper = new ExpressAdWrapper(context, nativeResponse, listener);
                adContent = adWrapper;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int i, String msg) {
                msg = i + StringDecoder.decode("") + msg;
                AdLog.error(logTag, StringDecoder.decode("") + msg);
                setLoadError(msg);
                notifyFailure();
            }

            @Override
            public void onNoAd(int i, String msg) {
                msg = i + StringDecoder.decode("") + msg;
                AdLog.error(logTag, StringDecoder.decode("") + msg);
                setLoadError(msg);
                notifyFailure();
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLog.info(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLog.error(logTag, StringDecoder.decode(""));
            }
            
            @Override
            public void onLpClosed() {
                AdLog.info(logTag, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    /**
     * 展示已加载的广告
     */
    @Override
    public void show(Activity activity) {
        AdContent content = adContent;
        if (content != null) {
            if(content instanceof ExpressAdWrapper){
                ((ExpressAdWrapper) content).setActivity(activity);
            }
            content.setAdCallback(new AdCallback3(listener, null) {
                @Override
                public void onAdEvent() {
                    super.onAdEvent();
                }
            });
        }

        status = 2;
        notifyShown();
    }

    @Override
    public Object getAdInstance() {
        return nativeResponse;
    }

    @Override
    public Object loadAdObject() throws Throwable {
        // 通过反射读取广告响应内部的对象
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }
}
