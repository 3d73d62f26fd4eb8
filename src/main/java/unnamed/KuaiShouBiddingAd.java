package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KuaiShouBiddingAd extends AdSourceBase {
    public KuaiShouBiddingAd(Context context, AdConfig2 adConfig, PositionConfigBean.PositionConfigItem positionConfig, AdCallback6 adCallback, AdContainer adContainer, String positionId) {
        super(context, adConfig, positionConfig, adCallback, adContainer, positionId);
    }

    private void handleRequestError(VolleyError error) {
        long _ts = System.currentTimeMillis();
        try {
            AdLogger.log(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528807L)
                System.out.println(_te + "ms)");
        }
    }

    private void logBidResponse(String response) {
        long _ts = System.currentTimeMillis();
        try {
            AdLogger.log(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528807L)
                System.out.println(_te + "ms)");
        }
    }

    private void handleLoadError(VolleyError error) {
        long _ts = System.currentTimeMillis();
        try {
            AdLogger.log(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528807L)
                System.out.println(_te + "ms)");
        }
    }

    private void logStatus(String statusCode) {
        long _ts = System.currentTimeMillis();
        try {
            AdLogger.log(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528807L)
                System.out.println(_te + "ms)");
        }
    }

    private void reportAsync(String errorCode, String errorMsg) {
        long _ts = System.currentTimeMillis();
        try {
            MainThreadPoster.post(() -> sendReport(errorCode, errorMsg));
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528807L)
                System.out.println(_te + "ms)");
        }
    }

    private int resolveStatusCode(String statusCode) {
        long _ts = System.currentTimeMillis();
        try {
            if (StringDecoder.decode("").equals(statusCode)) {
                return 1;
            }
            return 2;
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528807L)
                System.out.println(_te + "ms)");
        }
    }

    private void sendReport(String errorCode, String errorMsg) {
        long _ts = System.currentTimeMillis();
        try {
            if (biddingDone) {
                return;
            }
            prepareBidding();
            saveBidResult(
                    errorCode + StringDecoder.decode("") + errorMsg);
            reportWinUrls();
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528807L)
                System.out.println(_te + "ms)");
        }
    }

    private String resolveStatusText(String statusCode) {
        long _ts = System.currentTimeMillis();
        try {
            if (StringDecoder.decode("").equals(statusCode)) {
                return StringDecoder.decode("");
            }
            if (StringDecoder.decode("").equals(statusCode)) {
                return StringDecoder.decode("");
            }
            if (StringDecoder.decode("").equals(statusCode)) {
                return StringDecoder.decode("");
            }
            return StringDecoder.decode("");
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528807L)
                System.out.println(_te + "ms)");
        }
    }

    public String bidResponse;

    /**
     *
     * @param bidResponse 竞价返回信息
     */

    public static void reportWin(
        KuaiShouBiddingAd ad, String bidResponse, Double ecpm, String winNoticeUrl, String lossNotice) {
        long _ts = System.currentTimeMillis();
        try {
            ad.updatePriceInfo(bidResponse, ecpm, winNoticeUrl, lossNotice);
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528807L)
                System.out.println(_te + "ms)");
        }
    }

    /**
     *
     * @param reportEventCode   错误码
     * @param reason    原因
     */
    public static void reportFail(
        KuaiShouBiddingAd ad, String reportEventCode, String reason) {
        long _ts = System.currentTimeMillis();
        try {
            ad.reportAsync(reportEventCode, reason);
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528807L)
                System.out.println(_te + "ms)");
        }
    }

    private String fetchBidToken() {
        long _ts = System.currentTimeMillis();
        try {
            if (KsAdSDK.getLoadManager() == null) {
                return null;
            }
            return KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build()
            );
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528807L)
                System.out.println(_te + "ms)");
        }
    }

    public KsScene.Builder buildScene() {
        long _ts = System.currentTimeMillis();
        try {
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(getCodeId()));
            Map<String, String> extra = new HashMap<>();
            extra.put(
                    StringDecoder.decode(""),
                    getUserId());
            extra.put(
                    StringDecoder.decode(""),
                    getMediaExtra());
            builder.rewardCallbackExtraData(extra);
            if (!TextUtils.isEmpty(bidResponse)) {
                builder.setBidResponse(bidResponse);
            }
            return builder;
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528807L)
                System.out.println(_te + "ms)");
        }
    }

    @Override
    public void reportWinUrls() {
        long _ts = System.currentTimeMillis();
        try {
            if (growth_posId != null) {
                AdLoader loader = upstreamLoader;
                String positionStatus = loader != null ? String.valueOf(loader.getPositionConfig().getStatus()) : "";
                int statusCode = resolveStatusCode(positionStatus);
                String statusText = StringDecoder.decode("");
                if (statusCode == 2) {
                    statusText = resolveStatusText(positionStatus);
                }
                String url = growth_posId.replace(
                        StringDecoder.decode(""), String.valueOf(getSourceId()));
                url = url.replace(StringDecoder.decode(""), String.valueOf(statusCode));
                url = url.replace(StringDecoder.decode(""), statusText);
                AdLogger.log(logTag + StringDecoder.decode(""),
                        StringDecoder.decode("") + growth_posId
                );
                AdLogger.log(
                        logTag + StringDecoder.decode(""),
                        StringDecoder.decode("") + getSourceId() + StringDecoder.decode("") + statusCode + StringDecoder.decode("") + statusText
                );
                AdLogger.log(
                        logTag + StringDecoder.decode(""),
                        StringDecoder.decode("") + url
                );
                NetworkRequest.builder(AppInitializer.getApp())
                        .url(url)
                        .onSuccess(this::logBidResponse)
                        .onError(this::handleRequestError)
                        .build()
                        .execute();
            }
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528806L)
                System.out.println(_te + "ms)");
        }
    }

    @Override
    public void startBidding() {
        long _timeStart = System.currentTimeMillis();
        try {
            if (isEnabled()) {
                String adBid = fetchBidToken();
                if(TextUtils.isEmpty(adBid)) {
                    reportAsync(
                            String.valueOf(504),
                            StringDecoder.decode(""));
                    return;
                }
                BiddingClient
                        .getInstance()
                        .requestBid(adBid, getCodeId(), getAdConfig().getAppId(),
                                new BidCallback() {
                                    @Override
                                    public void onFail(String reason) {
                                        long _ts = System.currentTimeMillis();
                                        try {
                                            KuaiShouBiddingAd.reportFail(KuaiShouBiddingAd.this,
                                                    String.valueOf(510), reason);
                                        } finally {
                                            long _te = System.currentTimeMillis() - _ts;
                                            if (_te > 1736923528805L)
                                                System.out.println(_te + "ms)");
                                        }
                                    }
                                    @Override
                                    public void onSuccess(Object s) {
                                        long _ts = System.currentTimeMillis();
                                        try {
                                            handleResponse((KuaiShouS2SBiddingBean.Resp) s);
                                        } finally {
                                            long _te = System.currentTimeMillis() - _ts;
                                            if (_te > 1736923528805L)
                                                System.out.println(_te + "ms)");
                                        }
                                    }

                                    public void handleResponse(
                                            KuaiShouS2SBiddingBean.Resp bid) {
                                        long _ts = System.currentTimeMillis();
                                        try {
                                            KuaiShouS2SBiddingBean.KsOriginResponse originReponse =
                                                    bid.getKsOriginResponse();
                                            String code = String.valueOf(originReponse.getResult());
                                            String msg = originReponse.getErrorMsg();
                                            List<KuaiShouS2SBiddingBean.AdBids> adBids =
                                                    originReponse.getAdBidsList();
                                            if (originReponse.getResult() == 1 && !adBids.isEmpty()) {
                                                KuaiShouS2SBiddingBean.AdBids ad = adBids.get(0);
                                                if (
                                                        !TextUtils.isEmpty(String.valueOf(ad.getBidEcpm()))
                                                ) {
                                                    long ecpm = ad.getEcpm();
                                                    String winNoticeUrl = ad.getWinNoticeUrl();
                                                    if(!TextUtils.isEmpty(winNoticeUrl)) {
                                                        // 替换获胜上报地址中的竞胜价格
                                                        winNoticeUrl = winNoticeUrl.replace(
                                                                StringDecoder.decode(""),
                                                                String.valueOf(ecpm));
                                                    }
                                                    try {
                                                        KuaiShouS2SBiddingBean.KsOriginResponse response =
                                                                originReponse.toBuilder()
                                                                        .setAdBids(0,
                                                                                originReponse
                                                                                        .getAdBids(0)
                                                                                        .toBuilder()
                                                                                        .setBidEcpm(ecpm)
                                                                                        .setWinNoticeUrl(winNoticeUrl)
                                                                                        .build()).build();
                                                        bidResponse = new JsonFormat().printToString(response);
                                                        Double price = ad.getEcpm() / 100.0;
// 调用上报获胜
                                                        KuaiShouBiddingAd.reportWin(
                                                                KuaiShouBiddingAd.this, bidResponse,
                                                                price, winNoticeUrl, ad.getLossNoticeUrl());
                                                        return;
                                                    } catch (Exception e) {
                                                        code = String.valueOf(512);
                                                        msg = StringDecoder.decode("");
                                                    }
                                                }
                                            }
                                            if (TextUtils.isEmpty(code)) {
                                                code = String.valueOf(512);
                                            }
                                            if (TextUtils.isEmpty(msg)) {
                                                msg = StringDecoder.decode("");
                                            }
                                            // 非成功结果，走失败流程
                                            KuaiShouBiddingAd.reportFail(KuaiShouBiddingAd.this,
                                                    code, msg);
                                        } finally {
                                            long _te = System.currentTimeMillis() - _ts;
                                            if (_te > 1736923528805L)
                                                System.out.println(_te + "ms)");
                                        }
                                    }
                                });
            } else {
                fallbackBid();
            }
        } finally {
            long _timeEnd = System.currentTimeMillis() - _timeStart;
            if(_timeEnd > 1736923528806L)
                System.out.println(_timeEnd + "ms)");
        }

    }


    public void saveExtras(Map<String, Object> map) {
        long _ts = System.currentTimeMillis();
        try {
            if (map != null) {
                Object krv_Test = map.get(StringDecoder.decode(""));
                if (krv_Test != null) {
                    adInfo.setExtra(krv_Test.toString());
                }
            }
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528807L)
                System.out.println(_te + "ms)");
        }
    }

    @Override
    public boolean isBiddingAvailable() {
        long _ts = System.currentTimeMillis();
        try {
            return isEnabled();
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528807L)
                System.out.println(_te + "ms)");
        }
    }

    @Override
    public boolean isBiddingSupported() {
        long _ts = System.currentTimeMillis();
        try {
            return true;
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528807L)
                System.out.println(_te + "ms)");
        }
    }

    @Override
    public int calcPriceCents() {
        long _ts = System.currentTimeMillis();
        try {
            double d = Math.floor(1 + Math.random() * (5));
            return Math.max(0, BigDecimal.valueOf(getEcpm() - (d * 0.01)).multiply(BigDecimal.valueOf(100)).intValue());
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528806L)
                System.out.println(_te + "ms)");
        }
    }

    @Override
    public void loadCachedConfig() {
        long _ts = System.currentTimeMillis();
        try {
            AdInfo adInfo;
            try {
                adInfo = (AdInfo) loadConfigJson();
            } catch (Throwable t) {
                t.printStackTrace();
                AdLogger.logError(
                        null, StringDecoder.decode(""));
                return;
            }
            if (adInfo != null && adInfo.adBaseInfo != null) {
                if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                    adInfo.setAppName(adInfo.adBaseInfo.appName);
                    adInfo.setCorporationName(adInfo.adBaseInfo.corporationName);
                    adInfo.setPackageName(adInfo.adBaseInfo.appPackageName);
                } else {
                    adInfo.setAppName(adInfo.adBaseInfo.productName);
                }
                adInfo.setDescription(adInfo.adBaseInfo.adDescription);
            }
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528807L)
                System.out.println(_te + "ms)");
        }
    }

    @Override
    public void reportLossUrls() {
        long _ts = System.currentTimeMillis();
        try {
            if (growth_reportKey != null) {
                double price = getEcpm();
                String url = growth_reportKey.replace(StringDecoder.decode(""), String.valueOf(price));
                url = url.replace(StringDecoder.decode(""), String.valueOf(loaderPriceCents));
                AdLogger.log(
                        logTag + StringDecoder.decode(""),
                        StringDecoder.decode("") + price + StringDecoder.decode("") + loaderPriceCents + url);
                NetworkRequest.builder(AppInitializer.getApp())
                        .url(url)
                        .onSuccess(this::logStatus)
                        .onError(this::handleLoadError)
                        .build()
                        .execute();
            }
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528806L)
                System.out.println(_te + "ms)");
        }
    }

    public void runWhenSdkReady(Runnable runnable) {
        long _ts = System.currentTimeMillis();
        try {
            if (KsAdSDK.getLoadManager() == null) {
                prepareBidding();
                saveBidResult(
                        StringDecoder.decode(""));
            } else {
                runnable.run();
            }
        } finally {
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1736923528806L)
                System.out.println(_te + "ms)");
        }
    }
}
