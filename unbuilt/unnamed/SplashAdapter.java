package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 开屏广告适配器（广点通）
 */
public class SplashAdapter extends GdtRewardBiddingAd {

    private SplashAD splashAd;
    private boolean timeoutHandled = false;
    private boolean loaded = false;

    public SplashAdapter(Context context,
                         AdConfig2 adConfig,
                         PositionConfigBean.PositionConfigItem positionConfigItem,
                         AdCallback6 callback,
                         AdContainer adContainer,
                         String slotIndex) {
        super(context, adConfig, positionConfigItem, callback, adContainer, slotIndex);
    }

    @Override
    public void loadAd() {
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADPresent() {
                AdLogger.info(posId, StringDecoder.decode(""));
                if (adCallback != null) {
                    adCallback.onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                AdLogger.info(posId, StringDecoder.decode(""));
                if (adCallback != null) {
                    adCallback.onAdClicked();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // 剩余不足 900ms 时只通知一次倒计时结束
                if (millisUntilFinished <= 900L && adCallback != null && !timeoutHandled) {
                    AdLogger.info(posId, StringDecoder.decode("") + millisUntilFinished);
                    adCallback.onAdCountdownEnd();
                    timeoutHandled = true;
                }
            }

            @Override
            public void onADDismissed() {
                AdLogger.info(posId, StringDecoder.decode(""));
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                int code = error != null ? error.getErrorCode() : 500;
                String message = error != null ? error.getErrorMsg() : "";
                AdLogger.error(posId, StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                showFlag = false;
                // 已加载过则按展示失败处理，否则按加载失败处理并继续后续流程
                if (loaded) {
                    notifyFailure(code, message);
                    handleError(code + StringDecoder.decode("") + message);
                } else {
                    requestBid("", 0, 3);
                    reportFailure(getController(), code + StringDecoder.decode("") + message);
                    invokeNextStep();
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                notifyBidResult(splashAd.getECPM(), splashAd.getECPMLevel());
                loaded = true;
                applyExtras(splashAd.getExtraInfo());
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                AdLogger.info(posId, StringDecoder.decode(""));
            }
        };

        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getSdkPosId(), listener, 5000);
        } else {
            splashAd = new SplashAD(context, getSdkPosId(), listener, 5000, bidToken);
        }
        // 只拉取广告，展示时再调用 showAd
        splashAd.fetchAdOnly();
    }

    @Override
    public void loadRewardAd() {
        if (splashAd != null) {
            splashAd.sendWinNotification(winPrice);
        }
    }

    @Override
    public void show(Activity activity) {
        showAdIfReady(activity);
    }

    private void showAdIfReady(Activity activity) {
        AdContainer container = adContainer;
        boolean canShow = true;
        boolean hasAdView = container != null && container.getAdView() != null;
        boolean activityAlive = activity != null && !activity.isFinishing();
        // 容器视图已挂到窗口且 Activity 仍存活时才展示
        if (!hasAdView || !adContainer.getAdView().isAttachedToWindow() || !activityAlive) {
            canShow = false;
        }
        AdLogger.info(posId, StringDecoder.decode("") + canShow);
        if (canShow) {
            splashAd.showAd(adContainer.getAdView());
        } else {
            AdLogger.error(null, StringDecoder.decode(""));
            notifyFailure(-500, StringDecoder.decode(""));
            handleError(StringDecoder.decode(""));
        }
    }

    public JSONObject buildBidJson() throws Throwable {
        return parseJsonObject(splashAd);
    }

    @Override
    public boolean isAdReady() {
        return true;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public Object getBidResult() throws Throwable {
        return buildBidJson();
    }

    @Override
    public void notifyLoadFailed(String expFlag, int losePrice) {
        if (splashAd != null) {
            AdLogger.debug(posId, StringDecoder.decode("") + getContainer().getAdView() + StringDecoder.decode("") + slotIndex + StringDecoder.decode("") + expFlag + StringDecoder.decode("") + losePrice);
            splashAd.sendLossNotification(losePrice, 1, expFlag);
        }
    }
}
