package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 百度激励视频广告适配器
 */
public class RewardVideoAdLoader extends BiddingAdLoader {
    private RewardVideoAd rewardVideoAd;

    public static String getPlacement(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String unitId = rewardVideoAdLoader.logTag;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
        return unitId;
    }

    public static AdCallback6 getClickListener(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adLoaderAdlistener = rewardVideoAdLoader.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
        return adLoaderAdlistener;
    }

    public static String getSlotKey(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String unitId = rewardVideoAdLoader.logTag;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
        return unitId;
    }

    public static String getSecondaryKey(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String unitId = rewardVideoAdLoader.logTag;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
        return unitId;
    }

    public static String getAdKey(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String unitId = rewardVideoAdLoader.logTag;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
        return unitId;
    }

    public RewardVideoAdLoader(Context context, AdConfig2 adSlot2, PositionConfigBean.PositionConfigItem positionConfigItem,
                               AdCallback6 adLoaderAdlistener, AdContainer config, String auctionStrategy) {
        super(context, adSlot2, positionConfigItem, adLoaderAdlistener, config, auctionStrategy);
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                Logger.info(RewardVideoAdLoader.getAdToken(RewardVideoAdLoader.this), StringDecoder.decode(""));
                if (RewardVideoAdLoader.getClickListener(RewardVideoAdLoader.this) != null) {
                    RewardVideoAdLoader.getMainListener(RewardVideoAdLoader.this).onAdShow();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
            }

            @Override
            public void onAdClose(float playScale) {
                long startTime = System.currentTimeMillis();
                Logger.info(RewardVideoAdLoader.getPlacement(RewardVideoAdLoader.this), StringDecoder.decode(""));
                if (RewardVideoAdLoader.getFailListener(RewardVideoAdLoader.this) != null) {
                    RewardVideoAdLoader.getSkipListener(RewardVideoAdLoader.this).onClose();
                    RewardVideoAdLoader.getDownloadListener(RewardVideoAdLoader.this).onAdClosed();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
            }

            @Override
            public void onAdFailed(String reason) {
                long startTime = System.currentTimeMillis();
                Logger.error(RewardVideoAdLoader.getSlotKey(RewardVideoAdLoader.this), StringDecoder.decode("") + reason);
                RewardVideoAdLoader.logError(RewardVideoAdLoader.this, reason);
                RewardVideoAdLoader.retryLoad(RewardVideoAdLoader.this);
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                Logger.info(RewardVideoAdLoader.getTagId(RewardVideoAdLoader.this), StringDecoder.decode(""));
                if (RewardVideoAdLoader.this.isStatusFinished()) {
                    double ecpm = RewardVideoAdLoader.this.parsePrice(getRewardVideoAd(RewardVideoAdLoader.this).getECPMLevel());
                    RewardVideoAdLoader.applyEcpm(RewardVideoAdLoader.this, ecpm);
                }
                if (RewardVideoAdLoader.getLoadListener(RewardVideoAdLoader.this) != null) {
                    RewardVideoAdLoader.getShowListener(RewardVideoAdLoader.this).onAdLoaded();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
            }

            @Override
            public void onAdSkip(float playScale) {
                long startTime = System.currentTimeMillis();
                Logger.info(RewardVideoAdLoader.getSourceId(RewardVideoAdLoader.this), StringDecoder.decode(""));
                if (RewardVideoAdLoader.getBackupListener(RewardVideoAdLoader.this) != null) {
                    RewardVideoAdLoader.getVideoListener(RewardVideoAdLoader.this).onSkippedVideo();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                Logger.error(RewardVideoAdLoader.getScene(RewardVideoAdLoader.this), StringDecoder.decode(""));
                RewardVideoAdLoader.reportError(RewardVideoAdLoader.this, StringDecoder.decode(""));
                RewardVideoAdLoader.handleDownloadFailure(RewardVideoAdLoader.this);
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                Logger.info(RewardVideoAdLoader.getCodeId(RewardVideoAdLoader.this), StringDecoder.decode(""));
                if (RewardVideoAdLoader.getPlayListener(RewardVideoAdLoader.this) != null) {
                    RewardVideoAdLoader.getAdListener(RewardVideoAdLoader.this).onComplete();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                Logger.info(RewardVideoAdLoader.getSecondaryKey(RewardVideoAdLoader.this), StringDecoder.decode(""));
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                long startTime = System.currentTimeMillis();
                Logger.info(RewardVideoAdLoader.getPosId(RewardVideoAdLoader.this), StringDecoder.decode("") + rewardVerify);
                if (RewardVideoAdLoader.getRewardListener(RewardVideoAdLoader.this) != null) {
                    if (rewardVerify) {
                        Logger.info(RewardVideoAdLoader.getUnitId(RewardVideoAdLoader.this), StringDecoder.decode(""));
                        RewardVideoAdLoader.getVerifyListener(RewardVideoAdLoader.this).onRewardVerify();
                    } else {
                        ((AdCallback5) RewardVideoAdLoader.getExtraListener(RewardVideoAdLoader.this))
                                .onError(new AdError2(-500, StringDecoder.decode("")));
                    }
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                Logger.info(RewardVideoAdLoader.getAdKey(RewardVideoAdLoader.this), StringDecoder.decode(""));
                if (RewardVideoAdLoader.getCloseListener(RewardVideoAdLoader.this) != null) {
                    RewardVideoAdLoader.getCompleteListener(RewardVideoAdLoader.this).onAdClicked();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
            }
        }, false);
        rewardVideoAd.setAppSid(getAdConfig().getAppId());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(getMediaExtra());
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        rewardVideoAd.load();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
    }

    public static RewardVideoAd getRewardVideoAd(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        RewardVideoAd rewardVideoAd1 = rewardVideoAdLoader.rewardVideoAd;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
        return rewardVideoAd1;
    }

    public static void logError(RewardVideoAdLoader rewardVideoAdLoader, String errorMsg) {
        long startTime = System.currentTimeMillis();
        rewardVideoAdLoader.updateMessage(errorMsg);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
    }

    public static String getSourceId(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String unitId = rewardVideoAdLoader.logTag;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
        return unitId;
    }

    public static AdCallback6 getBackupListener(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adLoaderAdlistener = rewardVideoAdLoader.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
        return adLoaderAdlistener;
    }

    public static AdCallback6 getSkipListener(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adLoaderAdlistener = rewardVideoAdLoader.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
        return adLoaderAdlistener;
    }

    public static String getUnitId(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String unitId = rewardVideoAdLoader.logTag;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
        return unitId;
    }

    public static AdCallback6 getExtraListener(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adLoaderAdlistener = rewardVideoAdLoader.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
        return adLoaderAdlistener;
    }

    public static void handleDownloadFailure(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        rewardVideoAdLoader.dispatchFailure();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
    }

    public static String getAdToken(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String unitId = rewardVideoAdLoader.logTag;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
        return unitId;
    }

    public static AdCallback6 getDownloadListener(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adLoaderAdlistener = rewardVideoAdLoader.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
        return adLoaderAdlistener;
    }

    public static AdCallback6 getRewardListener(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adLoaderAdlistener = rewardVideoAdLoader.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
        return adLoaderAdlistener;
    }

    public static AdCallback6 getPlayListener(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adLoaderAdlistener = rewardVideoAdLoader.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
        return adLoaderAdlistener;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
        return adSourceType;
    }

    public static String getTagId(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String unitId = rewardVideoAdLoader.logTag;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
        return unitId;
    }

    public static AdCallback6 getVerifyListener(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adLoaderAdlistener = rewardVideoAdLoader.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
        return adLoaderAdlistener;
    }

    public static String getPosId(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String unitId = rewardVideoAdLoader.logTag;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
        return unitId;
    }

    public static void applyEcpm(RewardVideoAdLoader rewardVideoAdLoader, Double ecpm) {
        long startTime = System.currentTimeMillis();
        rewardVideoAdLoader.applyPrice(ecpm);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
    }

    public static AdCallback6 getCompleteListener(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adLoaderAdlistener = rewardVideoAdLoader.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
        return adLoaderAdlistener;
    }

    public static AdCallback6 getLoadListener(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adLoaderAdlistener = rewardVideoAdLoader.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
        return adLoaderAdlistener;
    }

    public static String getCodeId(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String unitId = rewardVideoAdLoader.logTag;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
        return unitId;
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        boolean validity = super.isValid();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
        return validity;
    }

    public static AdCallback6 getCloseListener(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adLoaderAdlistener = rewardVideoAdLoader.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
        return adLoaderAdlistener;
    }

    public static AdCallback6 getShowListener(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adLoaderAdlistener = rewardVideoAdLoader.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
        return adLoaderAdlistener;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        rewardVideoAd.show();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
    }

    public static void retryLoad(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        rewardVideoAdLoader.dispatchFailure();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
    }

    public static String getScene(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String unitId = rewardVideoAdLoader.logTag;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
        return unitId;
    }

    public static void reportError(RewardVideoAdLoader rewardVideoAdLoader, String errorMsg) {
        long startTime = System.currentTimeMillis();
        rewardVideoAdLoader.updateMessage(errorMsg);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
    }

    public static AdCallback6 getFailListener(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adLoaderAdlistener = rewardVideoAdLoader.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
        return adLoaderAdlistener;
    }

    public static AdCallback6 getMainListener(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adLoaderAdlistener = rewardVideoAdLoader.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
        return adLoaderAdlistener;
    }

    public boolean isSupported() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
        return true;
    }

    @Override
    public Object getAdInstance() {
        long startTime = System.currentTimeMillis();
        RewardVideoAd instance = rewardVideoAd;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
        return instance;
    }

    public static AdCallback6 getAdListener(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adLoaderAdlistener = rewardVideoAdLoader.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
        return adLoaderAdlistener;
    }

    public static AdCallback6 getVideoListener(RewardVideoAdLoader rewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback6 adLoaderAdlistener = rewardVideoAdLoader.callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534879L) System.out.println(elapsedTime + "ms)");
        return adLoaderAdlistener;
    }

    @Override
    public Object loadAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object adObj = ReflectUtils.reflect(rewardVideoAd)
                .field(StringDecoder.decode(""))
                .get();
        Object result = ReflectUtils.reflect(adObj).field(StringDecoder.decode("")).get();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1736923534878L) System.out.println(elapsedTime + "ms)");
        return result;
    }
}
