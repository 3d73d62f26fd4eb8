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

    public static void invokeLoadAd(BaiduFeedAd paramBaiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        paramBaiduFeedAd.dispatchFailure();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static AdCallback6 getAdListener(BaiduFeedAd paramBaiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 callback = paramBaiduFeedAd.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static AdContent setFeedAdHolder(BaiduFeedAd paramBaiduFeedAd, AdContent paramAdContent) {
        long currentTimeMillis = System.currentTimeMillis();
        paramBaiduFeedAd.adContent = paramAdContent;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return paramAdContent;
    }

    public static AdCallback6 getAdListenerOrigin(BaiduFeedAd paramBaiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 callback = paramBaiduFeedAd.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static void reportEcpm(BaiduFeedAd paramBaiduFeedAd, Double paramDouble) {
        long currentTimeMillis = System.currentTimeMillis();
        paramBaiduFeedAd.applyPrice(paramDouble);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static void setFailMessage(BaiduFeedAd paramBaiduFeedAd, String paramString) {
        long currentTimeMillis = System.currentTimeMillis();
        paramBaiduFeedAd.updateMessage(paramString);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static NativeResponse getNativeResponse(BaiduFeedAd paramBaiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse response = paramBaiduFeedAd.nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return response;
    }

    public static String getSlotId(BaiduFeedAd paramBaiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = paramBaiduFeedAd.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return key;
    }

    public static String getPositionId(BaiduFeedAd paramBaiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = paramBaiduFeedAd.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return key;
    }

    public static Context getContext(BaiduFeedAd paramBaiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = paramBaiduFeedAd.context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return context;
    }

    public static NativeResponse setNativeResponse(BaiduFeedAd paramBaiduFeedAd, NativeResponse paramNativeResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        paramBaiduFeedAd.nativeResponse = paramNativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return paramNativeResponse;
    }

    public static AdContent setFeedAdHolderAlt(BaiduFeedAd paramBaiduFeedAd, AdContent paramAdContent) {
        long currentTimeMillis = System.currentTimeMillis();
        paramBaiduFeedAd.adContent = paramAdContent;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return paramAdContent;
    }

    public static void setFailMessageAlt(BaiduFeedAd paramBaiduFeedAd, String paramString) {
        long currentTimeMillis = System.currentTimeMillis();
        paramBaiduFeedAd.updateMessage(paramString);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static void notifyLoadFailed(BaiduFeedAd paramBaiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        paramBaiduFeedAd.dispatchFailure();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static String getSlotCode(BaiduFeedAd paramBaiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = paramBaiduFeedAd.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return key;
    }

    public static String getSlotName(BaiduFeedAd paramBaiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = paramBaiduFeedAd.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return key;
    }

    public static String getSlotLabel(BaiduFeedAd paramBaiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = paramBaiduFeedAd.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return key;
    }

    public static AdCallback6 getAdListenerShadow(BaiduFeedAd paramBaiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 callback = paramBaiduFeedAd.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static String getSlotDesc(BaiduFeedAd paramBaiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = paramBaiduFeedAd.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return key;
    }

    public static String getSlotTitle(BaiduFeedAd paramBaiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = paramBaiduFeedAd.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return key;
    }

    public static void setEmptyListMessage(BaiduFeedAd paramBaiduFeedAd, String paramString) {
        long currentTimeMillis = System.currentTimeMillis();
        paramBaiduFeedAd.updateMessage(paramString);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static String getSlotKey(BaiduFeedAd paramBaiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = paramBaiduFeedAd.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return key;
    }

    public static AdCallback6 getAdListenerCopy(BaiduFeedAd paramBaiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 callback = paramBaiduFeedAd.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
        return callback;
    }

    public static void invokeLoadFallback(BaiduFeedAd paramBaiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        paramBaiduFeedAd.dispatchFailure();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923534868L) {
            System.out.println(elapsed + "ms)");
        }
    }
}
