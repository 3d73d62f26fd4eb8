package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class AdLoaderBase extends BiddingAdLoader {
    private ExpressInterstitialAd interstitialAd;

    public AdLoaderBase(Context context, AdConfig2 config, PositionConfigBean.PositionConfigItem item,
                        AdCallback6 callback, AdContainer container, String agentId) {
        super(context, config, item, callback, container, agentId);
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        interstitialAd = new ExpressInterstitialAd(context, positionId);
        interstitialAd.setAppSid(getAdConfig().getAppId());
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdFailed(int code, String message) {
                long startTime = System.currentTimeMillis();
                AdLogger.log(getFailSlotId(AdLoaderBase.this), StringDecoder.decode(""));
                notifyAdFailed(AdLoaderBase.this, code, message);

                releaseAfterFailure(AdLoaderBase.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534864L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                long startTime = System.currentTimeMillis();
                AdLogger.log(getNoAdSlotId(AdLoaderBase.this), StringDecoder.decode(""));
                notifyNoAd(AdLoaderBase.this, code, message);

                releaseAfterNoAd(AdLoaderBase.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534864L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADLoaded() {
                long startTime = System.currentTimeMillis();
                AdLogger.log(getLoadedSlotId(AdLoaderBase.this), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534864L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long startTime = System.currentTimeMillis();
                AdLogger.log(getCacheSlotId(AdLoaderBase.this), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534864L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onAdCacheFailed() {
                long startTime = System.currentTimeMillis();
                AdLogger.log(getCacheFailSlotId(AdLoaderBase.this), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534864L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                if (isStatusFinished()) {
                    double eCPM = parsePrice(getInterstitialAd(AdLoaderBase.this).getECPMLevel());
                    reportEcpm(AdLoaderBase.this, eCPM);
                }

                if (getLoadListenerRef(AdLoaderBase.this) != null) {
                    AdLogger.log(getVideoSuccessSlotId(AdLoaderBase.this), StringDecoder.decode(""));
                    getLoadListener(AdLoaderBase.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534865L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AdLogger.log(getVideoFailSlotId(AdLoaderBase.this), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534865L) {
                    System.out.println(elapsed + "");
                }
            }

            /**
             * 广告曝光回调
             */
            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                AdLogger.log(getExposureSlotId(AdLoaderBase.this), StringDecoder.decode(""));
                if (getExposeListenerRef(AdLoaderBase.this) != null) {
                    getExposeListener(AdLoaderBase.this).onAdShow();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534864L) {
                    System.out.println(elapsed + "");
                }
            }

            /**
             * 广告曝光失败回调
             */
            @Override
            public void onADExposureFailed() {
                long startTime = System.currentTimeMillis();
                notifyFailure(-100, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534864L) {
                    System.out.println(elapsed + "");
                }
            }

            /**
             * 广告点击回调
             */
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AdLogger.log(getClickSlotId(AdLoaderBase.this), StringDecoder.decode(""));
                if (getClickListenerRef(AdLoaderBase.this) != null) {
                    getClickListener(AdLoaderBase.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534864L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AdLogger.log(getLpClosedSlotId(AdLoaderBase.this), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534865L) {
                    System.out.println(elapsed + "");
                }
            }

            /**
             * 广告关闭回调
             */
            @Override
            public void onAdClose() {
                long startTime = System.currentTimeMillis();
                AdLogger.log(getCloseSlotId(AdLoaderBase.this), StringDecoder.decode(""));
                if (getCloseListenerRef(AdLoaderBase.this) != null) {
                    getCloseListener(AdLoaderBase.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923534864L) {
                    System.out.println(elapsed + "");
                }
            }

        });
        interstitialAd.setRequestParameters(buildRequestParameters().build());
        interstitialAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return type;
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        boolean available = super.isAvailable();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return available;
    }

    @Override
    public void show(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity);
        } else {
            notifyFailure(-100, StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public Object getAdInstance() {
        long startTime = System.currentTimeMillis();
        ExpressInterstitialAd ad = interstitialAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return ad;
    }

    @Override
    public Object loadAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object adObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(interstitialAd)
                .field(StringDecoder.decode("")).get())
                .field(StringDecoder.decode("")).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return adObject;
    }

    public static AdCallback6 getLoadListener(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        AdCallback6 listener = adLoaderBase.callback;
        // Elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static ExpressInterstitialAd getInterstitialAd(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        ExpressInterstitialAd ad = adLoaderBase.interstitialAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return ad;
    }

    public static AdCallback6 getExposeListener(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        AdCallback6 listener = adLoaderBase.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static AdCallback6 getClickListener(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        AdCallback6 listener = adLoaderBase.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static AdCallback6 getCloseListener(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        AdCallback6 listener = adLoaderBase.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static String getLoadedSlotId(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        String slotId = adLoaderBase.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return slotId;
    }

    public static void notifyAdFailed(AdLoaderBase adLoaderBase, int code, String message) {
        long startTime = System.currentTimeMillis();
        adLoaderBase.notifyFailure(code, message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
    }

    public static String getFailSlotId(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        String slotId = adLoaderBase.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return slotId;
    }

    public static void notifyNoAd(AdLoaderBase adLoaderBase, int code, String message) {
        long startTime = System.currentTimeMillis();
        adLoaderBase.notifyFailure(code, message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
    }

    public static String getNoAdSlotId(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        String slotId = adLoaderBase.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return slotId;
    }

    public static void reportEcpm(AdLoaderBase adLoaderBase, Double eCPM) {
        long startTime = System.currentTimeMillis();
        adLoaderBase.applyPrice(eCPM);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
    }

    public static String getCacheSlotId(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        String slotId = adLoaderBase.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return slotId;
    }

    public static String getCacheFailSlotId(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        String slotId = adLoaderBase.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return slotId;
    }

    public static String getVideoFailSlotId(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        String slotId = adLoaderBase.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return slotId;
    }

    public static AdCallback6 getExposeListenerRef(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        AdCallback6 listener = adLoaderBase.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static String getExposureSlotId(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        String slotId = adLoaderBase.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return slotId;
    }

    public static String getClickSlotId(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        String slotId = adLoaderBase.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return slotId;
    }

    public static AdCallback6 getClickListenerRef(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        AdCallback6 listener = adLoaderBase.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static String getLpClosedSlotId(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        String slotId = adLoaderBase.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return slotId;
    }

    public static String getCloseSlotId(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        String slotId = adLoaderBase.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return slotId;
    }

    public static String getVideoSuccessSlotId(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        String slotId = adLoaderBase.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return slotId;
    }

    public static AdCallback6 getCloseListenerRef(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        AdCallback6 listener = adLoaderBase.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static void releaseAfterFailure(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        adLoaderBase.release();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
    }

    public static void releaseAfterNoAd(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        adLoaderBase.release();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
    }

    public static AdCallback6 getLoadListenerRef(AdLoaderBase adLoaderBase) {
        long startTime = System.currentTimeMillis();
        AdCallback6 listener = adLoaderBase.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534865L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }
}
