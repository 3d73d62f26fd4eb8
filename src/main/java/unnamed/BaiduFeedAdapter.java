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
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public void loadAd() {
        RequestParameters parameters = buildRequestParameters().build();
        nativeManager.setAppSid(getAdConfig().getAppId());

        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> ads) {
                AdLogger.info(logTag, StringDecoder.decode(""));
                if (ads == null || ads.size() == 0) {
                    updateMessage(StringDecoder.decode(""));
                    dispatchFailure();
                    return;
                }
                nativeResponse = ads.get(0);
                if (isStatusFinished()) {
                    double ecpm = parsePrice(nativeResponse.getECPMLevel());
                    applyPrice(ecpm);
                }
                ExpressAdWrapper adWrapper = new ExpressAdWrapper(context, nativeResponse, callback);
                adContent = adWrapper;
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int i, String msg) {
                msg = i + StringDecoder.decode("") + msg;
                AdLogger.error(logTag, StringDecoder.decode("") + msg);
                updateMessage(msg);
                dispatchFailure();
            }

            @Override
            public void onNoAd(int i, String msg) {
                msg = i + StringDecoder.decode("") + msg;
                AdLogger.error(logTag, StringDecoder.decode("") + msg);
                updateMessage(msg);
                dispatchFailure();
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.info(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.error(logTag, StringDecoder.decode(""));
            }
            
            @Override
            public void onLpClosed() {
                AdLogger.info(logTag, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onAdClosed();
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
            content.setAdCallback(new AdCallback3(callback, null) {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        }

        setState(2);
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
