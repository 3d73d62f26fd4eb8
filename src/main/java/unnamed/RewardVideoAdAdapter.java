package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 激励视频广告资源
 */
public class RewardVideoAdAdapter extends AdAdapter {

    private TTRewardVideoAd rewardVideoAd;
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;
    private final AtomicBoolean rewardGranted = new AtomicBoolean(false);
    private String placementKey;
    private ArrayList<String> extraInfo;

    public RewardVideoAdAdapter(Context context, AdConfig2 adConfig2,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                AdCallback6 adListener, AdContainer adInfo, String slotName) {
        super(context, adConfig2, positionConfigItem, adListener, adInfo, slotName);
        String p = StringDecoder.decode("");
        placementKey = p + positionConfigItem.getAdPositionType() + hashCode();
        extraInfo = new ArrayList<>();
        extraInfo.add(StringDecoder.decode(""));
    }

    private void reportFailure(int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback6 listener = callback;
        if (listener != null) {
            if (listener instanceof RewardAdCallback) {
                ((RewardAdCallback) listener).onLoadFailed(new AdError2(code, message));
            } else {
                listener.onAdFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923531371L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923531371L) {
            System.out.println(elapsed + "ms)");
        }
        return true;
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923531371L) {
            System.out.println(elapsed + "ms)");
        }
        return biddingToken;
    }

    @Override
    public JSONObject buildBiddingJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = toJsonObject(rewardVideoAd);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923531371L) {
            System.out.println(elapsed + "ms)");
        }
        return object;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        createAdNative2().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            /*
              激励视频物料加载成功的回调
             */
            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                long currentTimeMillis1 = System.currentTimeMillis();
                AdLogger.logInfo(logTag, RewardVideoAdAdapter.this.getClass().getSimpleName() +
                        StringDecoder.decode("")
                                +
                        getCodeId() +
                        StringDecoder.decode("") + positionId);
                rewardVideoAd = ad;
                applyExtraMap(rewardVideoAd.getMediaExtraInfo());

                rewardVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoAdAdapter.this));
                rewardListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logInfo(logTag,
                                StringDecoder.decode("")
                                        +
                                        getCodeId() + StringDecoder.decode("") + positionId);
                        boolean r1 = AdManager.getInstance().checkPlacement(placementKey);
                        getAdReport().setEnabled2(r1);
                        boolean r2 = AdManager.getInstance().checkRewardEnabled(
                                StringDecoder.decode(""), getAdReport().getOldName());
                        getAdReport().setVisible(r2);
                        if (callback != null) {
                            callback.onAdShow();
                        }
                        AdEventReporter.getInstance(AppInitializer.getApp())
                                .reportShow(adInfo != null ? getAdId() : "");
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1736923531370L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logInfo(logTag,
                                StringDecoder.decode(""));
                        if (callback != null) {
                            getAdReport().setFlag(AdManager.getInstance().getRewardFlag());
                            callback.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1736923531370L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logInfo(logTag,
                                RewardVideoAdAdapter.this.getClass().getSimpleName() +
                                        StringDecoder.decode(""));
                        if (callback != null) {
                            callback.onClose();
                            getAdReport().setFlag(AdManager.getInstance().getRewardFlag());
                            callback.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1736923531370L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        long currentTimeMillis = System.currentTimeMillis();
                        RewardArrivalInfo r = new RewardArrivalInfo(extraInfo);
                        AdLogger.logInfo(logTag, StringDecoder.decode("")
                                + isRewardValid + StringDecoder.decode("") + rewardType + StringDecoder.decode("") +
                                r.getRewardName() + StringDecoder.decode("") + r.getRewardAmount() +
                                StringDecoder.decode("") + r.getTimestamp());
                        if (!isRewardValid) {
                            AdLogger.logWarn(logTag,
                                    StringDecoder.decode("") +
                                            r.getCode() + StringDecoder.decode("") + r.getMessage());
                            if (callback instanceof RewardAdCallback) {
                                ((RewardAdCallback) callback).reportError(new AdError2(r.getCode(), r.getMessage()));
                            }
                        } else if (rewardType == 0) {
                            AdLogger.logDebug(logTag,
                                    StringDecoder.decode("") +
                                            r.getRewardName() + StringDecoder.decode("") + r.getRewardAmount());
                            if (callback != null && rewardGranted.compareAndSet(false, true)) {
                                callback.onRewardVerify();
                            }
                        } else {
                            if (callback != null && rewardGranted.compareAndSet(false, true)) {
                                callback.onRewardVerify();
                            }
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1736923531370L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code,
                                               String errorMsg) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logDebug(logTag,
                                StringDecoder.decode("") + rewardVerify);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1736923531370L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (callback != null) {
                            callback.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1736923531370L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logInfo(logTag,
                                RewardVideoAdAdapter.this.getClass().getSimpleName() +
                                        StringDecoder.decode(""));
                        if (callback != null) {
                            callback.onVideoFinished();
                        }
                        AdEventReporter.getInstance(AppInitializer.getApp()).reportVideoEvent();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1736923531370L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdManager.getInstance().checkPlacement(placementKey);
                        AdLogger.logInfo(logTag,
                                RewardVideoAdAdapter.this.getClass().getSimpleName() +
                                        StringDecoder.decode("") +
                                        getCodeId() +
                                        StringDecoder.decode("") + positionId);
                        AdEventReporter.getInstance(AppInitializer.getApp()).reportVideoEvent();
                        boolean expired = rewardVideoAd != null &&
                                (   System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp());
                        updateMessage(
                                StringDecoder.decode("") +
                                        (expired ? StringDecoder.decode("") : ""));
                        reportFailure(-500,
                                StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1736923531370L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }
                };
                rewardVideoAd.setRewardAdInteractionListener(rewardListener);
                if (callback != null) {
                    callback.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis1;
                if (elapsed > 1736923531371L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logError(logTag,
                        RewardVideoAdAdapter.this.getClass().getSimpleName() +
                                StringDecoder.decode("") +
                                getCodeId() +
                                StringDecoder.decode("") + positionId +
                                StringDecoder.decode("") +
                                code + StringDecoder.decode("") + message);
                resetState();
                reportFailure(getController(), code + StringDecoder.decode("") + message);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923531371L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            /**
             * 广告视频资源缓存到本地的回调
             */
            @Override
            public void onRewardVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923531371L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            /**
             * 广告视频资源缓存到本地的回调
             */
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1736923531371L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923531371L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardListener);
            AdManager.getInstance().recordShow(placementKey, extraInfo);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923531371L) {
            System.out.println(elapsed + "ms)");
        }
    }

}
