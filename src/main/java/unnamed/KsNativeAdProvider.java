package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdProvider extends KuaiShouBiddingAd {
    private KsNativeAd nativeAd;

    // Static accessors used by the anonymous load listener.
    public static void notifyEmptyResult(KsNativeAdProvider ksNativeAdProvider, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        ksNativeAdProvider.reportFailure(ksNativeAdProvider.getController(), message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528819L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
    }

    public static AdCallback6 listenerForLoaded(KsNativeAdProvider ksNativeAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 adCallback6 = ksNativeAdProvider.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528819L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
        return adCallback6;
    }

    public static void markFailedOnError(KsNativeAdProvider ksNativeAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        ksNativeAdProvider.resetState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528818L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
    }

    public static void markFailedOnEmpty(KsNativeAdProvider ksNativeAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        ksNativeAdProvider.resetState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528818L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
    }

    public static void notifyError(KsNativeAdProvider ksNativeAdProvider, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        ksNativeAdProvider.reportFailure(ksNativeAdProvider.getController(), message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528818L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
    }

    public static AdContent setAdContent(KsNativeAdProvider ksNativeAdProvider, AdContent adContent) {
        long currentTimeMillis = System.currentTimeMillis();
        ksNativeAdProvider.adContent = adContent;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528819L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
        return adContent;
    }

    public static KsNativeAd setNativeAd(KsNativeAdProvider ksNativeAdProvider, KsNativeAd ksNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        ksNativeAdProvider.nativeAd = ksNativeAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528819L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
        return ksNativeAd;
    }

    public static String getLogTag(KsNativeAdProvider ksNativeAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = ksNativeAdProvider.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528818L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
        return logTag;
    }

    public static AdCallback6 listenerForCheck(KsNativeAdProvider ksNativeAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 adCallback6 = ksNativeAdProvider.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528819L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
        return adCallback6;
    }

    public static KsNativeAd getNativeAd(KsNativeAdProvider ksNativeAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        KsNativeAd ksNativeAd = ksNativeAdProvider.nativeAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528819L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
        return ksNativeAd;
    }

    public static AdCallback6 listenerForContent(KsNativeAdProvider ksNativeAdProvider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 adCallback6 = ksNativeAdProvider.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528819L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
        return adCallback6;
    }

    public KsNativeAdProvider(Context context, AdConfig2 adConfig2, PositionConfigBean.PositionConfigItem positionConfig, AdCallback6 callback, AdContainer container, String posId) {
        super(context, adConfig2, positionConfig, callback, container, posId);
    }

    private void loadNativeAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadNativeAd(buildScene().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AdLogger.logInfo(KsNativeAdProvider.getLogTag(KsNativeAdProvider.this), StringDecoder.decode(""));
                KsNativeAdProvider.markFailedOnError(KsNativeAdProvider.this);
                KsNativeAdProvider.notifyError(KsNativeAdProvider.this, code + StringDecoder.decode("") + msg);
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1736923528818L) {
                    System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
                }
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> ads) {
                long currentTimeMillis2 = System.currentTimeMillis();
                boolean isEmpty = ads == null || ads.isEmpty();
                if (!isEmpty && ads.get(0) != null) {
                    KsNativeAdProvider.setNativeAd(KsNativeAdProvider.this, ads.get(0));
                    KsNativeAdProvider ksNativeAdProvider = KsNativeAdProvider.this;
                    ksNativeAdProvider.saveExtras(KsNativeAdProvider.getNativeAd(ksNativeAdProvider).getMediaExtraInfo());
                    KsNativeAdProvider.setAdContent(KsNativeAdProvider.this, new AdResultImpl(KsNativeAdProvider.getNativeAd(KsNativeAdProvider.this), KsNativeAdProvider.listenerForContent(KsNativeAdProvider.this)));
                    if (KsNativeAdProvider.listenerForCheck(KsNativeAdProvider.this) != null) {
                        KsNativeAdProvider.listenerForLoaded(KsNativeAdProvider.this).onAdLoaded();
                    }
                } else {
                    KsNativeAdProvider.markFailedOnEmpty(KsNativeAdProvider.this);
                    KsNativeAdProvider.notifyEmptyResult(KsNativeAdProvider.this, StringDecoder.decode(""));
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1736923528818L) {
                    System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528818L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
    }

    @Override
    public boolean isBiddingAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528818L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
        return true;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenSdkReady(() -> loadNativeAd());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528818L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
    }

    @Override
    public void showAd(Activity context) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLogger.logDebug(this.logTag, StringDecoder.decode("") + this.positionId);
        markShown();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528818L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
    }

    @Override
    public Object loadConfigJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // read the SDK's private ad info field via reflection
        Field field = this.nativeAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(this.nativeAd);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528818L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
        return adInfo;
    }
}
