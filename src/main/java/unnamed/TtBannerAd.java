package unnamed;

import com.blankj.utilcode.util.SizeUtils;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class TtBannerAd extends AdAdapter  {

    private TTNativeExpressAd expressAd;
    private boolean closeRequested;
    private boolean refreshRequested;

    public int height = 0;

    // Guards against the SDK delivering the load callback more than once
    private final AtomicInteger loadCount = new AtomicInteger(0);

    // Guards against the SDK reporting the show event more than once
    private final AtomicInteger showCount = new AtomicInteger(0);

    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public TtBannerAd(Context context,
                      AdConfig2 adConfig,
                      PositionConfigBean.PositionConfigItem adData,
                      AdCallback6 callback,
                      AdContainer adContainer,
                      String desc) {
        super(context, adConfig, adData, callback, adContainer, desc);
    }


    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return biddingToken;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot3();
        createAdNative2().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                AdLogger.i(getLogTag3(TtBannerAd.this), StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                reportError(TtBannerAd.this, code + StringDecoder.decode("") + msg);
                callRecycle(TtBannerAd.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923531373L) {
                    System.out.println(elapsed + "ms)");
                }
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long startTime = System.currentTimeMillis();
                if (ads == null || ads.size() == 0) {
                    reportError(TtBannerAd.this, "ad list is empty");
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1736923531373L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return;
                }

                int count = getLoadCounter(TtBannerAd.this).incrementAndGet();

                AdLogger.i(getLogTag6(TtBannerAd.this), StringDecoder.decode("") + count);

                if (count > 1) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1736923531373L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return;
                }
                setExpressAd(TtBannerAd.this, ads.get(0));

                applyExtraMap(getExpressAd(TtBannerAd.this).getMediaExtraInfo());

                if (AppInitializer.getAppConfig() != null
                        && AppInitializer.getAppConfig().getSlideInterval() > 0) {
                    int slideTime = AppInitializer.getAppConfig().getSlideInterval();
                    AdLogger.i(getLogTag10(TtBannerAd.this), StringDecoder.decode("") + slideTime);
                    if (slideTime > 0) {
                        getExpressAd(TtBannerAd.this).setSlideIntervalTime(slideTime * 1000);
                    }
                }
                getExpressAd(TtBannerAd.this).setDownloadListener(new AdDownloadListener(TtBannerAd.this));
                setInteractionListener(TtBannerAd.this, new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        if (getClickCallback(TtBannerAd.this) != null) {
                            getLoadCallback(TtBannerAd.this).onAdClicked();
                        }
                        AdLogger.i(getLogTag8(TtBannerAd.this), StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923531372L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }
                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        int count = getShowCounter(TtBannerAd.this).incrementAndGet();
                        AdLogger.i(getLogTag5(TtBannerAd.this), StringDecoder.decode("") + count);
                        if (count > 1) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1736923531372L) {
                                System.out.println(elapsed + "ms)");
                            }
                            return;
                        }
                        setCloseRequested(TtBannerAd.this, false);
                        setRefreshRequested(TtBannerAd.this, false);
                        if (getCallback(TtBannerAd.this) != null) {
                            getDislikeCallback(TtBannerAd.this).onAdShow();
                        }
                        AdLogger.i(getLogTag2(TtBannerAd.this), StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923531372L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        reportError(TtBannerAd.this, code + " " + msg);
                        callResetState(TtBannerAd.this);
                        AdLogger.w(getLogTag4(TtBannerAd.this), StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923531372L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        if (getRenderCallback(TtBannerAd.this) != null) {
                            getLoadedCallback(TtBannerAd.this).onAdLoaded();
                        }
                        AdLogger.i(getLogTag(TtBannerAd.this), StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923531372L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }
                });
                getExpressAd(TtBannerAd.this).setExpressInteractionListener(getInteractionListener(TtBannerAd.this));
                getExpressAd(TtBannerAd.this).render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923531373L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public JSONObject getExpressJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject json = toJsonObject(expressAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return json;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (adContainer == null || adContainer.getContainerView() == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923531374L) {
                    System.out.println(elapsed + "ms)");
                }
                return;
            }
            expressAd.setDownloadListener(new AdDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    long startTime = System.currentTimeMillis();
                    AdLogger.i(getLogTag11(TtBannerAd.this), StringDecoder.decode(""));
                    if (getExpressAd(TtBannerAd.this) != null) {
                        DisplayUtils.removeFromParent(getExpressAd(TtBannerAd.this).getExpressAdView());
                    }
                    if (getCloseCallbackRef(TtBannerAd.this) != null) {
                        getCloseCallback(TtBannerAd.this).onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1736923531373L) {
                        System.out.println(elapsed + "ms)");
                    }
                }
                @Override
                public void onCancel() {
                    long startTime = System.currentTimeMillis();
                    AdLogger.i(getLogTag9(TtBannerAd.this), StringDecoder.decode(""));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1736923531373L) {
                        System.out.println(elapsed + "ms)");
                    }
                }
                @Override
                public void onShow() {
                    long startTime = System.currentTimeMillis();
                    AdLogger.i(getLogTag7(TtBannerAd.this), StringDecoder.decode(""));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1736923531373L) {
                        System.out.println(elapsed + "ms)");
                    }
                }
            });
            adContainer.getContainerView().addView(expressAd.getExpressAdView());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        AdLogger.i(logTag, StringDecoder.decode(""));
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public Object buildBiddingJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject json = getExpressJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return json;
    }

    private AdSlot buildAdSlot3() {
        long startTime = System.currentTimeMillis();
        int expectWidth = 320;
        if (adContainer != null && adContainer.getContainerView() != null) {
            ViewGroup containerView = adContainer.getContainerView();
            int containerWidth = containerView.getWidth();
            int vLayoutEndMargin = containerView.getPaddingStart();
            int vLayoutStartMargin = containerView.getPaddingEnd();
            containerWidth = containerWidth - vLayoutEndMargin - vLayoutStartMargin;
            if (containerWidth > 0) {
                expectWidth = SizeUtils.px2dp(containerWidth);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expectWidth, height)
                .setImageAcceptedSize(640, 320);

        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        configureBuilder(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return adSlot;
    }

    public static TTNativeExpressAd getExpressAd(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        TTNativeExpressAd ad = instance.expressAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return ad;
    }

    public static String getLogTag(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static AdCallback6 getCallback(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        AdCallback6 result = instance.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static String getLogTag2(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static String getLogTag3(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static String getLogTag4(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static String getLogTag5(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static String getLogTag6(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static AdCallback6 getCloseCallback(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        AdCallback6 result = instance.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static String getLogTag7(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static void reportError(TtBannerAd instance, String code) {
        long startTime = System.currentTimeMillis();
        instance.reportFailure(instance.getController(), code);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static AdCallback6 getRenderCallback(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        AdCallback6 result = instance.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static void callResetState(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        instance.resetState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static AdCallback6 getClickCallback(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        AdCallback6 result = instance.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static String getLogTag8(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static TTNativeExpressAd.ExpressAdInteractionListener getInteractionListener(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        TTNativeExpressAd.ExpressAdInteractionListener listener = instance.interactionListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    public static AtomicInteger getShowCounter(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        AtomicInteger counter = instance.showCount;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return counter;
    }

    public static AdCallback6 getCloseCallbackRef(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        AdCallback6 result = instance.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static TTNativeExpressAd.ExpressAdInteractionListener setInteractionListener(TtBannerAd instance, TTNativeExpressAd.ExpressAdInteractionListener value) {
        long startTime = System.currentTimeMillis();
        instance.interactionListener = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return value;
    }

    public static AdCallback6 getLoadCallback(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        AdCallback6 result = instance.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static void callRecycle(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        instance.resetState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static boolean setCloseRequested(TtBannerAd instance, boolean value) {
        long startTime = System.currentTimeMillis();
        instance.closeRequested = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return value;
    }

    public static AdCallback6 getLoadedCallback(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        AdCallback6 result = instance.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static String getLogTag9(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static AdCallback6 getDislikeCallback(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        AdCallback6 result = instance.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static String getLogTag10(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static boolean setRefreshRequested(TtBannerAd instance, boolean value) {
        long startTime = System.currentTimeMillis();
        instance.refreshRequested = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return value;
    }

    public static TTNativeExpressAd setExpressAd(TtBannerAd instance, TTNativeExpressAd value) {
        long startTime = System.currentTimeMillis();
        instance.expressAd = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return value;
    }

    public static String getLogTag11(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        String tag = instance.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static AtomicInteger getLoadCounter(TtBannerAd instance) {
        long startTime = System.currentTimeMillis();
        AtomicInteger counter = instance.loadCount;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923531374L) {
            System.out.println(elapsed + "ms)");
        }
        return counter;
    }

}
