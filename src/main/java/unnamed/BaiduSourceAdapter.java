package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * The Baidu platform: starts the Baidu SDK and loads its interstitial ads.
 */
public class BaiduSourceAdapter extends AdConfig2 {

    @Override
    public String getSdkTag() {
        return StringDecoder.decode("VlRRUUc=");
    }

    @Override
    public String getPlatformName() {
        return StringDecoder.decode("BxsJGwIWAQ==");
    }

    @Override
    protected void initSdk(Context context) {
        new BDAdConfig.Builder().setAppsid(getAppId()).build(context).init();
    }

    @Override
    protected AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, AdOptions adOptions, SimpleAdListener adListener) {
        if (AdSourceType.of(item.getAdPositionType()) == AdSourceType.INTERACTION) {
            return new InterstitialLoader(context, item, adOptions, adListener);
        }
        return null;
    }

    /**
     * A Baidu interstitial ad.
     */
    public static class InterstitialLoader extends AdLoader {

        private ExpressInterstitialAd interstitialAd;

        public InterstitialLoader(Context context, PositionConfigBean.PositionConfigItem item, AdOptions adOptions, SimpleAdListener adListener) {
            super(context, item, adOptions, adListener);
        }

        @Override
        public void loadAd() {
            interstitialAd = new ExpressInterstitialAd(context, getCodeId());
            interstitialAd.setLoadListener(new ExpressInterstitialListener() {
                @Override
                public void onADLoaded() {
                    notifyLoaded();
                }

                @Override
                public void onAdFailed(int code, String message) {
                    notifyLoadFailed(code, message);
                }

                @Override
                public void onNoAd(int code, String message) {
                    notifyLoadFailed(code, message);
                }

                @Override
                public void onAdCacheSuccess() {
                }

                @Override
                public void onAdCacheFailed() {
                }

                @Override
                public void onVideoDownloadSuccess() {
                }

                @Override
                public void onVideoDownloadFailed() {
                }

                @Override
                public void onADExposed() {
                    notifyShown();
                }

                @Override
                public void onADExposureFailed() {
                    notifyShowFailed(-1, "exposure failed");
                }

                @Override
                public void onAdClick() {
                    notifyClicked();
                }

                @Override
                public void onLpClosed() {
                }

                @Override
                public void onAdClose() {
                    notifyClosed();
                }
            });
            interstitialAd.load();
        }

        @Override
        protected void doShow(Activity activity) {
            if (interstitialAd.isReady()) {
                interstitialAd.show(activity);
            } else {
                notifyShowFailed(-1, "ad not ready");
            }
        }

        @Override
        public void destroy() {
            super.destroy();
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
        }
    }
}
