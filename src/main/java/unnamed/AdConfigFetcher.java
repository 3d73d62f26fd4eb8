package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

public class AdConfigFetcher extends BaseRequest2 {
    private static final String TAG = StringDecoder.decode("");

    public AdConfigFetcher(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        long currentTimeMillis = System.currentTimeMillis();

        String path = StringDecoder.decode("");

        long finalCurrentTimeMillis = System.currentTimeMillis();
        if (finalCurrentTimeMillis - currentTimeMillis > 1736923533481L) {
            System.out.println((finalCurrentTimeMillis - currentTimeMillis) + "ms)");
        }
        return path;
    }

    public void requestAdConfig(AdRequest2 adRequest,
                                ApiCallbacks.BeanConsumer<PositionConfigBean> cb,
                                ApiCallbacks.ErrorListener e) {
        long currentTimeMillis = System.currentTimeMillis();

        String url = AppInitializer.getAppConfig().isDebugEnabled()
                ? this.buildUrl(StringDecoder.decode(""))
                : this.buildUrl(StringDecoder.decode(""));

        AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(ProtoStrings.toByteString(adRequest.getPositionId()))
                .setSessionId(ProtoStrings.toByteString(adRequest.getRequestId()))
                .setRealtimeBid(true)
                .setNetworkType(
                        ProtoStrings.toByteString(
                                DeviceInfo2.getNetworkType(AppInitializer.getApp())
                        )
                )
                .setOperationCount((int) AlgStrategyManager.getInstance().getOperationCount())
                .setRealTimeBidType(adRequest.getRealTimeBidType());
        if (AdConfigCache.isRecorded(adRequest.getPositionId())) {
            builder.setPreStgId(ProtoStrings.toByteString(
                    AdConfigCache.getStgIdFromCache(adRequest.getPositionId())
            ));
        } else {
            AdLogger.log(
                    StringDecoder.decode("") + adRequest.getPositionId(),
                    StringDecoder.decode("") + adRequest.getPositionId()
                            + StringDecoder.decode("")
            );
        }

        AdInfoRepo.AdInfo2 adInfo = AdInfoRepo.findAdInfo(StringDecoder.decode(""));
        if (adInfo != null && adInfo.targetCode >= 220) {
            builder.setBidSupport(true);
        }
        if (adRequest.getStgType() > 0) {
            builder.setStgType(adRequest.getStgType());
        }
        if (adRequest.getCachePrice() != null) {
            builder.setCachePrice(adRequest.getCachePrice());
        }
        if (adRequest.getMaxBidEcpmMap() != null) {
            builder.putAllMaxBidEcpmMap(adRequest.getMaxBidEcpmMap());
        }

        if (AdLoadController.AdFacade.isReady()) {
            builder.putAllCustomTagMap(AdLoadController.AdFacade.getStats());
        }

        if (adRequest.getFirstAdPositionType() > 0) {
            builder.setFirstAdPositionType(! AdPositionReporter.isPositionTypeRecorded(adRequest.getFirstAdPositionType()) ? 1 : 0);
            AdPositionReporter.recordPositionType(adRequest.getFirstAdPositionType());
        }
        builder.setFirstSessionId(ProtoStrings.toByteString(AdConfigCache.getDeviceId()));

        int firstAdPos = ! AdPositionReporter.isFirstAdPosition(adRequest.getPositionId()) ? 1 : 0;

        if (firstAdPos != 0) {
            AdPositionReporter.markFirstAdPosition(adRequest.getPositionId());
        }
        builder.setFirstAdPosId(firstAdPos);

        // Only positions with the timeout switch get a custom policy; 5000 ms unless the config sets one
        DefaultRetryPolicy retryPolicy = null;
        if (ConfigRepository.getInstance().isTimeoutEnabled(adRequest.getPositionId())) {
            AdSlotConfig snapshot = AdConfigCache.loadConfigSnapshot();
            int timeoutMillis = 5000;
            if (snapshot != null) {
                int configuredTimeout = snapshot.timeoutMillis;
                if (configuredTimeout > 0) {
                    timeoutMillis = configuredTimeout;
                }
            }
            retryPolicy = new DefaultRetryPolicy(timeoutMillis, 0, 1.0F);
        }

        ProtobufRequest<?> protobufRequest = (ProtobufRequest<?>) ProtobufRequest.<AdConfigProto.AdConfigResp>newBuilder(
                AppInitializer.getApp(),
                AdConfigProto.AdConfigResp.getDefaultInstance()
        ).setRequestMessage(builder.build())
                .setUrl(url)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(retryPolicy)
                .setSuccessListener(
                        resp -> {
                            long currentTimeMillis2 = System.currentTimeMillis();

                            if (cb != null) {
                                cb.accept(ResponseParser.parse(resp));
                            }

                            long finalCurrentTimeMillis2 = System.currentTimeMillis();
                            if (finalCurrentTimeMillis2 - currentTimeMillis2 > 1736923533481L) {
                                System.out.println((finalCurrentTimeMillis2 - currentTimeMillis2) + "ms)");
                            }
                        }
                )
                .setErrorListener(e)
                .build();

        protobufRequest.execute();

        long finalCurrentTimeMillis = System.currentTimeMillis();

        if (finalCurrentTimeMillis - currentTimeMillis > 1736923533481L) {
            System.out.println((finalCurrentTimeMillis - currentTimeMillis) + "ms)");
        }
    }

    public void requestConfigJson(String positionId, String requestId,
                                  ApiCallbacks.BeanConsumer<JSONObject> callback,
                                  ApiCallbacks.ErrorListener e) {
        long currentTimeMillis = System.currentTimeMillis();

        String url = AppInitializer.getAppConfig().isDebugEnabled()
                ? this.buildUrl(StringDecoder.decode(""))
                : this.buildUrl(StringDecoder.decode(""));

        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(""), positionId);
            body.put(StringDecoder.decode(""), requestId);
            body.put(StringDecoder.decode(""), DeviceInfo2.getNetworkType(AppInitializer.getApp()));
            body.put(StringDecoder.decode(""), AlgStrategyManager.getInstance().getOperationCount());

            if (AdConfigCache.isRecorded(positionId)) {
                body.put(StringDecoder.decode(""), AdConfigCache.getStgIdFromCache(positionId));
            } else {
                AdLogger.log(
                        StringDecoder.decode("") + positionId,
                        StringDecoder.decode("") + positionId
                                + StringDecoder.decode("")
                );
            }

            AdInfoRepo.AdInfo2 adInfo = AdInfoRepo.findAdInfo(StringDecoder.decode(""));
            if (adInfo != null && adInfo.targetCode >= 220) {
                body.put(StringDecoder.decode(""), true);
            }

            ApiRequest aur = (ApiRequest) ApiRequest.newBuilder(AppInitializer.getApp())
                    .setUrl(url)
                    .setBody(body)
                    .setSuccessListener(callback)
                    .setErrorListener(e)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0F))
                    .build();
            aur.execute();
        } catch (Exception ex) {
            e.onError(new VolleyError(ex));
        }

        long finalCurrentTimeMillis = System.currentTimeMillis();

        if (finalCurrentTimeMillis - currentTimeMillis > 1736923533481L) {
            System.out.println((finalCurrentTimeMillis - currentTimeMillis) + "ms)");
        }
    }

    public void sendReport(ApiCallbacks.BeanConsumer<JSONObject> callback,
                           ApiCallbacks.ErrorListener e) {
        long currentTimeMillis = System.currentTimeMillis();

        String url = AppInitializer.getAppConfig().isDebugEnabled()
                ? this.buildUrl(StringDecoder.decode(""))
                : this.buildUrl(StringDecoder.decode(""));

        JSONObject body = new JSONObject();

        if (AdLoadController.AdFacade.isReady()) {
            AdLoadController.AdFacade.reportJson(body);
        }

        try {
            body.put(StringDecoder.decode(""), AlgStrategyManager.getInstance().getOperationCount());

            ApiRequest ar = (ApiRequest) ApiRequest.newBuilder(AppInitializer.getApp())
                    .setUrl(url)
                    .setBody(body)
                    .setSuccessListener(callback)
                    .setErrorListener(e)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0F))
                    .build();

            ar.execute();
        } catch (Exception ex) {
            e.onError(new VolleyError(ex));
        }

        long finalCurrentTimeMillis = System.currentTimeMillis();

        if (finalCurrentTimeMillis - currentTimeMillis > 1736923533481L) {
            System.out.println((finalCurrentTimeMillis - currentTimeMillis) + "ms)");
        }
    }

    public void sendEvent(ApiCallbacks.BeanConsumer<JSONObject> callback,
                          ApiCallbacks.ErrorListener e) {
        long currentTimeMillis = System.currentTimeMillis();

        String url = AppInitializer.getAppConfig().isDebugEnabled()
                ? this.buildUrl(StringDecoder.decode(""))
                : this.buildUrl(StringDecoder.decode(""));

        JSONObject body = new JSONObject();

        ApiRequest ar = (ApiRequest) ApiRequest.newBuilder(AppInitializer.getApp())
                .setUrl(url)
                .setBody(body)
                .setSuccessListener(callback)
                .setErrorListener(e)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0F))
                .build();
        ar.execute();

        long finalCurrentTimeMillis = System.currentTimeMillis();

        if (finalCurrentTimeMillis - currentTimeMillis > 1736923533481L) {
            System.out.println((finalCurrentTimeMillis - currentTimeMillis) + "ms)");
        }
    }

    @Override
    public String buildUrl(String path) {
        long currentTimeMillis = System.currentTimeMillis();

        String u = DeviceInfoHelper.buildSignature(
                HostConfig.getHost(), this.getName(), path
        );

        long finalCurrentTimeMillis = System.currentTimeMillis();
        if (finalCurrentTimeMillis - currentTimeMillis > 1736923533481L) {
            System.out.println((finalCurrentTimeMillis - currentTimeMillis) + "ms)");
        }
        return u;
    }

    public void sendLog(ApiCallbacks.BeanConsumer<JSONObject> callback,
                        ApiCallbacks.ErrorListener e) {
        long currentTimeMillis = System.currentTimeMillis();

        String url = AppInitializer.getAppConfig().isDebugEnabled()
                ? this.buildUrl(StringDecoder.decode(""))
                : this.buildUrl(StringDecoder.decode(""));

        JSONObject body = new JSONObject();

        ApiRequest ar = (ApiRequest) ApiRequest.newBuilder(AppInitializer.getApp())
                .setUrl(url)
                .setBody(body)
                .setSuccessListener(callback)
                .setErrorListener(e)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0F))
                .build();
        ar.execute();

        long finalCurrentTimeMillis = System.currentTimeMillis();

        if (finalCurrentTimeMillis - currentTimeMillis > 1736923533481L) {
            System.out.println((finalCurrentTimeMillis - currentTimeMillis) + "ms)");
        }
    }
}
