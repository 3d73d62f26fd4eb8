package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class InterstitialAdImpl2 extends GdtRewardBiddingAd {

    private UnifiedInterstitialAD interstitialAd;

    public InterstitialAdImpl2(Context context, AdConfig2 adData, PositionConfigBean.PositionConfigItem item, AdCallback6 adCallback, AdContainer adContainer, String sourceName) {
        super(context, adData, item, adCallback, adContainer, sourceName);
    }

    private void applyVideoOption() {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            // 0 保持默认设置，1 静音，其他值不静音
            if (positionConfigItem.getMuted() != 0) {
                boolean isMuted = positionConfigItem.getMuted() == 1;
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(isMuted)
                        .setDetailPageMuted(isMuted)
                        .build();
                interstitialAd.setVideoOption(videoOption);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override 
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public boolean isReady5() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
        return true;
    }

    @Override
    public void loadRewardAd() {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(priceCents);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void notifyLoadFailed(String code, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            AdLogger.logInfo(logTag, StringDecoder.decode("") + getBidInfo().price +
                    StringDecoder.decode("") + getCodeId() +
                    StringDecoder.decode("") + code +
                    StringDecoder.decode("") + i);
            interstitialAd.sendLossNotification(i, 1, code);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public JSONObject getAdJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject adJson = parseJsonObject(interstitialAd);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
        return adJson;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        if (getActivity() == null) {
            String msg = StringDecoder.decode("");
            AdLogger.logDebug(logTag, msg);
            reset();
            reportFailure(getController(), msg);
            if (AppInitializer.getAppConfig().isDebugEnabled()) {
                Toast.makeText(context, StringDecoder.decode("") + getSourceName() + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923534790L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logDebug(getPosIdForReceive(InterstitialAdImpl2.this), StringDecoder.decode(""));
                notifyBidResult(getInterstitialAd(InterstitialAdImpl2.this).getECPM(), getInterstitialAd(InterstitialAdImpl2.this).getECPMLevel());
                setExtraInfo(getInterstitialAd(InterstitialAdImpl2.this).getExtraInfo());
                setLoaded(InterstitialAdImpl2.this, true);
                if (getLoadListener(InterstitialAdImpl2.this) != null) {
                    getLoadedListener(InterstitialAdImpl2.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923534789L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923534789L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logDebug(getPosIdForError(InterstitialAdImpl2.this), StringDecoder.decode("") + adError.getErrorMsg());
                requestBid("", 0, 3);
                handleLoadFailure(InterstitialAdImpl2.this);
                reportError(InterstitialAdImpl2.this, adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923534789L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onADOpened() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923534789L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onADExposure() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logDebug(getPosIdForExposure(InterstitialAdImpl2.this), StringDecoder.decode(""));
                if (getExposureListener(InterstitialAdImpl2.this) != null) {
                    getExposureDelegate(InterstitialAdImpl2.this).onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923534789L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logDebug(getPosIdForClick(InterstitialAdImpl2.this), StringDecoder.decode(""));
                if (getClickListener(InterstitialAdImpl2.this) != null) {
                    getClickDelegate(InterstitialAdImpl2.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923534789L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onADLeftApplication() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923534789L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onADClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logDebug(null, StringDecoder.decode(""));
                if (getCloseListener(InterstitialAdImpl2.this) != null) {
                    getCloseDelegate(InterstitialAdImpl2.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923534789L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onRenderSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923534789L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onRenderFail() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923534789L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        };
        Activity activity = getActivity();
        if (TextUtils.isEmpty(growth_ownerId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, getCodeId(), interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, getCodeId(), interstitialADListener, null, growth_ownerId);
        }
        applyVideoOption(); // 应用视频选项
        interstitialAd.loadAD();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static UnifiedInterstitialAD getInterstitialAd(InterstitialAdImpl2 interstitialAdImpl2) {
        long currentTimeMillis = System.currentTimeMillis();
        UnifiedInterstitialAD interstitialAd = interstitialAdImpl2.interstitialAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
        return interstitialAd;
    }

    public static String getPosIdForReceive(InterstitialAdImpl2 interstitialAdImpl2) {
        long currentTimeMillis = System.currentTimeMillis();
        String posIdForReceive = interstitialAdImpl2.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
        return posIdForReceive;
    }

    public static AdCallback6 getLoadListener(InterstitialAdImpl2 interstitialAdImpl2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 loadListener = interstitialAdImpl2.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
        return loadListener;
    }

    public static boolean setLoaded(InterstitialAdImpl2 interstitialAdImpl2, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        interstitialAdImpl2.loaded = z;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
        return z;
    }

    public static AdCallback6 getLoadedListener(InterstitialAdImpl2 interstitialAdImpl2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 listener = interstitialAdImpl2.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    public static String getPosIdForError(InterstitialAdImpl2 interstitialAdImpl2) {
        long currentTimeMillis = System.currentTimeMillis();
        String posIdForError = interstitialAdImpl2.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
        return posIdForError;
    }

    public static void reportError(InterstitialAdImpl2 interstitialAdImpl2, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        interstitialAdImpl2.reportFailure(interstitialAdImpl2.getController(), str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static void handleLoadFailure(InterstitialAdImpl2 interstitialAdImpl2) {
        long currentTimeMillis = System.currentTimeMillis();
        interstitialAdImpl2.reset();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static String getPosIdForExposure(InterstitialAdImpl2 interstitialAdImpl2) {
        long currentTimeMillis = System.currentTimeMillis();
        String posIdForExposure = interstitialAdImpl2.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
        return posIdForExposure;
    }

    public static AdCallback6 getExposureListener(InterstitialAdImpl2 interstitialAdImpl2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 exposureListener = interstitialAdImpl2.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
        return exposureListener;
    }

    public static AdCallback6 getExposureDelegate(InterstitialAdImpl2 interstitialAdImpl2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 exposureDelegate = interstitialAdImpl2.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
        return exposureDelegate;
    }

    public static String getPosIdForClick(InterstitialAdImpl2 interstitialAdImpl2) {
        long currentTimeMillis = System.currentTimeMillis();
        String posIdForClick = interstitialAdImpl2.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
        return posIdForClick;
    }

    public static AdCallback6 getClickDelegate(InterstitialAdImpl2 interstitialAdImpl2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 clickDelegate = interstitialAdImpl2.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
        return clickDelegate;
    }

    public static AdCallback6 getClickListener(InterstitialAdImpl2 interstitialAdImpl2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 clickListener = interstitialAdImpl2.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
        return clickListener;
    }

    public static AdCallback6 getCloseListener(InterstitialAdImpl2 interstitialAdImpl2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 closeListener = interstitialAdImpl2.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
        return closeListener;
    }

    public static AdCallback6 getCloseDelegate(InterstitialAdImpl2 interstitialAdImpl2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 closeDelegate = interstitialAdImpl2.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
        return closeDelegate;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override 
    public Object buildBiddingJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject info = getAdJson();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534790L) {
            System.out.println(elapsed + "ms)");
        }
        return info;
    }
}
