package unnamed;

import static unnamed.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class GdtRewardBiddingAd extends AdSourceBase {
    // Placeholders replaced in the bidding report URLs
    private static final String pricePlaceholder = decode("");
    private static final String indexPlaceholder = decode("");
    private static final String idPlaceholder = decode("");
    private static final String countPlaceholder = decode("");

    public final int bidType = BidConfig.getInstance().getBidType();

    public WeakReference<Activity> activityRef;

    public GdtRewardBiddingAd(Context context, AdConfig2 adConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdCallback6 callback, AdContainer adContainer, String slotId) {
        super(context, adConfig, positionConfigItem, callback, adContainer, slotId);
        getActivity();
    }

    public interface AdStatus {
        int TYPE_NONE = -1;
        int TYPE_BIDDING = 1;
        int TYPE_NORMAL = 3;
        int TYPE_GDT = 5;
        int TYPE_FAIL = 4;
        int TYPE_LOAD = 2;
    }

    public Activity getActivity() {
        WeakReference<Activity> reference = activityRef;
        if (reference == null || reference.get() == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityUtils.getTopActivity();
            }
            activityRef = new WeakReference<>(activity);
        }
        return activityRef.get();
    }

    public void notifyFailure(int errorCode, String errorMessage) {
        AdCallback6 listener = callback;
        if (listener != null) {
            if (listener instanceof RewardAdCallback) {
                RewardAdCallback errorListener = (RewardAdCallback) listener;
                errorListener.onLoadFailed(new AdError2(errorCode, errorMessage));
            } else {
                listener.onAdFailed();
            }
        }
    }

    public void notifyBidResult(int price, String priceText) {
        if (positionConfigItem.getBidStrategyType() == AdStatus.TYPE_GDT) {
            if (bidType == AdStatus.TYPE_BIDDING) {
                if (bidPrice != null) {
                    applyPrice(bidPrice);
                }
            } else if (price != 0xffffffff) {
                applyPrice(price/100d);
            }
        } else {
            try {
                applyPrice(Double.valueOf(priceText));
            } catch (Exception e) {}
        }
    }

    public static void invokeRelease(GdtRewardBiddingAd ad) {
        ad.release();
    }

    public static void invokeReportError(GdtRewardBiddingAd ad, String requestMessage) {
        ad.saveBidResult(requestMessage);
    }

    public static void invokeBidWin(GdtRewardBiddingAd ad, String token, Double price, String nurl, String lurl) {
        ad.updatePriceInfo(token, price, nurl, lurl);
    }

    private void logRequestError(VolleyError error) {
        AdLogger.debug(logTag + decode(""), decode(""));
    }

    private void logBidSuccess(String suc) {
        AdLogger.debug(logTag+decode(""), decode(""));
    }

    private void logBidError(VolleyError error) {
        AdLogger.debug(logTag, decode(""));
    }

    private void logPriceSuccess(String response) {
        AdLogger.debug(logTag, decode(""));
    }

    public void requestBid(String buyerId, int basePrice, int status) {
        if (growth_reportKey == null || positionConfigItem.getBidStrategyType() != AdStatus.TYPE_GDT || bidType != AdStatus.TYPE_BIDDING) {
            return;
        }
        String priceText;
        if (basePrice == 0) {
            priceText = "";
        } else {
            priceText = String.valueOf(basePrice);
        }
        AdLogger.debug(logTag + decode(""),
                decode("") +
                        growth_reportKey + decode("") + pricePlaceholder + decode("") + priceText + decode("") +
                        idPlaceholder + decode("") + buyerId + decode("") +
                        countPlaceholder + decode("") + status);
        growth_reportKey = growth_reportKey.replace(pricePlaceholder, priceText).replace(idPlaceholder, buyerId)
                .replace(countPlaceholder, String.valueOf(status));
        AdLogger.debug(logTag + decode(""), decode("") + basePrice + decode("") + growth_reportKey);

        NetworkRequest.builder(AppInitializer.getApp()).url(growth_reportKey)
                .onSuccess(this::logBidSuccess)
                .onError(this::logRequestError)
                .build().execute();
    }

    @Override
    public boolean isBiddingSupported() {
        return bidType == AdStatus.TYPE_BIDDING;
    }

    @Override
    public void reportLossUrls() {
        String platformName = upstreamLoader.getAdConfig().getPlatformName();
        requestBid(HashUtil.hash(platformName), loaderPriceCents, 1);
    }

    @Override
    public void startBidding() {
        if (positionConfigItem.getBidStrategyType() != AdStatus.TYPE_GDT || bidType != AdStatus.TYPE_BIDDING) {
            growth_ownerId = null;
            bidPrice = null;
            fallbackBid();
            return;
        }
        String bidToken =  GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<String, String>());
        if (TextUtils.isEmpty(bidToken)) {
            saveBidResult(decode(""));
            release();
            return;
        }
        GdtBiddingClient.getInstance().requestBid(getAppId(), getCodeId(), bidToken, getPositionId(),
                new BidCallback() {
                    public void onResponse(GDTS2SBiddingBean.Resp resp) {
                        MainThreadPoster.post(() -> parseBidResponse(resp));
                    }

                    private void parseBidResponse(GDTS2SBiddingBean.Resp resp) {
                        String token = resp.getToken();
                        List<GDTS2SBiddingBean.SeatBid> seatBidList = resp.getSeatbidList();
                        if (!seatBidList.isEmpty()) {
                            List<GDTS2SBiddingBean.Bid> bidList = seatBidList.get(0).getBidList();
                            if (!bidList.isEmpty()) {
                                GDTS2SBiddingBean.Bid firstBid = bidList.get(0);
                                if (String.valueOf(firstBid.getPrice()) != null) {
                                    try {
                                        Double price = firstBid.getPrice() / 100d;
                                        invokeBidWin(GdtRewardBiddingAd.this, token, price, firstBid.getNurl(), firstBid.getLurl());
                                        return;
                                    } catch (Exception e) {}
                                }
                            }
                        }
                        String code = String.valueOf(512);
                        String message = decode("");
                        if (!TextUtils.isEmpty(resp.getNbr())) {
                            code = resp.getNbr();
                            if (decode("").equals(code)) {
                                message += decode("");
                            } else if (decode("").equals(code)) {
                                message += decode("");
                            } else if (decode("").equals(code)) {
                                message += decode("");
                            } else if (decode("").equals(code)) {
                                message += decode("");
                            } else if (decode("").equals(code)) {
                                message += decode("");
                            } else if (decode("").equals(code)) {
                                message += decode("");
                            } else if (decode("").equals(code)) {
                                message += decode("");
                            } else if (decode("").equals(code)) {
                                message += decode("");
                            } else if (decode("").equals(code)) {
                                message += decode("");
                            } else if (decode("").equals(code)) {
                                message += decode("");
                            } else if (decode("").equals(code)) {
                                message += decode("");
                            }
                        }
                        postBidResult(code, message);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        postBidResult(String.valueOf(510), errorMsg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onResponse((GDTS2SBiddingBean.Resp) o);
                    }

                    private void postBidResult(String bidCode, String bidMessage) {
                        MainThreadPoster.post(() -> applyBidResult(bidCode, bidMessage));
                    }

                    private void applyBidResult(String bidCode, String bidMessage) {
                        invokeRelease(GdtRewardBiddingAd.this);
                        invokeReportError(GdtRewardBiddingAd.this, bidCode+decode("")+bidMessage);
                        requestBid("", 0, AdStatus.TYPE_FAIL);
                    }
                });
    }

    @Override
    public void onBidLost(AdLoader adLoader) {
        super.onBidLost(adLoader);
        if (isLoadable() && !isBiddingSupported()) {
            String platformName = adLoader.getAdConfig().getPlatformName();
            String slotId = platformName.equals(decode("")) ? decode("") : decode("");
            notifyLoadFailed(slotId, loaderPriceCents);
        }
    }

    public boolean hasActivity() {
        return getActivity() != null;
    }

    public abstract void notifyLoadFailed(String sourceId, int position);

    @Override
    public AdSourceType getAdSourceType() {
        return super.getAdSourceType();
    }

    public abstract void loadRewardAd();

    public JSONObject parseJsonObject(Object object) throws Throwable {
        AdLogger.debug(logTag, decode(""));
        long startTime = System.currentTimeMillis();
        Object jsonResult = ValueConverter.convertByType(decode(""), object);
        long endTime = System.currentTimeMillis();
        JSONObject jSONObject = jsonResult != null ? (JSONObject) jsonResult : null;
        AdLogger.debug(logTag, decode("") + (jsonResult != null ? decode("") : decode(""))+decode("")+(endTime-startTime)+decode(""));
        return jSONObject;
    }

    public String getAppId() {
        return getAdConfig().getAppId();
    }

    public void applyExtras(Map<String, Object> map) {
        if (map != null) {
            Object ext = map.get(decode(""));
            if (ext instanceof String) {
                adInfo.setExtra((String) ext);
            }
        }
    }

    public RewardVideoAD createRewardVideoAd(Context context, String adUnitId, RewardVideoADListener listener, String token) {
        Boolean volumeOn = null;
        if (positionConfigItem.getMuted() != 0) {
            volumeOn = Boolean.valueOf(positionConfigItem.getMuted()!=1);
        }
        
        RewardVideoAD rewardVideoAD;
        if (TextUtils.isEmpty(token)) {
            if (volumeOn == null) {
                rewardVideoAD = new RewardVideoAD(context, adUnitId, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, adUnitId, listener, volumeOn.booleanValue());
            }
        } else if (volumeOn != null) {
            rewardVideoAD = new RewardVideoAD(context, adUnitId, listener, volumeOn.booleanValue(), token);
        } else {
            rewardVideoAD = new RewardVideoAD(context, adUnitId, listener,true, token);
        }

        ServerSideVerificationOptions.Builder builder1 = new ServerSideVerificationOptions.Builder();
        builder1.setUserId(getUserId());
        builder1.setCustomData(getMediaExtra());
        ServerSideVerificationOptions options = builder1.build();
        rewardVideoAD.setServerSideVerificationOptions(options);
        return rewardVideoAD;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void onBidWon(AdLoader adLoader) {
        super.onBidWon(adLoader);
        if (isLoadable() && !isBiddingSupported()) {
            loadRewardAd();
        }
    }

    @Override
    public void loadCachedConfig() {
        JSONObject jSONObject = null;
        try {
            JSONObject cachedJson = (JSONObject) loadConfigJson();
            if (cachedJson != null) {
                jSONObject = new JSONObject();
                String detailValue = cachedJson.optString(decode(""), null);
                jSONObject.put(decode("") , cachedJson.optString(decode(""), null));
                jSONObject.put(decode("") , cachedJson.optString(decode(""), null));
                JSONObject innerJson = new JSONObject(cachedJson.optString(decode(""), decode("")));
                jSONObject.put(decode(""), innerJson.optString(decode(""), null));
                jSONObject.put(decode(""), innerJson.optString(decode(""), null));
                if (TextUtils.isEmpty(detailValue)) {
                    JSONObject nestedJson = innerJson.optJSONObject(decode(""));
                    if (nestedJson != null) {
                        detailValue = nestedJson.optString(decode(""));
                    }
                }
                jSONObject.put(decode(""), detailValue);
            }
            if (AppInitializer.isDebugBuild()) {
                AdLogger.info(logTag, decode("") + (jSONObject == null ? decode("") : jSONObject.toString()));
            }
        } catch (Throwable th3) {
            th3.printStackTrace();
            AdLogger.error(null, decode(""));
        } finally {
            if (jSONObject != null) {
                adInfo.setAccessKey(jSONObject.optString(decode(""), null));
                adInfo.setPrimaryValue(jSONObject.optString(decode(""), null));
                adInfo.setSessionId(jSONObject.optString(decode(""), null));
                adInfo.setToken(jSONObject.optString(decode(""), null));
                adInfo.setName(jSONObject.optString(decode(""), null));
            }
        }

        try {
            adInfo.setPluginVersion(String.valueOf(SDKStatus.getPluginVersion()));
        } catch (Throwable th4) {}
    }

    @Override
    public void reportWinUrls() {
        String url = growth_posId;
        if (url != null) {
            if (positionConfigItem.getBidStrategyType() == AdStatus.TYPE_GDT && bidType == AdStatus.TYPE_BIDDING) {
                url = url.replace(pricePlaceholder, BigDecimal.valueOf(getBidPrice())
                        .multiply(BigDecimal.valueOf(100L)).toString());
                String replace = url.replace(indexPlaceholder,
                        priceCents == 0 ? "" : String.valueOf(priceCents));
                growth_posId = replace;
                AdLogger.debug(logTag,
                        decode("") +
                                priceCents + decode("") + replace);
                NetworkRequest.builder(AppInitializer.getApp())
                        .url(growth_posId).onSuccess(this::logPriceSuccess)
                        .onError(this::logBidError)
                        .build().execute();
            }
        }
    }
}
