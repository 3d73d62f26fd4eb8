package unnamed;

import com.blankj.utilcode.util.SizeUtils;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * csj的draw模板广告
 *
 */
public class BaseCsjNativeAd extends AdAdapter {

    public TTNativeExpressAd expressAd;

    public BaseCsjNativeAd(Context context, AdConfig2 config, PositionConfigBean.PositionConfigItem positionConfigItem,
                           AdCallback6 listener, AdContainer adContainer, String adm) {
        super(context, config, positionConfigItem, listener, adContainer, adm);
    }

    @Override
    public String getBidToken() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), true, 9);
    }

    @Override
    public void loadAd() {
        AdSlot adSlot = buildAdSlot2();
        createAdNative2().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.log(logTag, StringDecoder.decode("") + code
                        + StringDecoder.decode("") + message);
                reportFailure(getController(), code + StringDecoder.decode("") + message);
                resetState();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                //广告资源加载成功的回调
                if (list == null || list.size() == 0) {
                    reportFailure(getController(), "ad list is empty");
                    resetState();
                    return;
                }
                expressAd = list.get(0);
                applyExtraMap(expressAd.getMediaExtraInfo());

                // 可立即调用render方法进行渲染也可以调用getExpressAdView()得到view自行渲染
                expressAd.setCanInterruptVideoPlay(true);
                // set download listener
                expressAd.setDownloadListener(new AdDownloadListener(BaseCsjNativeAd.this));

                //监听广告交互事件
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        //模板广告渲染成功的回调
                        if (callback != null) {
                            callback.onAdLoaded();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        //模板广告渲染失败的回调
                        AdLogger.log(logTag, StringDecoder.decode("") + msg);
                        resetState();
                        reportFailure(getController(), code + StringDecoder.decode("") + msg);
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        //模板广告被点击的回调
                        if (callback != null) {
                            callback.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        //广告显示的回调
                        if (callback != null) {
                            callback.onAdShow();
                        }
                    }
                });

                expressAd.render();
            }
        });
    }


    @Override
    public void show(Activity activity) {
        if (expressAd != null) {
            if (expressAd.getExpressAdView().getParent() == null) {
                if (adContainer != null && adContainer.getContainerView() != null) {
                    adContainer.getContainerView().addView(expressAd.getExpressAdView());
                }
            }
        }
    }

    @Override
    public Object buildBiddingJson() throws Throwable {
        return toJson();
    }

    public JSONObject toJson() throws Throwable {
        return toJsonObject(expressAd);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    private AdSlot buildAdSlot2() {
        int finalWidth = ScreenUtils.getAppScreenWidth();
        int finalHeight = ScreenUtils.getAppScreenHeight();
        if (adContainer != null) {
            ViewGroup viewGroup = adContainer.getContainerView();
            if (viewGroup != null) {
                int width = viewGroup.getWidth();
                int height = viewGroup.getHeight();
                if (width > 0 && (height > 0)) {
                    finalWidth = width;
                    finalHeight = height;
                }
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(finalWidth), SizeUtils.px2dp(finalHeight)) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(finalWidth, finalHeight)
                .setOrientation(TTAdConstant.VERTICAL);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        configureBuilder(builder);
        return builder.build();
    }

}
