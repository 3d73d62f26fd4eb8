package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class FeedAdLoader extends AdAdapter {


    private TTFeedAd feedAd;

    public FeedAdLoader(Context context, AdConfig2 config, PositionConfigBean.PositionConfigItem position, AdCallback6 callback, AdContainer container, String posId) {
        super(context, config, position, callback, container, posId);
        this.supportRenderControl = true;
    }

    public AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();


        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(this.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(TTAdConstant.VERTICAL);
        configureBuilder(builder);
        if (this.supportRenderControl) {
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(this.bidAdm)) {
            builder.withBid(this.bidAdm);
        }
        AdSlot build = builder.build();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return build;
    }

    public static void reloadAd(FeedAdLoader adLoader){
        long startTime = System.currentTimeMillis();
        adLoader.release();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    public static String getExtraInfo(FeedAdLoader adLoader){
        long startTime = System.currentTimeMillis();
        String logTag = adLoader.logTag;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return logTag;
    }

    public static String getExtraInfoText(FeedAdLoader adLoader){
        long startTime = System.currentTimeMillis();
        String logTag = adLoader.logTag;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return logTag;
    }

    public static String getCodeId(FeedAdLoader adLoader){
        long startTime = System.currentTimeMillis();
        String codeId = adLoader.getCodeId();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return codeId;
    }

    public static AdCallback6 getListener(FeedAdLoader adLoader){
        long startTime = System.currentTimeMillis();
        AdCallback6 listener = adLoader.callback;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return listener;
    }

    public static String getPosId(FeedAdLoader adLoader){
        long startTime = System.currentTimeMillis();
        String positionId = adLoader.positionId;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return positionId;
    }

    public static TTFeedAd getFeedAd(FeedAdLoader adLoader){
        long startTime = System.currentTimeMillis();
        TTFeedAd feedAd = adLoader.feedAd;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return feedAd;
    }

    public static String getPosIdValue(FeedAdLoader adLoader){
        long startTime = System.currentTimeMillis();
        String positionId = adLoader.positionId;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return positionId;
    }

    public static AdContent setPresenter(FeedAdLoader adLoader,AdContent content){
        long startTime = System.currentTimeMillis();
        adLoader.adContent = content;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return content;
    }

    public static AdCallback6 getListenerCopy(FeedAdLoader adLoader){
        long startTime = System.currentTimeMillis();
        AdCallback6 listener = adLoader.callback;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return listener;
    }

    public static void notifyNoAd(FeedAdLoader adLoader){
        long startTime = System.currentTimeMillis();
        adLoader.release();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    public static AdCallback6 getListenerAlt(FeedAdLoader adLoader){
        long startTime = System.currentTimeMillis();
        AdCallback6 listener = adLoader.callback;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return listener;
    }

    public static TTFeedAd setFeedAd(FeedAdLoader adLoader,TTFeedAd feedAd){
        long startTime = System.currentTimeMillis();
        adLoader.feedAd = feedAd;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return feedAd;
    }

    public static void reportError(FeedAdLoader adLoader,String msg){
        long startTime = System.currentTimeMillis();
        adLoader.reportFailure(adLoader.getController(), msg);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    public static String getCodeIdValue(FeedAdLoader adLoader){
        long startTime = System.currentTimeMillis();
        String codeId = adLoader.getCodeId();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return codeId;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (this.feedAd != null) {
            this.feedAd.destroy();
            this.feedAd = null;
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    public JSONObject toJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject object = toJsonObject(this.feedAd);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return object;
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return token;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        createAdNative2().loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                AdLogger.log(FeedAdLoader.getExtraInfoText(FeedAdLoader.this), StringDecoder.decode("") + FeedAdLoader.getPosId(FeedAdLoader.this) + StringDecoder.decode("") + FeedAdLoader.getCodeIdValue(FeedAdLoader.this) + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                FeedAdLoader.reloadAd(FeedAdLoader.this);
                FeedAdLoader.reportError(FeedAdLoader.this, code + StringDecoder.decode("") + message);
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1736923531384L) {
                    System.out.println((endTime - startTime) + "ms)");
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                long startTime = System.currentTimeMillis();
                AdLogger.log(FeedAdLoader.getExtraInfo(FeedAdLoader.this), StringDecoder.decode("") + FeedAdLoader.getPosIdValue(FeedAdLoader.this) + StringDecoder.decode("") + FeedAdLoader.getCodeId(FeedAdLoader.this));
                if (ads != null && !ads.isEmpty()) {
                    FeedAdLoader.setFeedAd(FeedAdLoader.this, ads.get(0));
                    FeedAdLoader.setPresenter(FeedAdLoader.this, new FeedAdHolder(FeedAdLoader.getFeedAd(FeedAdLoader.this), FeedAdLoader.getListenerCopy(FeedAdLoader.this), FeedAdLoader.this));
                    FeedAdLoader.this.applyExtraMap(ads.get(0).getMediaExtraInfo());
                    if (FeedAdLoader.getListener(FeedAdLoader.this) != null) {
                        FeedAdLoader.getListenerAlt(FeedAdLoader.this).onAdLoaded();
                    }

                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1736923531384L) {
                        System.out.println((endTime - startTime) + "ms)");
                    }
                    return;
                }
                FeedAdLoader.reportError(FeedAdLoader.this, "ad list is empty");
                FeedAdLoader.notifyNoAd(FeedAdLoader.this);

                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1736923531384L) {
                    System.out.println((endTime - startTime) + "ms)");
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        bindActivity();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    @Override
    public Object buildBiddingJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject object = toJson();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1736923531385L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return object;
    }
}
