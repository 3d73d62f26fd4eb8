package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdAdapter extends KuaiShouBiddingAd {

    private KsInterstitialAd interstitialAd;
    private KsInterstitialAd.AdInteractionListener interactionListener;
    public String logTag = StringDecoder.decode("");

    public KsInterstitialAdAdapter(Context context, AdConfig2 adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback6 adResponse, AdContainer adContainer, String placementId) {
        super(context, adConfig, positionConfigItem, adResponse, adContainer, placementId);
    }

    @Override
    public boolean isBiddingAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
        return type;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenSdkReady(this::requestInterstitialAd);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
    }

    private void requestInterstitialAd() {
        long currentTimeMillis = System.currentTimeMillis();

        KsScene scene = buildScene().build();

        KsLoadManager manager = KsAdSDK.getLoadManager();
        manager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logError(getPlacementIdForError(KsInterstitialAdAdapter.this), logTag + StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                reportFailureOnError(KsInterstitialAdAdapter.this);
                failWithMessageOnError(KsInterstitialAdAdapter.this, code + StringDecoder.decode("") + msg);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923528827L) {
                    System.out.println(elapsed + "");
                }
            }

            //请求结果回调
            @Override
            public void onRequestResult(int adNumber) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logInfo(getPlacementIdForRequest(KsInterstitialAdAdapter.this), logTag + StringDecoder.decode("") + adNumber);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923528827L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logInfo(getPlacementIdForLoad(KsInterstitialAdAdapter.this), logTag + StringDecoder.decode("") + adList);
                if (adList == null || adList.size() == 0) {
                    reportFailureOnEmpty(KsInterstitialAdAdapter.this);
                    failWithMessageOnEmpty(KsInterstitialAdAdapter.this, StringDecoder.decode(""));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1736923528827L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                KsInterstitialAd ad = setInterstitialAd(KsInterstitialAdAdapter.this, adList.get(0));
                saveExtras(ad.getMediaExtraInfo());

                KsInterstitialAd.AdInteractionListener listener = setInteractionListener(KsInterstitialAdAdapter.this, new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logInfo(getPlacementIdForClick(KsInterstitialAdAdapter.this), logTag + StringDecoder.decode(""));
                        if (getAdResponseForClickCheck(KsInterstitialAdAdapter.this) != null) {
                            getAdResponseForClick(KsInterstitialAdAdapter.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1736923528827L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logInfo(getPlacementIdForShow(KsInterstitialAdAdapter.this), logTag + StringDecoder.decode(""));
                        if (getAdResponseForShowCheck(KsInterstitialAdAdapter.this) != null) {
                            getAdResponseForShow(KsInterstitialAdAdapter.this).onAdShow();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1736923528827L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logInfo(getPlacementIdForClose(KsInterstitialAdAdapter.this), logTag + StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1736923528827L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logInfo(getPlacementIdForDismiss(KsInterstitialAdAdapter.this), logTag + StringDecoder.decode(""));
                        if (getAdResponseForDismissCheck(KsInterstitialAdAdapter.this) != null) {
                            getAdResponseForDismiss(KsInterstitialAdAdapter.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1736923528827L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logInfo(getPlacementIdForVideoError(KsInterstitialAdAdapter.this), logTag + StringDecoder.decode("") + code + StringDecoder.decode("") + extra);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1736923528827L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logInfo(getPlacementIdForVideoEnd(KsInterstitialAdAdapter.this), logTag + StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1736923528827L) {
                            System.out.println(elapsed + "");
                        }
                    }
                    @Override
                    public void onVideoPlayStart() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logInfo(getPlacementIdForVideoStart(KsInterstitialAdAdapter.this), logTag + StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1736923528827L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logInfo(getPlacementIdForSkip(KsInterstitialAdAdapter.this), logTag + StringDecoder.decode(""));
                        if (getAdResponseForSkipCheck(KsInterstitialAdAdapter.this) != null) {
                            getAdResponseForSkip(KsInterstitialAdAdapter.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1736923528827L) {
                            System.out.println(elapsed + "");
                        }
                    }
                });
                ad.setAdInteractionListener(listener);

                if (getAdResponseForLoadCheck(KsInterstitialAdAdapter.this) != null) {
                    getAdResponseForLoad(KsInterstitialAdAdapter.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923528827L) {
                    System.out.println(elapsed + "");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
    }

    public static String getPlacementIdForLoad(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static String getPlacementIdForVideoEnd(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528829L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static String getPlacementIdForSkip(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528829L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static AdCallback6 getAdResponseForShow(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 response = adapter.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528829L) {
            System.out.println(elapsed + "");
        }
        return response;
    }

    public static String getPlacementIdForShow(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static AdCallback6 getAdResponseForSkip(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 response = adapter.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528829L) {
            System.out.println(elapsed + "");
        }
        return response;
    }

    public static AdCallback6 getAdResponseForDismiss(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 response = adapter.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528829L) {
            System.out.println(elapsed + "");
        }
        return response;
    }

    public static AdCallback6 getAdResponseForClick(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 response = adapter.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
        return response;
    }

    public static String getPlacementIdForClick(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static AdCallback6 getAdResponseForClickCheck(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 response = adapter.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
        return response;
    }

    public static KsInterstitialAd setInterstitialAd(KsInterstitialAdAdapter adapter, KsInterstitialAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.interstitialAd = ad;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
        return ad;
    }

    public static void reportFailureOnEmpty(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.resetState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
    }

    public static String getPlacementIdForClose(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528829L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static AdCallback6 getAdResponseForLoad(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 response = adapter.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528829L) {
            System.out.println(elapsed + "");
        }
        return response;
    }

    public static void reportFailureOnError(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.resetState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
    }

    public static AdCallback6 getAdResponseForSkipCheck(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 response = adapter.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528829L) {
            System.out.println(elapsed + "");
        }
        return response;
    }

    public static String getPlacementIdForError(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static String getPlacementIdForDismiss(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528829L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static AdCallback6 getAdResponseForDismissCheck(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 response = adapter.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528829L) {
            System.out.println(elapsed + "");
        }
        return response;
    }

    public static KsInterstitialAd getInterstitialAd(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        KsInterstitialAd ad = adapter.interstitialAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
        return ad;
    }

    public static AdCallback6 getAdResponseForLoadCheck(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 response = adapter.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528829L) {
            System.out.println(elapsed + "");
        }
        return response;
    }

    public static String getPlacementIdForVideoError(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528829L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static String getPlacementIdForRequest(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static KsInterstitialAd.AdInteractionListener getInteractionListener(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        KsInterstitialAd.AdInteractionListener listener = adapter.interactionListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528829L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static String getPlacementIdForVideoStart(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528829L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static AdCallback6 getAdResponseForShowCheck(KsInterstitialAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 response = adapter.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528829L) {
            System.out.println(elapsed + "");
        }
        return response;
    }

    public static void failWithMessageOnError(KsInterstitialAdAdapter adapter, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.reportFailure(adapter.getController(), message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
    }

    public static void failWithMessageOnEmpty(KsInterstitialAdAdapter adapter, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.reportFailure(adapter.getController(), message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
    }

    public static KsInterstitialAd.AdInteractionListener setInteractionListener(KsInterstitialAdAdapter adapter,
            KsInterstitialAd.AdInteractionListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.interactionListener = listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd == null || activity == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923528828L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        AdLogger.logInfo(positionId, StringDecoder.decode("") + getSourceName());
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
        interstitialAd.setAdInteractionListener(interactionListener);
        // 0 keeps the SDK default; 1 means muted
        if (positionConfigItem.getMuted() != 0) {
            config.setVideoSoundEnable(positionConfigItem.getMuted() != 1);
        }

        interstitialAd.showInterstitialAd(activity, config);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public Object loadConfigJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Field field = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(interstitialAd);

        AdInfo data = adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528828L) {
            System.out.println(elapsed + "");
        }
        return data;
    }
}
