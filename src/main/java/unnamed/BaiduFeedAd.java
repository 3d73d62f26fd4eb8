package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedAd extends BiddingAdLoader {

    private BaiduNativeManager nativeManager;
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context context,
                       AdConfig2 config,
                       PositionConfigBean.PositionConfigItem configItem,
                       AdCallback6 callback,
                       AdContainer container, String slotKey) {
        super(context, config, configItem, callback, container, slotKey);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean available = super.isAvailable();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return available;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.setAppSid(getAdConfig().getAppId());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logInfo(getSlotId(BaiduFeedAd.this),
                        StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923534867L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logInfo(getSlotKey(BaiduFeedAd.this),
                        StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923534867L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logInfo(getSlotLabel(BaiduFeedAd.this),
                        StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923534867L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> dataList) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logInfo(getPositionId(BaiduFeedAd.this),
                        StringDecoder.decode(""));
                if (dataList == null || dataList.size() == 0) {
                    setEmptyListMessage(BaiduFeedAd.this,
                            StringDecoder.decode(""));
                    invokeLoadFallback(BaiduFeedAd.this);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1736923534867L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return;
                }

                setNativeResponse(BaiduFeedAd.this, dataList.get(0));

                if (BaiduFeedAd.this.isStatusFinished()) {
                    double ecpm = parsePrice(getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                    reportEcpm(BaiduFeedAd.this, ecpm);
                }

                // 判断是视频或者图片广告
                if (getNativeResponse(BaiduFeedAd.this).getStyleType() == 37) {
                    AdLogger.logInfo(getSlotTitle(BaiduFeedAd.this),
                            StringDecoder.decode(""));
                    setFeedAdHolder(BaiduFeedAd.this, new ExpressAdWrapper(getContext(BaiduFeedAd.this),
                            getNativeResponse(BaiduFeedAd.this), getAdListenerShadow(BaiduFeedAd.this)));
                    ((XAdNativeResponse) getNativeResponse(BaiduFeedAd.this)).preloadVideoMaterial();
                } else {
                    AdLogger.logInfo(getSlotDesc(BaiduFeedAd.this),
                            StringDecoder.decode(""));
                    setFeedAdHolderAlt(BaiduFeedAd.this, new ExpressAdWrapper(null, getNativeResponse(BaiduFeedAd.this),
                            getAdListenerCopy(BaiduFeedAd.this)));
                }
                if (getAdListenerOrigin(BaiduFeedAd.this) != null) {
                    getAdListener(BaiduFeedAd.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923534867L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onNativeFail(int reasonCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String error = reasonCode + StringDecoder.decode("") + message;
                AdLogger.logError(getSlotName(BaiduFeedAd.this),
                        StringDecoder.decode("") + error);
                setFailMessageAlt(BaiduFeedAd.this, error);
                notifyLoadFailed(BaiduFeedAd.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923534867L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onNoAd(int reasonCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String error = reasonCode + StringDecoder.decode("") + message;
                AdLogger.logError(getSlotCode(BaiduFeedAd.this),
                        StringDecoder.decode("") + error);
                setFailMessage(BaiduFeedAd.this, error);
                invokeLoadAd(BaiduFeedAd.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923534867L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        AdContent content = adContent;
        if (content != null) {
            if (content instanceof ExpressAdWrapper) {
                ((ExpressAdWrapper) content).setActivity(activity);
            }
            adContent.setAdCallback(new AdCallback3(callback, null) {
                @Override
                public void onAdDismissed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdDismissed();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1736923534867L) {
                        System.out.println(elapsed + "ms)");
                    }
                }
            });
        }
        // 标记已展示
        setState(2);
        markShown();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public Object getAdInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse response = nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return response;
    }

    @Override
    public Object loadAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object adObject = ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode("")).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return adObject;
    }

    public static void invokeLoadAd(BaiduFeedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.dispatchFailure();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static AdCallback6 getAdListener(BaiduFeedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 callback = ad.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static AdContent setFeedAdHolder(BaiduFeedAd ad, AdContent content) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.adContent = content;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return content;
    }

    public static AdCallback6 getAdListenerOrigin(BaiduFeedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 callback = ad.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static void reportEcpm(BaiduFeedAd ad, Double price) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.applyPrice(price);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static void setFailMessage(BaiduFeedAd ad, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.updateMessage(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static NativeResponse getNativeResponse(BaiduFeedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse response = ad.nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return response;
    }

    public static String getSlotId(BaiduFeedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = ad.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return key;
    }

    public static String getPositionId(BaiduFeedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = ad.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return key;
    }

    public static Context getContext(BaiduFeedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = ad.context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return context;
    }

    public static NativeResponse setNativeResponse(BaiduFeedAd ad, NativeResponse response) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.nativeResponse = response;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return response;
    }

    public static AdContent setFeedAdHolderAlt(BaiduFeedAd ad, AdContent content) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.adContent = content;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return content;
    }

    public static void setFailMessageAlt(BaiduFeedAd ad, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.updateMessage(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static void notifyLoadFailed(BaiduFeedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.dispatchFailure();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static String getSlotCode(BaiduFeedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = ad.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return key;
    }

    public static String getSlotName(BaiduFeedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = ad.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return key;
    }

    public static String getSlotLabel(BaiduFeedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = ad.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return key;
    }

    public static AdCallback6 getAdListenerShadow(BaiduFeedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 callback = ad.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static String getSlotDesc(BaiduFeedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = ad.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return key;
    }

    public static String getSlotTitle(BaiduFeedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = ad.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return key;
    }

    public static void setEmptyListMessage(BaiduFeedAd ad, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.updateMessage(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static String getSlotKey(BaiduFeedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = ad.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return key;
    }

    public static AdCallback6 getAdListenerCopy(BaiduFeedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 callback = ad.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static void invokeLoadFallback(BaiduFeedAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.dispatchFailure();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
    }
}
