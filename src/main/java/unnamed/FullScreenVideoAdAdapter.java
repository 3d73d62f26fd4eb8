package unnamed;

import android.app.Activity;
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

/**
 * 全屏视频广告的广告源实现
 */
public class FullScreenVideoAdAdapter extends AdAdapter {

    private TTFullScreenVideoAd fullScreenVideoAd;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdAdapter(Context context, AdConfig2 config, PositionConfigBean.PositionConfigItem codeInfo, AdCallback6 callback, AdContainer containerBean, String debugSource) {
        super(context, config, codeInfo, callback, containerBean, debugSource);
    }

    private AdSlot buildAdSlot4() {
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(getCodeId())
                .setExpressViewAcceptedSize(500.0F, 500.0F).setSupportDeepLink(true).setOrientation(TTAdConstant.VERTICAL);
        // 有竞价结果时带上竞价数据
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        configureBuilder(builder);
        return builder.build();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    public JSONObject buildAdJson() throws Throwable {
        return toJsonObject(fullScreenVideoAd);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public String getBidToken() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 8);
    }

    @Override
    public void loadAd() {
        AdSlot slotParam = buildAdSlot4();
        createAdNative2().loadFullScreenVideoAd(slotParam, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.error(logTag, toString() + StringCodec.decode("") + positionId +
                        StringCodec.decode("") + getCodeId() + StringCodec.decode("") + code
                        + StringCodec.decode("") + message);
                resetState();
                reportFailure(getController(), code + StringCodec.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AdLogger.info(logTag, toString() + StringCodec.decode("") + positionId +
                        StringCodec.decode("") + getCodeId());
                fullScreenVideoAd = ad;
                applyExtraMap(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdAdapter.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AdLogger.info(logTag, StringCodec.decode("") + positionId +
                                StringCodec.decode("") + getCodeId());
                        if (callback != null) {
                            callback.onAdShow();
                        }
                        AdEventReporter.getInstance(AppInitializer.getApp()).reportShow(adContainer != null ? getPriceInfo() : "");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AdLogger.info(logTag, StringCodec.decode(""));
                        if (callback != null) {
                            callback.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        AdLogger.info(logTag, StringCodec.decode(""));
                        if (callback != null) {
                            callback.onClose();
                            callback.onAdClosed();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        AdLogger.info(logTag, StringCodec.decode(""));

                        if (callback != null) {
                            callback.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                        AdLogger.info(logTag, StringCodec.decode(""));

                        if (callback != null) {
                            callback.onVideoComplete();
                        }
                        AdEventReporter.getInstance(AppInitializer.getApp()).reportComplete();

                    }

                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                AdLogger.info(logTag, toString() + StringCodec.decode(""));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        TTFullScreenVideoAd ad = fullScreenVideoAd;
        if (ad != null) {
            if (activity != null) {
                ad.setDownloadListener(new AdDownloadListener(this));
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }

        }
    }

    @Override
    public Object buildBiddingJson() throws Throwable {
        return buildAdJson();
    }
}
