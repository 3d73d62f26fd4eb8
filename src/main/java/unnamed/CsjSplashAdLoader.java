package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class CsjSplashAdLoader extends AdAdapter {

    private final boolean useIcon;
    private CSJSplashAd splashAd;
    private ClickEyeHelper clickEyeHelper;
    private SplashClickEyeManager clickEyeManager;

    public CsjSplashAdLoader(Context context, AdConfig2 adConfig2, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback6 adCallback, AdContainer container, String positionId) {
        super(context, adConfig2, positionConfigItem, adCallback, container, positionId);
        this.useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void loadAd() {
        AdSlot buildAdSlot = buildSplashAdSlot();
        createAdNative2().loadSplashAd(buildAdSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError cSJAdError) {
                resetAdState(CsjSplashAdLoader.this);
                reportLoadFailure(CsjSplashAdLoader.this, cSJAdError.getCode() + StringDecoder.decode("") + cSJAdError.getMsg());
                AdLogger.logDebug(getLoadFailTag(CsjSplashAdLoader.this), StringDecoder.decode(""));
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd cSJSplashAd) {
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd cSJSplashAd, CSJAdError cSJAdError) {
                resetAdStateOnRenderFail(CsjSplashAdLoader.this);
                reportRenderFailure(CsjSplashAdLoader.this, cSJAdError.getCode() + StringDecoder.decode("") + cSJAdError.getMsg());
                AdLogger.logDebug(getRenderFailTag(CsjSplashAdLoader.this), StringDecoder.decode(""));
            }

            @Override
            public void onSplashRenderSuccess(final CSJSplashAd cSJSplashAd) {
                AdLogger.logDebug(getRenderSuccessTag(CsjSplashAdLoader.this), StringDecoder.decode(""));
                setSplashAd(CsjSplashAdLoader.this, cSJSplashAd);
                applyExtraMap(cSJSplashAd.getMediaExtraInfo());
                if (getRenderListener(CsjSplashAdLoader.this) != null) {
                    getLoadedListener(CsjSplashAdLoader.this).onAdLoaded();
                }
                if (cSJSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    cSJSplashAd.setDownloadListener(new AdDownloadListener(CsjSplashAdLoader.this));
                }
                cSJSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClick(CSJSplashAd cSJSplashAd) {
                        AdLogger.logDebug(getClickTag(CsjSplashAdLoader.this), StringDecoder.decode(""));
                        if (getAdClickListener(CsjSplashAdLoader.this) != null) {
                            getClickListener(CsjSplashAdLoader.this).onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd cSJSplashAd, int i) {
                        AdLogger.logDebug(getCloseTag(CsjSplashAdLoader.this), StringDecoder.decode("") + i);
                        refreshClickEye(CsjSplashAdLoader.this);
                        if (i == 1) {
                            AdLogger.logDebug(getCloseFirstTag(CsjSplashAdLoader.this), StringDecoder.decode(""));
                            if (getCloseFirstCheck(CsjSplashAdLoader.this) != null) {
                                getCloseFirstListener(CsjSplashAdLoader.this).onAdClosed();
                            }
                        } else if (i != 2 && i != 4) {
                            if (i == CSJSplashAd.CLOSE_TYPE_COUNT_DOWN_OVER) {
                                AdLogger.logDebug(getCloseThirdTag(CsjSplashAdLoader.this), StringDecoder.decode(""));
                                if (getCloseThirdCheck(CsjSplashAdLoader.this) != null) {
                                    getCloseThirdNotifier(CsjSplashAdLoader.this).onAdClosed();
                                }
                            } else if (getCloseDefaultListener(CsjSplashAdLoader.this) != null) {
                                getCloseThirdListener(CsjSplashAdLoader.this).onAdClosed();
                            }
                        } else {
                            AdLogger.logDebug(getCloseSecondTag(CsjSplashAdLoader.this), StringDecoder.decode(""));
                            if (getLoadListener(CsjSplashAdLoader.this) != null) {
                                getSkipListener(CsjSplashAdLoader.this).onSkip();
                                getCloseSecondListener(CsjSplashAdLoader.this).onAdClosed();
                            }
                        }
                        boolean isShowing = SplashClickEyeManager.getInstance().isShowing();
                        if (isUseIcon(CsjSplashAdLoader.this) && !isShowing) {
                            SplashClickEyeManager.getInstance().dismiss();
                        }
                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd cSJSplashAd) {
                        AdLogger.logDebug(getLoadTag(CsjSplashAdLoader.this), StringDecoder.decode(""));
                        if (getShowCheckListener(CsjSplashAdLoader.this) != null) {
                            getShowListener(CsjSplashAdLoader.this).onAdShow();
                        }
                    }
                });
            }
        }, 5000);
    }

    @Override
    public String getBidToken() {
        return TTAdSdk.getAdManager().getBiddingToken(buildSplashAdSlot(), true, 3);
    }

    public JSONObject createBiddingJson() throws Throwable {
        return toJsonObject(splashAd);
    }

    @Override
    public Object buildBiddingJson() throws Throwable {
        return createBiddingJson();
    }

    @Override
    public void showAd(Activity activity) {
        if (splashAd != null && adContainer != null && adContainer.getContainerView() != null) {
            splashAd.showSplashView(adContainer.getContainerView());
            if (useIcon) {
                AdLogger.logInfo(logTag, StringDecoder.decode(""));
                showClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                AdLogger.logDebug(logTag, StringDecoder.decode(""));
            }
        }
    }

    @Override
    public Object getAdPlugin() {
        return splashAd;
    }


    private AdSlot buildSplashAdSlot() {
        AdSlot build;
        if (useIcon) {
            AdSlot.Builder acceptedSize = new AdSlot.Builder()
                    .setCodeId(getCodeId())
                    .setImageAcceptedSize(1080, 1920); // 默认尺寸，下面按容器尺寸覆盖
            ViewGroup containerView = adContainer.getContainerView();
            // 获取宽和高，通过容器尺寸确定，容器未测量时用屏幕尺寸
            if (containerView != null) {
                int width = containerView.getWidth();
                int height = containerView.getHeight();
                if (width > 0 && height > 0) {
                    acceptedSize.setImageAcceptedSize(width, height);
                } else {
                    acceptedSize.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            if (!TextUtils.isEmpty(bidAdm)) {
                acceptedSize.withBid(bidAdm);
            }
            configureBuilder(acceptedSize);
            build = acceptedSize.build();
        } else {
            build = buildAdSlot();
        }
        return build;
    }

    private void showClickEye(Activity activity, CSJSplashAd cSJSplashAd, View view) {
        if (cSJSplashAd == null || view == null) {
            return;
        }
        clickEyeHelper = new ClickEyeHelper(activity, cSJSplashAd, adContainer.getContainerView(), view, adContainer.isClickEyeEnabled());
        cSJSplashAd.setSplashClickEyeListener(clickEyeHelper);
        clickEyeManager = SplashClickEyeManager.getInstance();
        clickEyeManager.attach(cSJSplashAd, view, activity.getWindow().getDecorView());
    }


    private void logClickEyeStatus() {
        if (useIcon) {
            if (clickEyeManager != null) {
                boolean isShowing = clickEyeManager.isShowing();
                String tag = StringDecoder.decode("") + isShowing;
                AdLogger.logInfo(null, tag);
                if (AppInitializer.isDebugBuild()) {
                    if (!isShowing) {
                        Toast.makeText(context, tag, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            String remindMessage = StringDecoder.decode("");
            AdLogger.logEvent(null, remindMessage);
        }
    }


    public static class ClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {
        private static final String TAG = StringDecoder.decode("");
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View view;
        private boolean clickEyeEnabled = false;


        public ClickEyeHelper(Activity activity, CSJSplashAd cSJSplashAd, ViewGroup viewGroup, View view, boolean clickEyeEnabled) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = cSJSplashAd;
            this.container = viewGroup;
            this.view = view;
            this.clickEyeEnabled = clickEyeEnabled;
        }

        public static ViewGroup getContainer(ClickEyeHelper helper) {
            return helper.container;
        }

        private void showClickEyeIfReady(final CSJSplashAd cSJSplashAd) {
            if (activityRef.get() == null || splashAd == null || container == null) {
                return;
            }
            if (!clickEyeEnabled) {
                // 未开启点睛时不展示
                return;
            }

            SplashClickEyeManager.getInstance().show(view, container, new SplashClickEyeManager.ClickEyeCallback() {
                @Override
                public void onShow() {
                    cSJSplashAd.showSplashClickEyeView(getContainer(ClickEyeHelper.this));
                    SplashClickEyeManager.getInstance().dismiss();

                }

                @Override
                public void onResult(int reason) {

                }

            });

        }


        @Override
        public void onSplashClickEyeClick() {
            AdLogger.logEvent(TAG, StringDecoder.decode(""));
        }

        @Override
        public void onSplashClickEyeClose() {
            AdLogger.logEvent(TAG, StringDecoder.decode(""));
            SplashClickEyeManager instance = SplashClickEyeManager.getInstance();
            instance.isShowing();
            instance.dismiss();
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd cSJSplashAd) {
            AdLogger.logEvent(TAG, StringDecoder.decode(""));
            SplashClickEyeManager.getInstance().setReady(true);
            showClickEyeIfReady(cSJSplashAd);
        }

        private void finishActivity() {
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().finish();
        }
    }


    public static CSJSplashAd setSplashAd(CsjSplashAdLoader csjSplashAdLoader, CSJSplashAd cSJSplashAd) {
        csjSplashAdLoader.splashAd = cSJSplashAd;
        return cSJSplashAd;
    }

    public static AdCallback6 getLoadListener(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.callback;
    }

    public static AdCallback6 getCloseSecondListener(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.callback;
    }

    public static AdCallback6 getCloseDefaultListener(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.callback;
    }

    public static String getCloseThirdTag(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.logTag;
    }

    public static void reportLoadFailure(CsjSplashAdLoader csjSplashAdLoader, String message) {
        csjSplashAdLoader.reportFailure(csjSplashAdLoader.getController(), message);
    }

    public static AdCallback6 getSkipListener(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.callback;
    }

    public static String getCloseTag(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.logTag;
    }

    public static AdCallback6 getCloseThirdNotifier(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.callback;
    }

    public static String getRenderFailTag(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.logTag;
    }

    public static AdCallback6 getCloseThirdListener(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.callback;
    }

    public static String getClickTag(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.logTag;
    }

    public static AdCallback6 getShowCheckListener(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.callback;
    }

    public static void resetAdState(CsjSplashAdLoader csjSplashAdLoader) {
        csjSplashAdLoader.resetState();
    }

    public static boolean isUseIcon(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.useIcon;
    }

    public static String getRenderSuccessTag(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.logTag;
    }

    public static AdCallback6 getCloseFirstCheck(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.callback;
    }

    public static String getCloseFirstTag(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.logTag;
    }

    public static AdCallback6 getShowListener(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.callback;
    }

    public static void reportRenderFailure(CsjSplashAdLoader csjSplashAdLoader, String message) {
        csjSplashAdLoader.reportFailure(csjSplashAdLoader.getController(), message);
    }

    public static void resetAdStateOnRenderFail(CsjSplashAdLoader csjSplashAdLoader) {
        csjSplashAdLoader.resetState();
    }

    public static AdCallback6 getClickListener(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.callback;
    }

    public static AdCallback6 getCloseThirdCheck(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.callback;
    }

    public static String getLoadTag(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.logTag;
    }

    public static void refreshClickEye(CsjSplashAdLoader csjSplashAdLoader) {
        csjSplashAdLoader.logClickEyeStatus();
    }

    public static AdCallback6 getAdClickListener(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.callback;
    }

    public static AdCallback6 getRenderListener(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.callback;
    }

    public static AdCallback6 getCloseFirstListener(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.callback;
    }

    public static AdCallback6 getLoadedListener(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.callback;
    }

    public static String getCloseSecondTag(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.logTag;
    }

    public static String getLoadFailTag(CsjSplashAdLoader csjSplashAdLoader) {
        return csjSplashAdLoader.logTag;
    }
}
