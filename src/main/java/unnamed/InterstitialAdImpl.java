package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class InterstitialAdImpl extends GdtRewardBiddingAd {
    private UnifiedInterstitialAD interstitialAD;

    public InterstitialAdImpl(Context context, AdConfig2 adLoadConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback6 adEventListener, AdContainer adContainer, String positionId) {
        super(context, adLoadConfig, positionConfigItem, adEventListener, adContainer, positionId);
    }

    private class InterstitialListener implements UnifiedInterstitialADListener {
        InterstitialListener() {
        }

        @Override
        public void onADReceive() {
            long startTime = System.currentTimeMillis();
            AdLogger.log(null, StringDecoder.decode(""));
            InterstitialAdImpl.this.notifyBidResult(InterstitialAdImpl.getInterstitialAD(InterstitialAdImpl.this).getECPM(), InterstitialAdImpl.getInterstitialAD(InterstitialAdImpl.this).getECPMLevel());
            InterstitialAdImpl.this.applyExtras(InterstitialAdImpl.getInterstitialAD(InterstitialAdImpl.this).getExtraInfo());
            InterstitialAdImpl.setLoaded(InterstitialAdImpl.this, true);
            if (InterstitialAdImpl.getListenerForLoadCheck(InterstitialAdImpl.this) != null) {
                InterstitialAdImpl.getListenerForLoaded(InterstitialAdImpl.this).onAdLoaded();
            }
            InterstitialAdImpl.getInterstitialAD(InterstitialAdImpl.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoInit() {
                    long startTime2 = System.currentTimeMillis();
                    AdLogger.log(null, StringDecoder.decode(""));
                    long elapsedTime = System.currentTimeMillis() - startTime2;
                    if (elapsedTime > 1736923534782L) {
                        System.out.println(elapsedTime + "ms)");
                    }
                }

                @Override
                public void onVideoLoading() {
                    long startTime2 = System.currentTimeMillis();
                    AdLogger.log(null, StringDecoder.decode(""));
                    long elapsedTime = System.currentTimeMillis() - startTime2;
                    if (elapsedTime > 1736923534782L) {
                        System.out.println(elapsedTime + "ms)");
                    }
                }

                @Override
                public void onVideoReady(long time) {
                    long startTime2 = System.currentTimeMillis();
                    AdLogger.log(null, StringDecoder.decode("") + time);
                    long elapsedTime = System.currentTimeMillis() - startTime2;
                    if (elapsedTime > 1736923534782L) {
                        System.out.println(elapsedTime + "ms)");
                    }
                }

                @Override
                public void onVideoStart() {
                    long startTime2 = System.currentTimeMillis();
                    AdLogger.log(null, StringDecoder.decode(""));
                    long elapsedTime = System.currentTimeMillis() - startTime2;
                    if (elapsedTime > 1736923534782L) {
                        System.out.println(elapsedTime + "ms)");
                    }
                }

                @Override
                public void onVideoPause() {
                    long startTime2 = System.currentTimeMillis();
                    AdLogger.log(null, StringDecoder.decode(""));
                    long elapsedTime = System.currentTimeMillis() - startTime2;
                    if (elapsedTime > 1736923534782L) {
                        System.out.println(elapsedTime + "ms)");
                    }
                }

                @Override
                public void onVideoComplete() {
                    long startTime2 = System.currentTimeMillis();
                    AdLogger.log(null, StringDecoder.decode(""));
                    if (InterstitialAdImpl.getListenerForVideo(InterstitialAdImpl.this) != null) {
                        InterstitialAdImpl.getListenerForVideoComplete(InterstitialAdImpl.this).onVideoComplete();
                    }
                    long elapsedTime = System.currentTimeMillis() - startTime2;
                    if (elapsedTime > 1736923534782L) {
                        System.out.println(elapsedTime + "ms)");
                    }
                }

                @Override
                public void onVideoError(AdError error) {
                    long startTime2 = System.currentTimeMillis();
                    AdLogger.log(null, StringDecoder.decode("") + (error != null ? StringDecoder.decode("") + error.getErrorMsg() + StringDecoder.decode("") + error.getErrorCode() : ""));
                    long elapsedTime = System.currentTimeMillis() - startTime2;
                    if (elapsedTime > 1736923534782L) {
                        System.out.println(elapsedTime + "ms)");
                    }
                }

                @Override
                public void onVideoPageOpen() {
                    long startTime2 = System.currentTimeMillis();
                    AdLogger.log(null, StringDecoder.decode(""));
                    long elapsedTime = System.currentTimeMillis() - startTime2;
                    if (elapsedTime > 1736923534782L) {
                        System.out.println(elapsedTime + "ms)");
                    }
                }

                @Override
                public void onVideoPageClose() {
                    long startTime2 = System.currentTimeMillis();
                    AdLogger.log(null, StringDecoder.decode(""));
                    long elapsedTime = System.currentTimeMillis() - startTime2;
                    if (elapsedTime > 1736923534782L) {
                        System.out.println(elapsedTime + "ms)");
                    }
                }
            });
            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            if (elapsedTime > 1736923534782L) {
                System.out.println(elapsedTime + "ms)");
            }
        }

        @Override
        public void onNoAD(AdError error) {
            long startTime = System.currentTimeMillis();
            InterstitialAdImpl.this.requestBid("", 0, 3);
            AdLogger.log(null, StringDecoder.decode("") + error.getErrorMsg());
            InterstitialAdImpl.markFailed(InterstitialAdImpl.this);
            InterstitialAdImpl.notifyFailure(InterstitialAdImpl.this, error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1736923534782L) {
                System.out.println(elapsedTime + "ms)");
            }
        }

        @Override
        public void onADClicked() {
            long startTime = System.currentTimeMillis();
            AdLogger.log(null, StringDecoder.decode(""));
            if (InterstitialAdImpl.getListenerForClickCheck(InterstitialAdImpl.this) != null) {
                InterstitialAdImpl.getListenerForClick(InterstitialAdImpl.this).onAdClicked();
            }
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1736923534782L) {
                System.out.println(elapsedTime + "ms)");
            }
        }

        @Override
        public void onADClosed() {
            long startTime = System.currentTimeMillis();
            AdLogger.log(null, StringDecoder.decode(""));
            if (InterstitialAdImpl.getListenerForCloseCheck(InterstitialAdImpl.this) != null) {
                InterstitialAdImpl.getListenerForCloseSetup(InterstitialAdImpl.this).handleClose();
                InterstitialAdImpl.getListenerForClosed(InterstitialAdImpl.this).onAdClosed();
            }
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1736923534782L) {
                System.out.println(elapsedTime + "ms)");
            }
        }

        @Override
        public void onADLeftApplication() {
            long startTime = System.currentTimeMillis();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1736923534782L) {
                System.out.println(elapsedTime + "ms)");
            }
        }

        @Override
        public void onADOpened() {
            long startTime = System.currentTimeMillis();
            AdLogger.log(null, StringDecoder.decode(""));
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1736923534782L) {
                System.out.println(elapsedTime + "ms)");
            }
        }

        @Override
        public void onADExposure() {
            long startTime = System.currentTimeMillis();
            AdLogger.log(null, StringDecoder.decode(""));
            if (InterstitialAdImpl.getListenerForExposure(InterstitialAdImpl.this) != null) {
                InterstitialAdImpl.getListenerForExposureCall(InterstitialAdImpl.this).onExposure();
            }
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1736923534782L) {
                System.out.println(elapsedTime + "ms)");
            }
        }

        @Override
        public void onRenderSuccess() {
            long startTime = System.currentTimeMillis();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1736923534782L) {
                System.out.println(elapsedTime + "ms)");
            }
        }

        @Override
        public void onRenderFail() {
            long startTime = System.currentTimeMillis();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1736923534782L) {
                System.out.println(elapsedTime + "ms)");
            }
        }

        @Override
        public void onVideoCached() {
            long startTime = System.currentTimeMillis();
            AdLogger.log(null, StringDecoder.decode(""));
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1736923534782L) {
                System.out.println(elapsedTime + "ms)");
            }
        }
    }

    public static AdCallback6 getListenerForClickCheck(InterstitialAdImpl interstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adCallback = interstitialAdImpl.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return adCallback;
    }

    public static AdCallback6 getListenerForClick(InterstitialAdImpl interstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adCallback = interstitialAdImpl.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return adCallback;
    }

    public static AdCallback6 getListenerForCloseCheck(InterstitialAdImpl interstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adCallback = interstitialAdImpl.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return adCallback;
    }

    public static AdCallback6 getListenerForCloseSetup(InterstitialAdImpl interstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adCallback = interstitialAdImpl.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return adCallback;
    }

    public static AdCallback6 getListenerForClosed(InterstitialAdImpl interstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adCallback = interstitialAdImpl.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return adCallback;
    }

    public static AdCallback6 getListenerForExposure(InterstitialAdImpl interstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adCallback = interstitialAdImpl.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return adCallback;
    }

    public static AdCallback6 getListenerForExposureCall(InterstitialAdImpl interstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adCallback = interstitialAdImpl.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return adCallback;
    }

    public static UnifiedInterstitialAD getInterstitialAD(InterstitialAdImpl interstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = interstitialAdImpl.interstitialAD;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return unifiedInterstitialAD;
    }

    public static AdCallback6 getListenerForLoadCheck(InterstitialAdImpl interstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adCallback = interstitialAdImpl.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return adCallback;
    }

    public static AdCallback6 getListenerForLoaded(InterstitialAdImpl interstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adCallback = interstitialAdImpl.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return adCallback;
    }

    public static AdCallback6 getListenerForVideo(InterstitialAdImpl interstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adCallback = interstitialAdImpl.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return adCallback;
    }

    public static AdCallback6 getListenerForVideoComplete(InterstitialAdImpl interstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adCallback = interstitialAdImpl.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return adCallback;
    }

    public static boolean setLoaded(InterstitialAdImpl interstitialAdImpl, boolean loaded) {
        long startTime = System.currentTimeMillis();
        interstitialAdImpl.loaded = loaded;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return loaded;
    }

    public static void notifyFailure(InterstitialAdImpl interstitialAdImpl, String message) {
        long startTime = System.currentTimeMillis();
        interstitialAdImpl.reportFailure(interstitialAdImpl.getController(), message);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
    }

    public static void markFailed(InterstitialAdImpl interstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        interstitialAdImpl.reset();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAD;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
    }

    public boolean supportsCache() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return true;
    }

    public boolean isAdReady() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return adSourceType;
    }

    @Override
    public void notifyLoadFailed(String str, int i) {
        long startTime = System.currentTimeMillis();
        if (this.interstitialAD != null) {
            AdLogger.logError(logTag, StringDecoder.decode("") + getPositionId() + StringDecoder.decode("") + getCodeId() + StringDecoder.decode("") + str + StringDecoder.decode("") + i);
            this.interstitialAD.sendLossNotification(i, 1, str);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
    }

    @Override
    public void loadRewardAd() {
        long startTime = System.currentTimeMillis();
        LiteAbstractAD liteAbstractAD = this.interstitialAD;
        if (liteAbstractAD != null) {
            liteAbstractAD.sendWinNotification(this.priceCents);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        if (getActivity() == null) {
            String errorMessage = StringDecoder.decode("");
            AdLogger.log(logTag, errorMessage);
            reset();
            reportFailure(getController(), errorMessage);
            if (AppInitializer.getAppConfig().isDebugEnabled()) {
                Toast.makeText(context, StringDecoder.decode("") + getSourceName() + " " + errorMessage, Toast.LENGTH_SHORT).show();
            }
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1736923534783L) {
                System.out.println(elapsedTime + "ms)");
                return;
            }
            return;
        }
        UnifiedInterstitialADListener interstitialADListener = new InterstitialListener();
        Activity currentActivity = getActivity();
        if (TextUtils.isEmpty(growth_ownerId)) {
            this.interstitialAD = new UnifiedInterstitialAD(currentActivity, getCodeId(), interstitialADListener);
        } else {
            this.interstitialAD = new UnifiedInterstitialAD(currentActivity, getCodeId(), interstitialADListener, null, growth_ownerId);
        }
        applyVideoOption();
        this.interstitialAD.loadFullScreenAD();
        long elapsedTime2 = System.currentTimeMillis() - startTime;
        if (elapsedTime2 > 1736923534783L) {
            System.out.println(elapsedTime2 + "ms)");
        }
    }

    // muteMode 0 keeps the SDK's default video options; 1 mutes, any other value plays with sound
    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
        if (this.interstitialAD != null && positionConfigItem.getMuted() != 0) {
            boolean autoPlayMuted = positionConfigItem.getMuted() == 1;
            this.interstitialAD.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(autoPlayMuted).setDetailPageMuted(autoPlayMuted).build());
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAD;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.showFullScreenAD(activity);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
    }

    @Override
    public Object buildBiddingJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject jSONObject = getAdInfoJson();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return jSONObject;
    }

    public JSONObject getAdInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject parseJsonObject = parseJsonObject(this.interstitialAD);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534783L) {
            System.out.println(elapsedTime + "ms)");
        }
        return parseJsonObject;
    }
}
