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
                AdLogger.info(logTag, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                AdLogger.info(logTag, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // 剩余不足 900ms 时只通知一次倒计时结束
                if (millisUntilFinished <= 900L && callback != null && !timeoutHandled) {
                    AdLogger.info(logTag, StringDecoder.decode("") + millisUntilFinished);
                    callback.onAdFinished();
                    timeoutHandled = true;
                }
            }

            @Override
            public void onADDismissed() {
                AdLogger.info(logTag, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                int code = error != null ? error.getErrorCode() : 500;
                String message = error != null ? error.getErrorMsg() : "";
                AdLogger.error(logTag, StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                setUsable(false);
                // 已加载过则按展示失败处理，否则按加载失败处理并继续后续流程
                if (loaded) {
                    notifyFailure(code, message);
                    reportShowFail(getController(), code + StringDecoder.decode("") + message);
                } else {
                    requestBid("", 0, 3);
                    reportFailure(getController(), code + StringDecoder.decode("") + message);
                    resetState();
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                notifyBidResult(splashAd.getECPM(), splashAd.getECPMLevel());
                loaded = true;
                applyExtras(splashAd.getExtraInfo());
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                AdLogger.info(logTag, StringDecoder.decode(""));
            }
        };

        if (TextUtils.isEmpty(growth_ownerId)) {
            splashAd = new SplashAD(context, getCodeId(), listener, 5000);
        } else {
            splashAd = new SplashAD(context, getCodeId(), listener, 5000, growth_ownerId);
        }
        // 只拉取广告，展示时再调用 showAd
        splashAd.fetchAdOnly();
    }

    @Override
    public void loadRewardAd() {
        if (splashAd != null) {
            splashAd.sendWinNotification(priceCents);
        }
    }

    @Override
    public void show(Activity activity) {
        showAdIfReady(activity);
    }

    private void showAdIfReady(Activity activity) {
        AdContainer container = adContainer;
        boolean canShow = true;
        boolean hasAdView = container != null && container.getContainer() != null;
        boolean activityAlive = activity != null && !activity.isFinishing();
        // 容器视图已挂到窗口且 Activity 仍存活时才展示
        if (!hasAdView || !adContainer.getContainer().isAttachedToWindow() || !activityAlive) {
            canShow = false;
        }
        AdLogger.info(logTag, StringDecoder.decode("") + canShow);
        if (canShow) {
            splashAd.showAd(adContainer.getContainer());
        } else {
            AdLogger.error(null, StringDecoder.decode(""));
            notifyFailure(-500, StringDecoder.decode(""));
            reportShowFail(getController(), StringDecoder.decode(""));
        }
    }

    public JSONObject buildBidJson() throws Throwable {
        return parseJsonObject(splashAd);
    }

    public boolean isAdReady() {
        return true;
    }

    public boolean isSupported() {
        return true;
    }

    @Override
    public Object buildBiddingJson() throws Throwable {
        return buildBidJson();
    }

    @Override
    public void notifyLoadFailed(String expFlag, int losePrice) {
        if (splashAd != null) {
            AdLogger.debug(logTag, StringDecoder.decode("") + adContainer.getContainer() + StringDecoder.decode("") + priceCents + StringDecoder.decode("") + expFlag + StringDecoder.decode("") + losePrice);
            splashAd.sendLossNotification(losePrice, 1, expFlag);
        }
    }
}
