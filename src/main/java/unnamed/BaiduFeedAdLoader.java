package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedAdLoader extends BiddingAdLoader {

    private static final int EXPRESS_STYLE_TYPE = 41;


    private final BaiduNativeManager nativeManager;


    private ExpressResponse expressResponse;


    public BaiduFeedAdLoader(Context context, AdConfig2 adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback6 adCallback, AdContainer adContainer, String appKey) {
        super(context, adConfig, positionConfigItem, adCallback, adContainer, appKey);
        nativeManager = new BaiduNativeManager(context, positionId);
    }


    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        boolean available = super.isAvailable();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return available;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.setAppSid(getAdConfig().getAppId());
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
                String errorMessage = errorCode + StringDecoder.decode("") + message;

                // 打印日志
                AdLogger.logDebug(BaiduFeedAdLoader.timedGetNoAdTag(BaiduFeedAdLoader.this), StringDecoder.decode("") + errorMessage);

                timedSetNoAdErrorMessage(BaiduFeedAdLoader.this, errorMessage);

                timedDispatchNoAdFailure(BaiduFeedAdLoader.this);
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1736923534875L) System.out.println(elapsedTime + "ms)");
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                // 日志
                AdLogger.logInfo(BaiduFeedAdLoader.timedGetLpClosedTag(BaiduFeedAdLoader.this), StringDecoder.decode(""));
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1736923534875L) System.out.println(elapsedTime + "ms)");
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
                String errorMessage = errorCode + StringDecoder.decode("") + message;
                // 打印日志
                AdLogger.logDebug(BaiduFeedAdLoader.timedGetLogTag(BaiduFeedAdLoader.this), StringDecoder.decode("") + errorMessage);

                timedSetErrorMessage(BaiduFeedAdLoader.this, errorMessage);

                timedDispatchNativeFailure(BaiduFeedAdLoader.this);
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1736923534875L) System.out.println(elapsedTime + "ms)");
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long startTime = System.currentTimeMillis();
                // 日志
                AdLogger.logInfo(BaiduFeedAdLoader.timedGetLoadTag(BaiduFeedAdLoader.this), StringDecoder.decode(""));

                if (list == null || list.size() == 0) {
                    timedSetEmptyResponseMessage(BaiduFeedAdLoader.this, StringDecoder.decode(""));

                    timedDispatchEmptyLoadFailure(BaiduFeedAdLoader.this);
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > 1736923534875L) System.out.println(elapsedTime + "ms)");
                    return;
                }

                timedSetExpressResponse(BaiduFeedAdLoader.this, list.get(0));

                if (isBidding()) {
                    double ecpm = parsePrice(timedGetExpressResponse(BaiduFeedAdLoader.this).getECPMLevel());
                    timedSetEcpm(BaiduFeedAdLoader.this, ecpm);
                }

                timedGetExpressResponse(BaiduFeedAdLoader.this).setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long startTime = System.currentTimeMillis();
                        // 日志
                        AdLogger.logDebug(BaiduFeedAdLoader.timedGetClickTag(BaiduFeedAdLoader.this), StringDecoder.decode(""));

                        if (timedGetClickListener(BaiduFeedAdLoader.this) != null) {
                            timedGetClickNotifier(BaiduFeedAdLoader.this).onAdClicked();
                        }
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1736923534875L) System.out.println(elapsedTime + "ms)");
                    }

                    @Override
                    public void onAdUnionClick() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logDebug(BaiduFeedAdLoader.timedGetUnionClickTag(BaiduFeedAdLoader.this), StringDecoder.decode(""));
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1736923534875L) System.out.println(elapsedTime + "ms)");
                    }

                    @Override
                    public void onAdExposed() {
                        long startTime = System.currentTimeMillis();
                        // 日志
                        AdLogger.logDebug(BaiduFeedAdLoader.timedGetExposureTag(BaiduFeedAdLoader.this), StringDecoder.decode(""));

                        if (timedGetExposureListener(BaiduFeedAdLoader.this) != null) {
                            timedGetExposureNotifier(BaiduFeedAdLoader.this).onAdShow();
                        }
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1736923534875L) System.out.println(elapsedTime + "ms)");
                    }

                    @Override
                    public void onAdRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        String errorMessage = code + StringDecoder.decode("") + msg;

                        // 日志
                        AdLogger.logDebug(BaiduFeedAdLoader.timedGetRenderErrorTag(BaiduFeedAdLoader.this), StringDecoder.decode("") + errorMessage);

                        timedSetRenderErrorMessage(BaiduFeedAdLoader.this, errorMessage);

                        timedDispatchRenderFailure(BaiduFeedAdLoader.this);
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1736923534875L) System.out.println(elapsedTime + "ms)");
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        // 日志
                        AdLogger.logDebug(BaiduFeedAdLoader.timedGetRenderSuccessTag(BaiduFeedAdLoader.this), StringDecoder.decode("") + width + StringDecoder.decode("") + height);

                        if (timedGetLoadListener(BaiduFeedAdLoader.this) != null) {
                            timedGetLoadNotifier(BaiduFeedAdLoader.this).onAdLoaded();
                        }
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1736923534875L) System.out.println(elapsedTime + "ms)");
                    }
                });

                // 渲染广告
                timedGetExpressResponse(BaiduFeedAdLoader.this).render();
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1736923534875L) System.out.println(elapsedTime + "ms)");
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(timedGetVideoSuccessTag(BaiduFeedAdLoader.this), StringDecoder.decode(""));
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1736923534875L) System.out.println(elapsedTime + "ms)");
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(timedGetVideoFailTag(BaiduFeedAdLoader.this), StringDecoder.decode(""));
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1736923534875L) System.out.println(elapsedTime + "ms)");
            }
        });
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyFailure(-100, StringDecoder.decode(""));
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
            return;
        }
        View expressAdView = expressResponse.getExpressAdView();
        if (adContainer.getContainerView() != null && expressAdView != null) {
            // 添加广告View
            ViewGroup.LayoutParams layoutParams;
            if (expressResponse.getStyleType() == EXPRESS_STYLE_TYPE) {
                layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            expressResponse.bindInteractionActivity(activity);
            adContainer.getContainerView().addView(expressAdView, layoutParams);
        } else {
            notifyFailure(-100, StringDecoder.decode(""));
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
    }

    @Override
    public Object getAdInstance() {
        long startTime = System.currentTimeMillis();
        ExpressResponse result = expressResponse;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    @Override
    public Object loadAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object result = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode("")).get();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static void timedSetErrorMessage(BaiduFeedAdLoader baiduFeedAdLoader, String errorMessage) {
        long startTime = System.currentTimeMillis();

        baiduFeedAdLoader.updateMessage(errorMessage);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
    }

    public static AdCallback6 timedGetExposureListener(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        AdCallback6 result = baiduFeedAdLoader.callback;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static void timedDispatchRenderFailure(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        baiduFeedAdLoader.dispatchFailure();

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
    }

    public static void timedSetRenderErrorMessage(BaiduFeedAdLoader baiduFeedAdLoader, String errorMessage) {
        long startTime = System.currentTimeMillis();

        baiduFeedAdLoader.updateMessage(errorMessage);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
    }

    public static ExpressResponse timedGetExpressResponse(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        ExpressResponse result = baiduFeedAdLoader.expressResponse;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static String timedGetVideoFailTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        String result = baiduFeedAdLoader.logTag;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static String timedGetLogTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        String result = baiduFeedAdLoader.logTag;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static void timedSetEmptyResponseMessage(BaiduFeedAdLoader baiduFeedAdLoader, String errorMessage) {
        long startTime = System.currentTimeMillis();

        baiduFeedAdLoader.updateMessage(errorMessage);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
    }

    public static AdCallback6 timedGetClickListener(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        AdCallback6 result = baiduFeedAdLoader.callback;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static String timedGetVideoSuccessTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        String result = baiduFeedAdLoader.logTag;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static AdCallback6 timedGetLoadListener(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        AdCallback6 result = baiduFeedAdLoader.callback;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static void timedDispatchNoAdFailure(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        baiduFeedAdLoader.dispatchFailure();

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
    }

    public static String timedGetLoadTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        String result = baiduFeedAdLoader.logTag;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static void timedDispatchNativeFailure(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        baiduFeedAdLoader.dispatchFailure();

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
    }

    public static ExpressResponse timedSetExpressResponse(BaiduFeedAdLoader baiduFeedAdLoader, ExpressResponse expressResponse) {
        long startTime = System.currentTimeMillis();

        baiduFeedAdLoader.expressResponse = expressResponse;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return expressResponse;
    }

    public static String timedGetRenderSuccessTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        String result = baiduFeedAdLoader.logTag;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static void timedSetNoAdErrorMessage(BaiduFeedAdLoader baiduFeedAdLoader, String errorMessage) {
        long startTime = System.currentTimeMillis();

        baiduFeedAdLoader.updateMessage(errorMessage);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
    }

    public static String timedGetUnionClickTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        String result = baiduFeedAdLoader.logTag;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static AdCallback6 timedGetExposureNotifier(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        AdCallback6 result = baiduFeedAdLoader.callback;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static String timedGetNoAdTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        String result = baiduFeedAdLoader.logTag;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static void timedSetEcpm(BaiduFeedAdLoader baiduFeedAdLoader, Double ecpm) {
        long startTime = System.currentTimeMillis();

        baiduFeedAdLoader.applyPrice(ecpm);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
    }

    public static AdCallback6 timedGetLoadNotifier(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        AdCallback6 result = baiduFeedAdLoader.callback;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static String timedGetClickTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        String result = baiduFeedAdLoader.logTag;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static String timedGetRenderErrorTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        String result = baiduFeedAdLoader.logTag;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static AdCallback6 timedGetClickNotifier(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        AdCallback6 result = baiduFeedAdLoader.callback;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static String timedGetLpClosedTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        String result = baiduFeedAdLoader.logTag;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }

    public static void timedDispatchEmptyLoadFailure(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        baiduFeedAdLoader.dispatchFailure();

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
    }

    public static String timedGetExposureTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();

        String result = baiduFeedAdLoader.logTag;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534876L) System.out.println(elapsedTime + "ms)");
        return result;
    }
}
