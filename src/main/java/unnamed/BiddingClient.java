package unnamed;

import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

/**
 * The Kuaishou server-side bid (KuaiShouBiddingAd.startBidding): asks the bidding server, as
 * CsjBiddingClient does for CSJ, with the SDK's bid token, the position and the app id, and hands
 * its answer (the Kuaishou response) to the callback.
 */
public final class BiddingClient extends BaseRequest2 {

    private static final BiddingClient INSTANCE = new BiddingClient();

    private BiddingClient() {
        super(AppInitializer.getApp());
    }

    public static BiddingClient getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return null;
    }

    public void requestBid(String token, String posId, String appId, BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        ((ProtobufRequest) ProtobufRequest.newBuilder(context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(KuaiShouS2SBiddingBean.Req.newBuilder().setToken(token).setPosId(posId).setAppId(appId).build())
                .setUrl(DeviceInfoHelper.buildSignature(DeviceInfoHelper.getPayUrl(), StringDecoder.decode(""), StringDecoder.decode("")))
                .setMethod(1)
                .setSuccessListener(message -> callback.onSuccess((KuaiShouS2SBiddingBean.Resp) message))
                .setErrorListener(e -> callback.onFail(e.getMessage()))
                .build()).execute();
    }
}
