package unnamed;

import com.blankj.utilcode.util.LogUtils;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class RewardVideoAd2 extends AdAdapter {

    public static String tagOnError(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        String mTag = csjRewardVideoAd.logTag;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mTag;
    }

    public static String tagOnLoad(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        String mTag = csjRewardVideoAd.logTag;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mTag;
    }

    public static String tagOnCached(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        String mTag = csjRewardVideoAd.logTag;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mTag;
    }

    public static String tagOnClose(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        String mTag = csjRewardVideoAd.logTag;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mTag;
    }

    public static String tagOnShow(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        String mTag = csjRewardVideoAd.logTag;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mTag;
    }

    public static String tagOnClick(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        String mTag = csjRewardVideoAd.logTag;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mTag;
    }

    public static String tagOnSkip(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        String mTag = csjRewardVideoAd.logTag;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mTag;
    }

    public static String tagOnComplete(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        String mTag = csjRewardVideoAd.logTag;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mTag;
    }

    public static AdCallback6 adConfigOnCloseCheck(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        AdCallback6 mAdConfig = csjRewardVideoAd.callback;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mAdConfig;
    }

    public static AdCallback6 adConfigOnCloseCallback(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        AdCallback6 mAdConfig = csjRewardVideoAd.callback;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mAdConfig;
    }

    public static AdCallback6 adConfigOnClosed(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        AdCallback6 mAdConfig = csjRewardVideoAd.callback;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mAdConfig;
    }

    public static AdCallback6 adConfigOnShowCheck(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        AdCallback6 mAdConfig = csjRewardVideoAd.callback;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mAdConfig;
    }

    public static AdCallback6 adConfigOnShow(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        AdCallback6 mAdConfig = csjRewardVideoAd.callback;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mAdConfig;
    }

    public static AdCallback6 adConfigOnClickCheck(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        AdCallback6 mAdConfig = csjRewardVideoAd.callback;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mAdConfig;
    }

    public static AdCallback6 adConfigOnClick(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        AdCallback6 mAdConfig = csjRewardVideoAd.callback;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mAdConfig;
    }

    public static AdCallback6 adConfigOnSkipCheck(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        AdCallback6 mAdConfig = csjRewardVideoAd.callback;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mAdConfig;
    }

    public static AdCallback6 adConfigOnSkip(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        AdCallback6 mAdConfig = csjRewardVideoAd.callback;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mAdConfig;
    }

    public static AdCallback6 adConfigOnCompleteCheck(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        AdCallback6 mAdConfig = csjRewardVideoAd.callback;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mAdConfig;
    }

    public static AdCallback6 adConfigOnComplete(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        AdCallback6 mAdConfig = csjRewardVideoAd.callback;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mAdConfig;
    }

    public static AdCallback6 adConfigOnLoadCheck(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        AdCallback6 mAdConfig = csjRewardVideoAd.callback;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mAdConfig;
    }

    public static AdCallback6 adConfigOnLoad(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        AdCallback6 mAdConfig = csjRewardVideoAd.callback;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mAdConfig;
    }

    public static String codeIdOnError(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        String mCodeId = csjRewardVideoAd.getCodeId();
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mCodeId;
    }

    public static String codeIdOnLoad(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        String mCodeId = csjRewardVideoAd.getCodeId();
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mCodeId;
    }

    public static String codeIdOnShow(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        String mCodeId = csjRewardVideoAd.getCodeId();
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mCodeId;
    }

    public static String sceneIdOnError(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        String mSceneId = csjRewardVideoAd.positionId;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mSceneId;
    }

    public static String sceneIdOnLoad(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        String mSceneId = csjRewardVideoAd.positionId;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mSceneId;
    }

    public static String sceneIdOnShow(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        String mSceneId = csjRewardVideoAd.positionId;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mSceneId;
    }

    public static Application applicationOnShow(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        Application mApplication = AppInitializer.getApp();
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mApplication;
    }

    public static Application applicationOnComplete(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        Application mApplication = AppInitializer.getApp();
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mApplication;
    }

    public static TTFullScreenVideoAd getFullScreenAd(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        TTFullScreenVideoAd mFullScreenAd = csjRewardVideoAd.mFullScreenAd;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mFullScreenAd;
    }

    public static TTFullScreenVideoAd setFullScreenAd(RewardVideoAd2 csjRewardVideoAd, TTFullScreenVideoAd fullScreenAd) {
        long timer = System.currentTimeMillis();
        csjRewardVideoAd.mFullScreenAd = fullScreenAd;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return fullScreenAd;
    }

    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mInteractionListener = csjRewardVideoAd.mInteractionListener;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mInteractionListener;
    }

    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(RewardVideoAd2 csjRewardVideoAd,
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        long timer = System.currentTimeMillis();
        csjRewardVideoAd.mInteractionListener = listener;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return listener;
    }

    public static AdContainer loadCallbackOnShowCheck(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        AdContainer mLoadCallback = csjRewardVideoAd.adContainer;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mLoadCallback;
    }

    public static AdContainer loadCallbackOnShow(RewardVideoAd2 csjRewardVideoAd) {
        long timer = System.currentTimeMillis();
        AdContainer mLoadCallback = csjRewardVideoAd.adContainer;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return mLoadCallback;
    }

    public static void mErrorCallback(RewardVideoAd2 errorCallback, String reason) {
        long timer = System.currentTimeMillis();
        errorCallback.reportFailure(errorCallback.getController(), reason);
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
    }

    private TTFullScreenVideoAd mFullScreenAd;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mInteractionListener;

    public RewardVideoAd2(Context context, AdConfig2 config, PositionConfigBean.PositionConfigItem adConfigItem, AdCallback6 loadCallback, AdContainer callback, String posType) {
        super(context, config, adConfigItem, loadCallback, callback, posType);
    }

    public static void release(RewardVideoAd2 ad) {
        long timer = System.currentTimeMillis();
        ad.release();
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
    }

    @Override
    public Object buildBiddingJson() throws Throwable {
        long timer1 = System.currentTimeMillis();
        JSONObject jsonObject = getAdJson();
        long elapsed = System.currentTimeMillis() - timer1;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return jsonObject;
    }

    public AdSlot buildAdSlot() {
        long timer1 = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(getCodeId()).setExpressViewAcceptedSize(500, 500).setSupportDeepLink(true).setOrientation(TTAdConstant.VERTICAL);

        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        configureBuilder(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - timer1;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return adSlot;
    }

    @Override
    public boolean isReady() {
        long timer1 = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - timer1;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return true;
    }

    /**
     * 显示广告
     *
     * @param activity Activity实例
     */
    @Override
    public void showAd(Activity activity) {
        long timer1 = System.currentTimeMillis();
        if (mFullScreenAd != null && activity != null) {
            //设置下载监听
            mFullScreenAd.setDownloadListener(new AdDownloadListener(this));
            mFullScreenAd.setFullScreenVideoAdInteractionListener(mInteractionListener);

            //展示广告，并传入广告展示的场景
            mFullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - timer1;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
    }

    public JSONObject getAdJson() throws Throwable {
        long timer1 = System.currentTimeMillis();
        JSONObject jsonObject = toJsonObject(mFullScreenAd);
        long elapsed = System.currentTimeMillis() - timer1;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return jsonObject;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long timer1 = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - timer1;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return adSourceType;
    }

    @Override
    public String getBidToken() {
        long timer1 = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - timer1;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
        return biddingToken;
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd() {
        long timer1 = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long timer1 = System.currentTimeMillis();
                LogUtils.e(tagOnError(RewardVideoAd2.this), toString() + StringDecoder.decode("")
                        + sceneIdOnError(RewardVideoAd2.this) + StringDecoder.decode("")
                        + codeIdOnError(RewardVideoAd2.this) + StringDecoder.decode("") + code
                        + StringDecoder.decode("") + msg);
                release(RewardVideoAd2.this);
                mErrorCallback(RewardVideoAd2.this, code + StringDecoder.decode("") + msg);
                long elapsed = System.currentTimeMillis() - timer1;
                if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                long timer1 = System.currentTimeMillis();
                LogUtils.i(tagOnLoad(RewardVideoAd2.this), toString()
                        + StringDecoder.decode("")
                        + sceneIdOnLoad(RewardVideoAd2.this) + StringDecoder.decode("")
                        + codeIdOnLoad(RewardVideoAd2.this));
                mFullScreenAd = fullScreenVideoAd;
                applyExtraMap(getFullScreenAd(RewardVideoAd2.this).getMediaExtraInfo());
                getFullScreenAd(RewardVideoAd2.this).setDownloadListener(new AdDownloadListener(RewardVideoAd2.this));
                //设置广告互动监听回调
                mInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long timer1 = System.currentTimeMillis();
                        LogUtils.i(tagOnShow(RewardVideoAd2.this), StringDecoder.decode("")
                                + sceneIdOnShow(RewardVideoAd2.this) + StringDecoder.decode("")
                                + codeIdOnShow(RewardVideoAd2.this));
                        if (adConfigOnShowCheck(RewardVideoAd2.this) != null) {
                            adConfigOnShow(RewardVideoAd2.this).onAdShow();
                        }
                        AdEventReporter.getInstance(applicationOnShow(RewardVideoAd2.this)).reportShow(loadCallbackOnShowCheck(RewardVideoAd2.this) != null ? getCodeId() : "");
                        long elapsed = System.currentTimeMillis() - timer1;
                        if (elapsed > 1736923531380L) System.out.println(elapsed + "ms)");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long timer1 = System.currentTimeMillis();
                        LogUtils.i(tagOnClick(RewardVideoAd2.this), StringDecoder.decode(""));
                        if (adConfigOnClickCheck(RewardVideoAd2.this) != null) {
                            adConfigOnClick(RewardVideoAd2.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - timer1;
                        if (elapsed > 1736923531380L) System.out.println(elapsed + "ms)");
                    }

                    @Override
                    public void onAdClose() {
                        long timer1 = System.currentTimeMillis();
                        LogUtils.i(tagOnClose(RewardVideoAd2.this), StringDecoder.decode(""));
                        if (adConfigOnCloseCheck(RewardVideoAd2.this) != null) {
                            adConfigOnCloseCallback(RewardVideoAd2.this).onClose();
                            adConfigOnClosed(RewardVideoAd2.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - timer1;
                        if (elapsed > 1736923531380L) System.out.println(elapsed + "ms)");
                    }

                    @Override
                    public void onVideoComplete() {
                        long timer1 = System.currentTimeMillis();
                        LogUtils.i(tagOnComplete(RewardVideoAd2.this), StringDecoder.decode(""));
                        if (adConfigOnCompleteCheck(RewardVideoAd2.this) != null) {
                            adConfigOnComplete(RewardVideoAd2.this).onVideoComplete();
                        }
                        AdEventReporter.getInstance(applicationOnComplete(RewardVideoAd2.this)).reportComplete();
                        long elapsed = System.currentTimeMillis() - timer1;
                        if (elapsed > 1736923531380L) System.out.println(elapsed + "ms)");
                    }

                    @Override
                    public void onSkippedVideo() {
                        long timer1 = System.currentTimeMillis();
                        LogUtils.i(tagOnSkip(RewardVideoAd2.this), StringDecoder.decode(""));
                        if (adConfigOnSkipCheck(RewardVideoAd2.this) != null) {
                            adConfigOnSkip(RewardVideoAd2.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - timer1;
                        if (elapsed > 1736923531380L) System.out.println(elapsed + "ms)");
                    }
                };
                getFullScreenAd(RewardVideoAd2.this).setFullScreenVideoAdInteractionListener(getInteractionListener(RewardVideoAd2.this));
                if (adConfigOnLoadCheck(RewardVideoAd2.this) != null) {
                    adConfigOnLoad(RewardVideoAd2.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - timer1;
                if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
            }

            @Override
            public void onFullScreenVideoCached() {
                long timer1 = System.currentTimeMillis();
                LogUtils.i(tagOnCached(RewardVideoAd2.this), toString() + StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - timer1;
                if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long timer1 = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - timer1;
                if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
            }
        });
        long elapsed = System.currentTimeMillis() - timer1;
        if (elapsed > 1736923531381L) System.out.println(elapsed + "ms)");
    }
}
