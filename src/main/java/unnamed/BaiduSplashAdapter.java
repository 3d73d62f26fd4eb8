package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 百度开屏广告对接
 */
public class BaiduSplashAdapter extends BiddingAdLoader {

    private SplashAd splashAd;

    public BaiduSplashAdapter(Context context,
                       AdConfig2 adConfig,
                       PositionConfigBean.PositionConfigItem posConfig,
                       AdCallback6 adCallback,
                       AdContainer adContainer,
                       String adTag) {
        super(context, adConfig, posConfig, adCallback, adContainer, adTag);
    }

    // Static accessors used by the splash interaction listener.
    public static String getAdTag(BaiduSplashAdapter adapter) {
        return adapter.logTag;
    }

    public static AdCallback6 getDismissCheckListener(BaiduSplashAdapter adapter) {
        return adapter.callback;
    }

    public static String getDismissTag(BaiduSplashAdapter adapter) {
        return adapter.logTag;
    }

    public static String getLpClosedTag(BaiduSplashAdapter adapter) {
        return adapter.logTag;
    }

    public static AdCallback6 getLoadedCheckListener(BaiduSplashAdapter adapter) {
        return adapter.callback;
    }

    public static String getExposedTag(BaiduSplashAdapter adapter) {
        return adapter.logTag;
    }

    public static void setErrorMessage(BaiduSplashAdapter adapter, String message) {
        adapter.updateMessage(message);
    }

    public static void setEcpm(BaiduSplashAdapter adapter, Double ecpm) {
        adapter.applyPrice(ecpm);
    }

    public static String getClickTag(BaiduSplashAdapter adapter) {
        return adapter.logTag;
    }

    public static SplashAd getSplashAd(BaiduSplashAdapter adapter) {
        return adapter.splashAd;
    }

    public static String getFailedTag(BaiduSplashAdapter adapter) {
        return adapter.logTag;
    }

    public static AdCallback6 getSkipCheckListener(BaiduSplashAdapter adapter) {
        return adapter.callback;
    }

    public static String getPresentTag(BaiduSplashAdapter adapter) {
        return adapter.logTag;
    }

    public static AdCallback6 getCloseListener(BaiduSplashAdapter adapter) {
        return adapter.callback;
    }

    public static String getCacheSuccessTag(BaiduSplashAdapter adapter) {
        return adapter.logTag;
    }

    public static AdCallback6 getClickListener(BaiduSplashAdapter adapter) {
        return adapter.callback;
    }

    public static AdCallback6 getPresentCheckListener(BaiduSplashAdapter adapter) {
        return adapter.callback;
    }

    public static AdCallback6 getSkipListener(BaiduSplashAdapter adapter) {
        return adapter.callback;
    }

    public static AdCallback6 getClickCheckListener(BaiduSplashAdapter adapter) {
        return adapter.callback;
    }

    public static AdCallback6 getSkipTargetListener(BaiduSplashAdapter adapter) {
        return adapter.callback;
    }

    public static AdCallback6 getLoadedListener(BaiduSplashAdapter adapter) {
        return adapter.callback;
    }

    public static void clearSplashAd(BaiduSplashAdapter adapter) {
        adapter.dispatchFailure();
    }

    @Override
    public void loadAd() {
        RequestParameters.Builder builder = buildRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(), new SplashInteractionListener() {
            @Override
            public void onAdDismissed() {
                AdLogger.info(getDismissTag(BaiduSplashAdapter.this), StringDecoder.decode(""));
                if (getDismissCheckListener(BaiduSplashAdapter.this) != null) {
                    getCloseListener(BaiduSplashAdapter.this).onAdClosed();
                }
            }

            @Override
            public void onAdPresent() {
                AdLogger.info(getPresentTag(BaiduSplashAdapter.this), StringDecoder.decode(""));
                if (getPresentCheckListener(BaiduSplashAdapter.this) != null) {
                    getSkipTargetListener(BaiduSplashAdapter.this).onAdShow();
                }
            }

            @Override
            public void onAdFailed(String s) {
                AdLogger.error(getFailedTag(BaiduSplashAdapter.this), StringDecoder.decode("") + s);
                setErrorMessage(BaiduSplashAdapter.this, s);
                clearSplashAd(BaiduSplashAdapter.this);
            }

            @Override
            public void onAdClick() {
                AdLogger.info(getClickTag(BaiduSplashAdapter.this), StringDecoder.decode(""));
                if (getClickCheckListener(BaiduSplashAdapter.this) != null) {
                    getClickListener(BaiduSplashAdapter.this).onAdClicked();
                }
            }

            @Override
            public void onAdExposed() {
                AdLogger.info(getExposedTag(BaiduSplashAdapter.this), StringDecoder.decode(""));
            }

            @Override
            public void onLpClosed() {
                AdLogger.info(getLpClosedTag(BaiduSplashAdapter.this), StringDecoder.decode(""));
            }

            @Override
            public void onAdSkip() {
                AdLogger.info(getAdTag(BaiduSplashAdapter.this), StringDecoder.decode(""));
                if (getSkipCheckListener(BaiduSplashAdapter.this) != null) {
                    getSkipListener(BaiduSplashAdapter.this).onSkippedVideo();
                }
            }

            @Override
            public void onADLoaded() {
            }

            @Override
            public void onAdCacheSuccess() {
                AdLogger.info(getCacheSuccessTag(BaiduSplashAdapter.this), StringDecoder.decode(""));
                if (isStatusFinished()) {
                    double price = parsePrice(getSplashAd(BaiduSplashAdapter.this).getECPMLevel());
                    setEcpm(BaiduSplashAdapter.this, price);
                }
                if (getLoadedCheckListener(BaiduSplashAdapter.this) != null) {
                    getLoadedListener(BaiduSplashAdapter.this).onAdLoaded();
                }
            }

            @Override
            public void onAdCacheFailed() {

            }

        });
        splashAd.setAppSid(getAdConfig().getAppId());
        splashAd.load();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void showAd(Activity activity) {
        if (adContainer.getContainerView() == null) {
            String mes = StringDecoder.decode("");
            AdLogger.error(logTag, mes);
            notifyFailure(-100, mes);
            return;
        }
        splashAd.show(adContainer.getContainerView());
    }

    @Override
    public Object getAdInstance() {
        return splashAd;
    }

    @Override
    public Object loadAdObject() throws Throwable {
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }
}
