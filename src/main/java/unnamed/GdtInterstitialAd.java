package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class GdtInterstitialAd extends GdtRewardBiddingAd {

    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(Context context, AdConfig2 adConfig, PositionConfigBean.PositionConfigItem position, AdCallback6 adCallback, AdContainer ttBaseAd, String slotId) {
        super(context, adConfig, position, adCallback, ttBaseAd, slotId);
    }

    // accessors used by the listeners
    public static AdCallback6 getVideoCallback(GdtInterstitialAd owner) {
        long startTime = System.currentTimeMillis();
        AdCallback6 callback = owner.callback;
        // elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static AdCallback6 getExposureCallback(GdtInterstitialAd owner) {
        long startTime = System.currentTimeMillis();
        AdCallback6 callback = owner.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static AdCallback6 getCloseCallback(GdtInterstitialAd owner) {
        long startTime = System.currentTimeMillis();
        AdCallback6 callback = owner.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static AdCallback6 getClickCallback(GdtInterstitialAd owner) {
        long startTime = System.currentTimeMillis();
        AdCallback6 callback = owner.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static boolean setLoaded(GdtInterstitialAd owner, boolean loaded) {
        long startTime = System.currentTimeMillis();
        owner.loaded = loaded;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
        return loaded;
    }

    public static void dispatchError(GdtInterstitialAd owner, String message) {
        long startTime = System.currentTimeMillis();
        owner.reportFailure(owner.getController(), message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static void dispatchFailure(GdtInterstitialAd owner) {
        long startTime = System.currentTimeMillis();
        owner.reset();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static AdCallback6 getCloseHandler(GdtInterstitialAd owner) {
        long startTime = System.currentTimeMillis();
        AdCallback6 callback = owner.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static AdCallback6 getExposureListener(GdtInterstitialAd owner) {
        long startTime = System.currentTimeMillis();
        AdCallback6 callback = owner.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static AdCallback6 getCloseListener(GdtInterstitialAd owner) {
        long startTime = System.currentTimeMillis();
        AdCallback6 callback = owner.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static UnifiedInterstitialAD getInterstitialAd(GdtInterstitialAd owner) {
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD ad = owner.interstitialAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
        return ad;
    }

    public static AdCallback6 getLoadCallback(GdtInterstitialAd owner) {
        long startTime = System.currentTimeMillis();
        AdCallback6 callback = owner.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static AdCallback6 getVideoListener(GdtInterstitialAd owner) {
        long startTime = System.currentTimeMillis();
        AdCallback6 callback = owner.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static AdCallback6 getClickListener(GdtInterstitialAd owner) {
        long startTime = System.currentTimeMillis();
        AdCallback6 callback = owner.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static AdCallback6 getLoadListener(GdtInterstitialAd owner) {
        long startTime = System.currentTimeMillis();
        AdCallback6 callback = owner.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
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
                String toastText = StringDecoder.decode("");
                String s1 = toastText;
                String s2 = getSourceName();
                String separator = " ";
                String fullMsg = s1 + s2 + separator + errorMessage;
                Toast.makeText(context, fullMsg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923534780L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        // create anonymous UnifiedInterstitialADListener
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            
            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                AdLogger.log(null, StringDecoder.decode(""));
                if (getClickCallback(GdtInterstitialAd.this) != null) {
                    getClickListener(GdtInterstitialAd.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534780L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                AdLogger.log(null, StringDecoder.decode(""));
                if (getCloseCallback(GdtInterstitialAd.this) != null) {
                    getCloseHandler(GdtInterstitialAd.this).handleClose();
                    getCloseListener(GdtInterstitialAd.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534780L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                AdLogger.log(null, StringDecoder.decode(""));
                if (getExposureCallback(GdtInterstitialAd.this) != null) {
                    getExposureListener(GdtInterstitialAd.this).onExposure();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534780L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534780L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                AdLogger.log(null, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534780L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                AdLogger.log(null, StringDecoder.decode(""));
                notifyBidResult(getInterstitialAd(GdtInterstitialAd.this).getECPM(), getInterstitialAd(GdtInterstitialAd.this).getECPMLevel());
                applyExtras(getInterstitialAd(GdtInterstitialAd.this).getExtraInfo());
                setLoaded(GdtInterstitialAd.this, true);
                if (getLoadCallback(GdtInterstitialAd.this) != null) {
                    getLoadListener(GdtInterstitialAd.this).onAdLoaded();
                }
                getInterstitialAd(GdtInterstitialAd.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.log(null, StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923534779L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.log(null, StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923534779L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.log(null, StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923534779L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        StringBuilder stringBuilder = new StringBuilder();
                        String prefix = StringDecoder.decode("");
                        StringBuilder sb = stringBuilder.append(prefix);
                        String errorLine = "";
                        if (adError != null) {
                            String msgPart = StringDecoder.decode("");
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(msgPart);
                            String errorMsg = adError.getErrorMsg();
                            sb2.append(errorMsg);
                            String sepPart = StringDecoder.decode("");
                            sb2.append(sepPart);
                            int errorCode = adError.getErrorCode();
                            sb2.append(errorCode);
                            errorLine = sb2.toString();
                        }
                        String fullMessage = sb.append(errorLine).toString();
                        AdLogger.log(null, fullMessage);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923534779L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.log(null, StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923534779L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.log(null, StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923534779L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.log(null, StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923534779L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.log(null, StringDecoder.decode(""));
                        if (getVideoCallback(GdtInterstitialAd.this) != null) {
                            getVideoListener(GdtInterstitialAd.this).onComplete();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923534779L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoReady(long longValue) {
                        long startTime = System.currentTimeMillis();
                        String msg = StringDecoder.decode("") + longValue;
                        AdLogger.log(null, msg);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1736923534779L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534780L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534780L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534780L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                GdtInterstitialAd.this.requestBid("", 0, 3);
                String logMsg = StringDecoder.decode("") + adError.getErrorMsg();
                AdLogger.log(null, logMsg);
                dispatchFailure(GdtInterstitialAd.this);
                int code = adError.getErrorCode();
                String codeStr = StringDecoder.decode("");
                String errorInfo = code + codeStr + adError.getErrorMsg();
                dispatchError(GdtInterstitialAd.this, errorInfo);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534780L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                AdLogger.log(null, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534780L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        };
        // now create the interstitial ad object
        Activity activity = getActivity();
        UnifiedInterstitialAD instance;
        if (TextUtils.isEmpty(growth_ownerId)) {
            // short constructor (activity, getCodeId(), listener)
            instance = new UnifiedInterstitialAD(activity, getCodeId(), listener);
        } else {
            // long constructor (activity, getCodeId(), listener, null, growth_ownerId)
            instance = new UnifiedInterstitialAD(activity, getCodeId(), listener, null, growth_ownerId);
        }
        interstitialAd = instance;
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            this.interstitialAd.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
        return true;
    }

    @Override
    public void loadRewardAd() {
        long startTime = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            applyVideoOption();
            this.interstitialAd.sendWinNotification(this.priceCents);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void notifyLoadFailed(String str, int i) {
        long startTime = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            String logMsg = StringDecoder.decode("") + getBidInfo().price + StringDecoder.decode("") + getCodeId() + StringDecoder.decode("") + str + StringDecoder.decode("") + i;
            AdLogger.debug(logTag, logMsg);
            this.interstitialAd.sendLossNotification(i, 1, str);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            VideoOption build = new VideoOption.Builder().setAutoPlayMuted(true).setDetailPageMuted(true).build();
            this.interstitialAd.setVideoOption(build);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public boolean isBidding() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
        return true;
    }

    public JSONObject buildReportJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject object = parseJsonObject(this.interstitialAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
        return object;
    }

    @Override
    public Object buildBiddingJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject object = buildReportJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534780L) {
            System.out.println(elapsed + "ms)");
        }
        return object;
    }
}
