package unnamed;

import com.blankj.utilcode.util.SizeUtils;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAdLoader extends AdAdapter {
    private TTNativeExpressAd expressAd;

    private View adView;

    private int width;
    private int height;

    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public NativeExpressAdLoader(Context context, AdConfig2 adConfig, PositionConfigBean.PositionConfigItem item, AdCallback6 adCallback, AdContainer adContainer, String logTag) {
        super(context, adConfig, item, adCallback, adContainer, logTag);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    /**
     * 获取竞价的 token
     */
    @Override
    public String getBidToken() {
        return TTAdSdk.getAdManager().getBiddingToken(
                buildAdSlot(),
                true,
                5
        );
    }

    @Override
    public void loadAd() {
        // 5、穿山甲：广告位参数
        AdSlot adSlot = buildAdSlot();

        // 7、穿山甲：开始请求广告
        createAdNative2().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // 9.1.1、穿山甲：广告请求失败
                reportFailure(getController(), code + StringDecoder.decode("") + message);
                AdLogger.logError(logTag, StringDecoder.decode("")
                        + code + StringDecoder.decode("") + message);

                // 9.1.2、
                resetState();
            }

            /**
             * 新的模版广告数据源，SDK需要获取到广告返回的 view 然后添加到需要展示广告的位置
             */
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // 穿山甲：广告加载返回

                // 9.2.1、广告加载空数据
                if (ads == null || ads.isEmpty()) {
                    // 9.2.2、广告加载空数据
                    reportFailure(getController(), "ad list is empty");
                    resetState();
                    return;
                }

                // 9.2.3 选取广告源
                AdLogger.i(logTag, StringDecoder.decode(""));
                expressAd = ads.get(0);

                // 9.2.4、画像、地区、多媒体信息传递
                applyExtraMap(expressAd.getMediaExtraInfo());

                // 9.2.5、应用下载监听
                expressAd.setDownloadListener(new AdDownloadListener(NativeExpressAdLoader.this));

                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // 9.2.8.1、穿山甲：广告点击
                        if (callback != null) {
                            // 回调点击
                            callback.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // 穿山甲：广告展示

                        // 9.2.7.1、回调广告曝光
                        if (callback != null) {
                            callback.onAdShow();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // 穿山甲：模板渲染失败
                        AdLogger.logError(logTag, StringDecoder.decode("") + msg);

                        // 9.2.10
                        reportFailure(getController(), code + StringDecoder.decode("") + msg);
                        resetState();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // 穿山甲：模板渲染成功

                        // 缓存视图广告
                        adView = view;
                        // 缓存视图广告宽高
                        NativeExpressAdLoader.this.width = DensityUtil.dpToPx(width);
                        NativeExpressAdLoader.this.height = DensityUtil.dpToPx(height);

                        // 渲染成功，回调广告加载成功。
                        AdLogger.i(logTag, StringDecoder.decode("")
                                + width + StringDecoder.decode("") + height);

                        // 9.2.9.1、广告加载成功
                        if (callback != null) {
                            // 回调广告加载成功
                            callback.onAdLoaded();
                        }
                    }
                };

                // 模板渲染监听
                expressAd.setExpressInteractionListener(interactionListener);

                // 9.2.6、开始模板渲染
                expressAd.render();
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        if (activity == null) {
            AdLogger.logError(logTag, NativeExpressAdLoader.class.getSimpleName()
                    + StringDecoder.decode(""));
            return;
        }
        if (expressAd != null) {

            // 9.3.1.1、设置下载监听
            expressAd.setDownloadListener(new AdDownloadListener(this));

            // 9.3.1.2、设置广告事件监听
            expressAd.setExpressInteractionListener(interactionListener);

            // 9.3.1.3、设置不喜欢弹窗
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {
                    // 用户选择不喜欢原因后，移除广告展示
                    if (null != expressAd) {
                        // 移除广告视图
                        DisplayUtils.removeFromParent(expressAd.getExpressAdView());
                    }

                    // 回调广告被关闭
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
        }

        // 9.3.2、添加广告视图
        if (adView != null && adView.getParent() == null && adContainer != null && adContainer.getContainerView() != null) {
            ViewGroup container = adContainer.getContainerView();
            if (width > 0 && height > 0) {
                // 设置指定的广告大小
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
                // 将广告视图添加到容器中并设置广告大小
                container.addView(adView, layoutParams);
            } else {
                // 使用默认的广告大小
                container.addView(adView);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            this.expressAd = null;
        }
    }

    /**
     * 构建广告参数
     */
    public AdSlot buildAdSlot() {
        // 获取可展示广告的最大宽度
        int expressViewWidth = 100;
        if (adContainer != null && adContainer.getContainerView() != null) {
            ViewGroup viewGroup = adContainer.getContainerView();
            int containerWidth = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (containerWidth > 0) {
                // 最大宽度 100dp
                expressViewWidth = Math.min(SizeUtils.px2dp(containerWidth), 100);
            }
        }

        // expressViewWidth 模版广告的宽度大小（dp）；expressViewHeight 模版广告的高度大小（dp），此处传 0。
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(getCodeId())
                // 支持 Deeplink 跳转
                .setSupportDeepLink(true)
                // 设置广告接受个数
                .setAdCount(1)
                // 支持应用 icon 样式
                .supportIconStyle()
                .setExpressViewAcceptedSize(expressViewWidth, 0);
        // 设置竞价广告的adm字段
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        // 应用额外配置
        configureBuilder(builder);

        // 广告参数
        return builder.build();
    }

    public JSONObject getExpressAdInfo() throws Throwable {
        if (expressAd == null) {
            return null;
        }
        Object mNativeAdDataObj = ReflectUtils.reflect(expressAd).field(StringDecoder.decode("")).get();
        Object mNativeAdDataloadParams1 = ReflectUtils.reflect(mNativeAdDataObj).field(StringDecoder.decode("")).get();
        return ReflectUtils.reflect(mNativeAdDataloadParams1).method(StringDecoder.decode("")).get();
    }

    @Override
    public Object buildBiddingJson() throws Throwable {
        return getExpressAdInfo();
    }
}
