package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingCustomBean;

import java.util.Iterator;

public final class CsjBiddingClient extends BaseRequest2 {
    public static class SingletonHolder {
        private static final CsjBiddingClient instance = new CsjBiddingClient();

        private SingletonHolder() {
        }

        public static CsjBiddingClient getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            CsjBiddingClient csjBiddingClient = instance;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1736923531393L) {
                System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
            }
            return csjBiddingClient;
        }
    }

    private CsjBiddingClient() {
        super(AppInitializer.getApp());
    }

    public static CsjBiddingClient getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        CsjBiddingClient instance = SingletonHolder.getInstance();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923531394L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
        return instance;
    }

    @Override
    public String getName() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923531394L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
        return null;
    }

    private void requestBidLegacy(String token, String slotId, String slotSuffix, final BidCallback<CSJS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        ((ProtobufRequest) ProtobufRequest.newBuilder(context, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(CSJS2SBiddingBean.Req.newBuilder().setToken(ProtoStrings.toByteString(token))
                .addAdsLots(StringDecoder.decode("") + AppInitializer.getAppId()
                + StringDecoder.decode("") + slotId + StringDecoder.decode("") + slotSuffix).build())
                .setUrl(DeviceInfoHelper.buildSignature(DeviceInfoHelper.getPayUrl(),
                StringDecoder.decode(""), StringDecoder.decode("")))
                .setMethod(1).setSuccessListener(message -> {
            CSJS2SBiddingBean.Resp resp = (CSJS2SBiddingBean.Resp) message;
            long startTime = System.currentTimeMillis();
            if (AdLogger.isEnabled()) {
                AdLogger.logInfo(StringDecoder.decode(""),
                        StringDecoder.decode("")
                        + new JsonFormat().printToString(resp));
            }
            callback.onSuccess(resp);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923531394L) {
                System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
            }
        }).setErrorListener(e -> {
            long startTime = System.currentTimeMillis();
            callback.onFail(e.getMessage());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923531394L) {
                System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
            }
        }).build()).execute();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923531394L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
    }

    private void requestBidCustom(String token, String slotId, String slotSuffix, String ip, final BidCallback<CSJS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        ((ProtobufRequest) ProtobufRequest.newBuilder(context,
                CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance()).enableRaw()
                .setRequestMessage(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                .setRequestId(ProtoStrings.toByteString(IdUtils.generateUniqueId()))
                .setAdxName(StringDecoder.decode("")).setIp(ProtoStrings.toByteString(ip))
                .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                .setId(StringDecoder.decode("") + AppInitializer.getAppId()
                + StringDecoder.decode("") + slotId + StringDecoder.decode("") + slotSuffix).build())
                .setSdkToken(ProtoStrings.toByteString(token)).build())
                .setUrl(StringDecoder.decode(""))
                .setMethod(1).setSuccessListener(message -> {
            CSJS2SBiddingCustomBean.BidResponse response = (CSJS2SBiddingCustomBean.BidResponse) message;
            long startTime = System.currentTimeMillis();
            AdLogger.logInfo(StringDecoder.decode(""),
                    StringDecoder.decode("")
                    + new JsonFormat().printToString(response));
            // map the custom response onto the legacy response type
            CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder()
                    .setStatusCode(response.getStatusCode()).setReason(response.getReason()).setDesc(response.getDesc());
            if (response.getAdsCount() > 0) {
                builder.setPrice(response.getAds(0).getPrice() / 100.0);
                CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta creative = response.getAds(0).getCreative();
                if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                    builder.setAdm(creative.getAdm());
                    Iterator<String> winUrls = creative.getWinNoticeUrlList().iterator();
                    while (winUrls.hasNext()) {
                        builder.addWinNoticeUrl(winUrls.next());
                    }
                    Iterator<String> lossUrls = creative.getLossNoticeUrlList().iterator();
                    while (lossUrls.hasNext()) {
                        builder.addLossNoticeUrl(lossUrls.next());
                    }
                }
            }
            callback.onSuccess(builder.build());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923531394L) {
                System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
            }
        }).setErrorListener(e -> {
            long startTime = System.currentTimeMillis();
            callback.onFail(e.getMessage());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923531394L) {
                System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
            }
        }).build()).execute();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923531394L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
    }

    public void loadBid(String token, String slotId, String slotSuffix, String ip, final BidCallback<CSJS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (FeatureFlags2.getInstance().isCustomBidding()) {
            requestBidCustom(token, slotId, slotSuffix, ip, callback);
        } else {
            requestBidLegacy(token, slotId, slotSuffix, callback);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736923531394L) {
            System.out.println(new StringBuilder().append(elapsed).append("ms)").toString());
        }
    }
}
