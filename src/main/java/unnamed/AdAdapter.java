package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for CSJ ad sources with server-side bidding and notice URL reporting.
 */
public abstract class AdAdapter extends AdSourceBase {

    public String bidAdm;
    public boolean supportRenderControl;

    @Override
    public boolean isBiddingSupported() {
        return true;
    }

    @Override
    public boolean isBiddingAvailable() {
        return true;
    }

    public abstract String getBidToken();

    public AdAdapter(Context context,
                     AdConfig2 adConfig,
                     PositionConfigBean.PositionConfigItem positionConfigItem,
                     AdCallback6 loadListener,
                     AdContainer adContainer,
                     String gdtSdkVersion) {
        super(context, adConfig, positionConfigItem, loadListener, adContainer, gdtSdkVersion);
    }

    public void configureBuilder(AdSlot.Builder builder) {
        if (LoginManager.INSTANCE.isLogin()) {
            AdLogger.logInfo(logTag, StringDecoder.decode("") + getCodeId()
                    + StringDecoder.decode("")
                    + primeRit + StringDecoder.decode("") + adloadSeq);
            builder.setPrimeRit(primeRit).setAdloadSeq(adloadSeq);
        } else {
            AdLogger.logInfo(logTag, StringDecoder.decode("") + getCodeId()
                    + StringDecoder.decode(""));
        }
    }

    public AdSlot buildAdSlot() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(TTAdConstant.VERTICAL);
        configureBuilder(builder);
        if (supportRenderControl) {
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        if (getAdSourceType() == AdSourceType.SPLASH && adContainer != null) {
            ViewGroup container = adContainer.getContainerView();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                } else {
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                }
            }
        }
        return builder.build();
    }

    public TTAdNative createAdNative2() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    @Override
    public void reportWinUrls() {
        if (growth_posId == null || !isEnabled()) {
            return;
        }
        String sourceName = lastLoader != null ? lastLoader.getSourceName() : "";
        String in;
        if (sourceName.equals(StringDecoder.decode(""))) {
            in = StringDecoder.decode("");
        } else if (sourceName.equals(StringDecoder.decode(""))) {
            in = StringDecoder.decode("");
        } else if (sourceName.equals(StringDecoder.decode(""))) {
            in = StringDecoder.decode("");
        } else if (sourceName.equals(StringDecoder.decode(""))) {
            in = StringDecoder.decode("");
        } else if (sourceName.equals(StringDecoder.decode(""))) {
            in = StringDecoder.decode("");
        } else {
            in = "";
        }
        List<String> urls = JSON.parseArray(growth_posId, String.class);
        if (urls != null) {
            for (String url : urls) {
                url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                url = url.replace(StringDecoder.decode(""), String.valueOf(priceCents));
                url = url.replace(StringDecoder.decode(""), in);
                AdLogger.log(logTag + StringDecoder.decode(""),
                        StringDecoder.decode("")
                        + String.valueOf(priceCents) + StringDecoder.decode("") + in
                        + StringDecoder.decode("") + url);
                NetworkRequest request = NetworkRequest.builder(AppInitializer.getApp())
                        .url(url)
                        .onSuccess(response -> {
                            logWinNoticeSuccess(response);
                        })
                        .onError(this::logBidError).build();
                request.execute();
            }
        }
    }

    @Override
    public void startBidding() {
        if (!isEnabled()) {
            fallbackBid();
            return;
        }
        if (TextUtils.isEmpty(getBidToken())) {
            postReportBidResult(String.valueOf(504), StringDecoder.decode(""));
            return;
        }
        CsjBiddingClient.getInstance().loadBid(
                getBidToken(),
                getAdConfig().getAppId(),
                getCodeId(),
                getSourceName(),
                new BidCallback() {
                    @Override
                    public void onFail(String msg) {
                        String statusCode = String.valueOf(510);
                        if (TextUtils.isEmpty(msg)) {
                            msg = StringDecoder.decode("");
                        }
                        notifyBidFailure(AdAdapter.this, statusCode, msg);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        postResponse((CSJS2SBiddingBean.Resp) response);
                    }

                    public void postResponse(CSJS2SBiddingBean.Resp resp) {
                        MainThreadPoster.post(() -> handleResponse(resp));
                    }

                    private void handleResponse(CSJS2SBiddingBean.Resp resp) {
                        String statusCode = String.valueOf(resp.getStatusCode());
                        if (TextUtils.isEmpty(statusCode)) {
                            statusCode = String.valueOf(512);
                        }
                        bidAdm = resp.getAdm();
                        if (StringDecoder.decode("").equals(statusCode) && !TextUtils.isEmpty(bidAdm)) {
                            try {
                                Double price = Double.parseDouble(String.valueOf(resp.getPrice()));
                                ProtocolStringList winNoticeUrls = resp.getWinNoticeUrlList();
                                ProtocolStringList lossNoticeUrls = resp.getLossNoticeUrlList();
                                notifyBidSuccess(
                                        AdAdapter.this,
                                        bidAdm,
                                        price,
                                        JSON.toJSONString(winNoticeUrls),
                                        JSON.toJSONString(lossNoticeUrls)
                                );
                                return;
                            } catch (Exception e) {
                                statusCode = String.valueOf(512);
                            }
                        }
                        String message = resp.getDesc();
                        if (TextUtils.isEmpty(message)) {
                            message = StringDecoder.decode("");
                        }
                        notifyBidFailure(AdAdapter.this, statusCode, message);
                    }
                });
    }

    public Object getAdPlugin() {
        return null;
    }

    public static void notifyBidSuccess(AdAdapter adapter, String bidToken, Double price, String winNoticeUrlList, String lossNoticeUrlList) {
        adapter.updatePriceInfo(bidToken, price, winNoticeUrlList, lossNoticeUrlList);
    }

    public static void notifyBidFailure(AdAdapter adapter, String statusCode, String message) {
        adapter.postReportBidResult(statusCode, message);
    }

    private void logWinNoticeSuccess(String response) {
        AdLogger.log(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void logVolleyError(VolleyError error) {
        AdLogger.log(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void applyConfigJson(JSONObject data) {
        if (data.has(StringDecoder.decode(""))) {
            try {
                String jsonString = data.optString(StringDecoder.decode(""));
                JSONObject srcJson = new JSONObject(jsonString);
                String slotPrimeIdValue = srcJson.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(slotPrimeIdValue)) {
                    adInfo.setPrimaryValue(slotPrimeIdValue);
                    return;
                }
            } catch (JSONException ignored) {
            }
        }
        if (data.has(StringDecoder.decode(""))) {
            try {
                JSONObject globalConfig = data.optJSONObject(StringDecoder.decode(""));
                if (globalConfig != null) {
                    String keysJson = globalConfig.optString(StringDecoder.decode(""));
                    JSONObject keysArray = new JSONObject(keysJson);
                    JSONObject keyObject = keysArray.optJSONObject(StringDecoder.decode(""));
                    if (keyObject != null) {
                        String primeIdValue = keyObject.optString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(primeIdValue)) {
                            adInfo.setPrimaryValue(primeIdValue);
                            return;
                        }
                    }
                }
            } catch (JSONException ignored) {
            }
        }
        try {
            String srcJson = data.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(srcJson)) {
                adInfo.setPrimaryValue(srcJson);
            }
        } catch (Exception ignored) {
        }
    }

    private void reportBidResult(String statusCode, String message) {
        if (biddingDone) {
            return;
        }
        prepareBidding();
        saveBidResult(statusCode + StringDecoder.decode("") + message);

        reportWinUrls();
    }

    private void postReportBidResult(String statusCode, String message) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                reportBidResult(statusCode, message);
            }
        });
    }

    private void logBidError(VolleyError error) {
        AdLogger.log(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void logUploadError(VolleyError error) {
        AdLogger.log(logTag, StringDecoder.decode(""));
    }

    private void logNoticeSuccess(String response) {
        AdLogger.log(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void logNoticeFailure(String response) {
        AdLogger.log(logTag, StringDecoder.decode(""));
    }

    @Override
    public void reportLossUrls() {
        super.reportLossUrls();
        List<String> urls = JSON.parseArray(growth_reportKey, String.class);
        if (urls != null) {
            for (String url : urls) {
                url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                AdLogger.log(logTag + StringDecoder.decode(""),
                        StringDecoder.decode("") + url);
                NetworkRequest request = NetworkRequest.builder(AppInitializer.getApp())
                        .url(url)
                        .onSuccess(response -> {
                            logNoticeSuccess(response);
                        })
                        .onError(this::logVolleyError).build();
                request.execute();
            }
        }
    }

    public void applyExtraMap(Map<String, Object> extraMap) {
        if (extraMap != null) {
            Object primeIdObj = extraMap.get(StringDecoder.decode(""));
            Object traceObj = extraMap.get(StringDecoder.decode(""));
            AdLogger.log(logTag + StringDecoder.decode(""), StringDecoder.decode("") + primeIdObj);
            AdLogger.log(logTag + StringDecoder.decode(""), StringDecoder.decode("") + traceObj);
            if (primeIdObj instanceof String) {
                adInfo.setId((String) primeIdObj);
            }
            if (traceObj instanceof String) {
                adInfo.setExtra((String) traceObj);
            }
        }
    }

    public JSONObject toJsonObject(Object definition) throws Throwable {
        long start = System.currentTimeMillis();
        Object o = ValueConverter.convertByType(StringDecoder.decode(""), definition);
        long consume = System.currentTimeMillis() - start;
        JSONObject jsonObject = o != null ? (JSONObject) o : null;
        AdLogger.log(logTag, StringDecoder.decode("") + StringDecoder.decode(o != null ? "" : "") + StringDecoder.decode("") + consume + StringDecoder.decode(""));
        return jsonObject;
    }

    @Override
    public void loadCachedConfig() {
        JSONObject keyJson = null;
        JSONObject globalConfig = null;
        try {
            globalConfig = (JSONObject) loadConfigJson();
            if (globalConfig != null && globalConfig.has(StringDecoder.decode(""))) {
                String codeIds = globalConfig.optString(StringDecoder.decode(""), StringDecoder.decode(""));
                keyJson = new JSONObject(codeIds);
                keyJson.put(StringDecoder.decode(""), globalConfig.optString(StringDecoder.decode(""), null));
                keyJson.put(StringDecoder.decode(""), globalConfig.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            AdLogger.logError(null, StringDecoder.decode(""));
            if (getAdPlugin() != null) {
                adInfo.setClassName(getAdPlugin().getClass().getName());
            }
        } finally {
            if (keyJson != null) {
                adInfo.setAccessKey(keyJson.optString(StringDecoder.decode(""), null));
                adInfo.setPrimaryValue(keyJson.optString(StringDecoder.decode(""), null));
                adInfo.setSessionId(keyJson.optString(StringDecoder.decode(""), null));
                adInfo.setToken(keyJson.optString(StringDecoder.decode(""), null));
                adInfo.setName(keyJson.optString(StringDecoder.decode(""), null));
            }
            // Falls back to the alias when no primary value was configured
            if (globalConfig != null && TextUtils.isEmpty(adInfo.getPrimaryValue())) {
                adInfo.setPrimaryValue(adInfo.getAlias());
            }
        }
        try {
            String pluginVersion = TTAdSdk.getAdManager().getPluginVersion();
            adInfo.setPluginVersion(pluginVersion);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void logStatus() {
        AdLogger.log(logTag, StringDecoder.decode("") + getPositionId()
                + StringDecoder.decode("") + getSourceName()
                + StringDecoder.decode(""));
        super.logStatus();
    }

    @Override
    public void reportPendingUrls() {
        if (growth_reportKey == null || !isEnabled()) {
            return;
        }
        List<String> urls = JSON.parseArray(growth_reportKey, String.class);
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            AdLogger.log(logTag, StringDecoder.decode("") + url);
            NetworkRequest request = NetworkRequest.builder(AppInitializer.getApp())
                    .url(url)
                    .onSuccess(response -> {
                        logNoticeFailure(response);
                    })
                    .onError(this::logUploadError).build();
            request.execute();
        }
    }
}
