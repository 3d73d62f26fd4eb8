package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class DrawAdController extends KuaiShouBiddingAd {

    private KsDrawAd.AdInteractionListener interactionListener;
    private KsDrawAd drawAd;

    public DrawAdController(Context context, AdConfig2 config, PositionConfigBean.PositionConfigItem configItem, AdCallback6 adCallback, AdContainer drawContainer, String positionInfo) {
        super(context, config, configItem, adCallback, drawContainer, positionInfo);
    }

    public static String getResumeTag(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static void notifyNoAd(DrawAdController controller, String s) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.reportFailure(controller.getController(), s);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
    }

    public static KsDrawAd getDrawAd(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        KsDrawAd ad = controller.drawAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return ad;
    }

    public static String getShowTag(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static AdCallback6 getClickCallbackOrNull(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 callback = controller.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static KsDrawAd.AdInteractionListener getInteractionListener(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        KsDrawAd.AdInteractionListener listener = controller.interactionListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static AdCallback6 getLoadCallback(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 callback = controller.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static String getClickTag(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static String getVideoErrorTag(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static String getVideoEndTag(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static AdCallback6 getShowCallbackOrNull(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 callback = controller.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static String getVideoStartTag(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static void handleLoadFailure(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.resetState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
    }

    public static KsDrawAd setDrawAd(DrawAdController controller, KsDrawAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.drawAd = ad;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return ad;
    }

    public static String getErrorTag(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static AdCallback6 getShowCallback(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 callback = controller.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static AdCallback6 getLoadCallbackOrNull(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 callback = controller.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static KsDrawAd.AdInteractionListener setInteractionListener(DrawAdController controller, KsDrawAd.AdInteractionListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.interactionListener = listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static void handleNoAd(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.resetState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
    }

    public static String getVideoPauseTag(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static String getLoadTag(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = controller.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return s;
    }

    public static AdCallback6 getClickCallback(DrawAdController controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 callback = controller.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static void dispatchLoadError(DrawAdController controller, String s) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.reportFailure(controller.getController(), s);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public boolean isBiddingAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenSdkReady(() -> {
            loadDrawAd2();
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null && adContainer != null && adContainer.getContainerView() != null) {
            AdLogger.logInfo(logTag, StringDecoder.decode("") + positionId);
            drawAd.setAdInteractionListener(interactionListener);
            adContainer.getContainerView().addView(drawAd.getDrawView(activity));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public Object loadConfigJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Field templateField = drawAd.getClass().getDeclaredField(StringDecoder.decode(""));
        templateField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) templateField.get(drawAd);
        AdInfo adInfo = null;
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
        return adInfo;
    }

    private void loadDrawAd2() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                long currentTimeMillis1 = System.currentTimeMillis();
                AdLogger.log(getLoadTag(DrawAdController.this), StringDecoder.decode(""));
                // 成功开启一轮正常渲染的广告请求（不一定有广告）
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    // 保存拿到的drawAd对象
                    setDrawAd(DrawAdController.this, list.get(0));
                    // 保存媒体额外信息
                    saveExtras(getDrawAd(DrawAdController.this).getMediaExtraInfo());
                    // 创建广告交互回调
                    setInteractionListener(DrawAdController.this, new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AdLogger.logEvent(getClickTag(DrawAdController.this), StringDecoder.decode(""));
                            if (getClickCallbackOrNull(DrawAdController.this) != null) {
                                getClickCallback(DrawAdController.this).onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1736923528822L) {
                                System.out.println(elapsed + "");
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AdLogger.logEvent(getShowTag(DrawAdController.this), StringDecoder.decode(""));
                            if (getShowCallbackOrNull(DrawAdController.this) != null) {
                                getShowCallback(DrawAdController.this).onAdShow();
                            }
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1736923528822L) {
                                System.out.println(elapsed + "");
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AdLogger.logEvent(getVideoEndTag(DrawAdController.this), StringDecoder.decode(""));
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1736923528822L) {
                                System.out.println(elapsed + "");
                            }
                        }

                        @Override
                        public void onVideoPlayError() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AdLogger.logEvent(getVideoErrorTag(DrawAdController.this), StringDecoder.decode(""));
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1736923528822L) {
                                System.out.println(elapsed + "");
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AdLogger.logEvent(getVideoPauseTag(DrawAdController.this), StringDecoder.decode(""));
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1736923528821L) {
                                System.out.println(elapsed + "");
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AdLogger.logEvent(getResumeTag(DrawAdController.this), StringDecoder.decode(""));
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1736923528821L) {
                                System.out.println(elapsed + "");
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AdLogger.logEvent(getVideoStartTag(DrawAdController.this), StringDecoder.decode(""));
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1736923528821L) {
                                System.out.println(elapsed + "");
                            }
                        }
                    });
                    // 监听交互
                    getDrawAd(DrawAdController.this).setAdInteractionListener(getInteractionListener(DrawAdController.this));
                    // 通知回调
                    if (getLoadCallbackOrNull(DrawAdController.this) != null) {
                        getLoadCallback(DrawAdController.this).onAdLoaded();
                    }
                } else {
                    handleNoAd(DrawAdController.this);
                    notifyNoAd(DrawAdController.this, StringDecoder.decode(""));
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis1;
                if (elapsed > 1736923528822L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onError(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.log(getErrorTag(DrawAdController.this), StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                handleLoadFailure(DrawAdController.this);
                dispatchLoadError(DrawAdController.this, i + StringDecoder.decode("") + s);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923528822L) {
                    System.out.println(elapsed + "");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923528823L) {
            System.out.println(elapsed + "");
        }
    }
}
