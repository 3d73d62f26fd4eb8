package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * The Pangle (CSJ) platform: starts TTAdSdk and loads its splash ads.
 */
public class CsjSourceAdapter extends AdConfig2 {

    public static final int SPLASH_TIMEOUT_MILLIS = 3500;

    @Override
    public String getSdkTag() {
        return StringDecoder.decode("d2Zy");
    }

    @Override
    public String getPlatformName() {
        return StringDecoder.decode("BxsKGwIWAQ==");
    }

    @Override
    protected void initSdk(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(getAppId()).build());
    }

    @Override
    protected AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, AdOptions adOptions, SimpleAdListener adListener) {
        if (AdSourceType.of(item.getAdPositionType()) == AdSourceType.SPLASH) {
            return new SplashLoader(context, item, adOptions, adListener);
        }
        return null;
    }

    /**
     * A CSJ splash ad, shown in the options' container.
     */
    public static class SplashLoader extends AdLoader {

        private CSJSplashAd splashAd;

        public SplashLoader(Context context, PositionConfigBean.PositionConfigItem item, AdOptions adOptions, SimpleAdListener adListener) {
            super(context, item, adOptions, adListener);
        }

        @Override
        public void loadAd() {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(getCodeId())
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                @Override
                public void onSplashLoadSuccess(CSJSplashAd ad) {
                }

                @Override
                public void onSplashLoadFail(CSJAdError error) {
                    notifyLoadFailed(error.getCode(), error.getMsg());
                }

                @Override
                public void onSplashRenderSuccess(CSJSplashAd ad) {
                    splashAd = ad;
                    ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd shownAd) {
                            notifyShown();
                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd clickedAd) {
                            notifyClicked();
                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd closedAd, int closeType) {
                            if (closeType == CSJSplashAd.CLOSE_TYPE_COUNT_DOWN_OVER) {
                                notifyVideoFinished();
                            } else {
                                notifySkipped();
                            }
                            notifyClosed();
                        }
                    });
                    notifyLoaded();
                }

                @Override
                public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                    notifyLoadFailed(error.getCode(), error.getMsg());
                }
            }, SPLASH_TIMEOUT_MILLIS);
        }

        @Override
        protected void doShow(Activity activity) {
            ViewGroup container = adOptions == null ? null : adOptions.getContainer();
            if (container == null) {
                notifyShowFailed(-1, "no container");
                return;
            }
            splashAd.showSplashView(container);
        }
    }
}
