package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 广点通 原生模板广告
 */
public class GdtNativeExpressAd extends GdtRewardBiddingAd {

    private NativeExpressADView adView;

    public GdtNativeExpressAd(Context context, AdConfig2 adItem, PositionConfigBean.PositionConfigItem positionItem, AdCallback6 listener, AdContainer container, String posId) {
        super(context, adItem, positionItem, listener, container, posId);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void loadRewardAd() {
        if (adView != null) {
            adView.sendWinNotification(bidPrice);
        }
    }

    @Override
    public void notifyLoadFailed(String winnerAdn, int winPrice) {
        if (adView != null) {
            AdLogger.debug(logTag, StringDecoder.decode("") + getBidInfo().price
                    + StringDecoder.decode("") + getCodeId()
                    + StringDecoder.decode("") + winnerAdn
                    + StringDecoder.decode("") + winPrice);
            adView.sendLossNotification(winPrice, 1, winnerAdn);
        }
    }

    @Override
    public void loadAd() {
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {

            /**
             * 广告曝光后回调
             *
             * @param adView 广告视图 {@link NativeExpressADView}
             */
            @Override
            public void onADExposure(NativeExpressADView adView) {
                AdLogger.logEvent(logTag, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            /**
             * 广告加载成功回调
             *
             * @param adList 广告视图集合{@link NativeExpressADView}
             */
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                AdLogger.logEvent(logTag, StringDecoder.decode(""));
                if (adList == null || adList.isEmpty()) {
                    reset();
                    reportFailure(getController(), "ad list is empty");
                    return;
                }
                adView = adList.get(0);

                AdData boundData = adView.getBoundData();
                if (boundData != null) {
                    notifyBidResult(boundData.getECPM(), boundData.getECPMLevel());
                }

                applyExtras(adView.getExtraInfo());

                loaded = true;
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            /**
             * 广告点击回调
             *
             * @param adView 广告视图 {@link NativeExpressADView}
             */
            @Override
            public void onADClicked(NativeExpressADView adView) {
                AdLogger.logEvent(logTag, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            /**
             * 广告关闭后回调
             * @param adView 广告视图{@link NativeExpressADView}
             */
            @Override
            public void onADClosed(NativeExpressADView adView) {
                AdLogger.logEvent(logTag, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onAdClosed();
                }
            }

            /**
             * 广告加载失败
             */
            @Override
            public void onNoAD(AdError error) {
                AdLogger.logEvent(logTag, StringDecoder.decode(""));
                requestBid("", 0, 3);
                reset();
                reportFailure(getController(), error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
            }

            /**
             * 广告渲染成功
             *
             * @param adView 广告视图{@link NativeExpressADView}
             */
            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                AdLogger.logEvent(logTag, StringDecoder.decode(""));
            }

            /**
             * 广告渲染失败回调
             *
             * @param adView 广告视图{@link NativeExpressADView}
             */
            @Override
            public void onRenderFail(NativeExpressADView adView) {
                AdLogger.logEvent(logTag, StringDecoder.decode(""));
            }

            /**
             * 广告点击离开应用时调用
             */
            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                AdLogger.logEvent(logTag, StringDecoder.decode(""));
            }
        };

        ContextWrapper context = getActivity();
        if (context == null) {
            context = AppInitializer.getApp();
        }

        int width = 320;
        if (adContainer != null && adContainer.getContainer() != null) {
            ViewGroup viewGroup = adContainer.getContainer();
            int w = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (w > 0) {
                width = SizeUtils.px2dp(w);
            }
        }
        NativeExpressAD ad;
        if (TextUtils.isEmpty(growth_ownerId)) {
            ad = new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), getCodeId(), listener);
        } else {
            ad = new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), getCodeId(), listener, growth_ownerId);
        }
        ad.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
        ad.loadAD(1);
    }

    public JSONObject buildAdInfo() throws Throwable {
        return parseJsonObject(adView);
    }

    @Override
    public void showAd(Activity activity) {
        if (adView != null && adView.getParent() == null) {
            if (adContainer != null) {
                ViewGroup group = adContainer.getContainer();
                if (group != null) {
                    adView.render();
                    FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    FrameLayout middle = new FrameLayout(activity);
                    flp.gravity = Gravity.CENTER;
                    group.addView(middle, flp);
                    FrameLayout.LayoutParams adLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    adLp.gravity = Gravity.CENTER;
                    middle.addView(adView, adLp);
                    ViewUtils.bindView(middle, adView, this::destroyAdView);
                }
            }
        }
    }

    private void destroyAdView() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public Object buildBiddingJson() throws Throwable {
        return buildAdInfo();
    }

}
