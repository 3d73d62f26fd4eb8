package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * The type Reward video adapter.
 */
public class RewardVideoAdapter extends GdtRewardBiddingAd {
    
    private RewardVideoAD rewardAd;
    
    private boolean loaded = false;
    
    private String adKey;
    
    private ArrayList<String> reportUrls;
    
    private boolean shown = false;
    
    /**
     * Instantiates a new reward video adapter.
     *  @param context       the context
     * @param adConfig      the ad config
     * @param positionConfigItem the ad position config
     * @param bidAdCallback the ad callback
     * @param adContainer
     * @param originId
     */
    public RewardVideoAdapter(Context context, AdConfig2 adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback6 bidAdCallback, AdContainer adContainer, String originId) {
        super(context, adConfig, positionConfigItem, bidAdCallback, adContainer, originId);
        adKey = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        reportUrls = new ArrayList<>();
        reportUrls.add(StringDecoder.decode(""));
        reportUrls.add(StringDecoder.decode(""));
        reportUrls.add(StringDecoder.decode(""));
        reportUrls.add(StringDecoder.decode(""));
    }

    public boolean isPreloadable() {
        long startTime = System.currentTimeMillis();
        try {
            return true;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1736923534786L){
                System.out.println(duration + "ms)");
            }
        }
    }

    @Override
    public void loadRewardAd() {


        long startTime = System.currentTimeMillis();

        //回传竞胜
        if (rewardAd != null) {
            rewardAd.sendWinNotification(bidPrice);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923534786L){
            System.out.println(duration + "ms)");
        }
    }

    @Override
    public void notifyLoadFailed(String code, int msg) {
        long startTime = System.currentTimeMillis();

        //回传竞损
        if (rewardAd != null) {
            AdLogger.d(logTag, StringDecoder.decode("") + getBidInfo().price + StringDecoder.decode("") + getCodeId() + StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
            rewardAd.sendLossNotification(msg, 1, code);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923534786L){
            System.out.println(duration + "ms)");
        }
    }

    public boolean isShowable() {
        long startTime = System.currentTimeMillis();
        try {
            return true;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1736923534786L){
                System.out.println(duration + "ms)");
            }
        }
    }
    
    @Override
    public boolean hasActivity() {
        
        long startTime = System.currentTimeMillis();
        try {
            return true;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1736923534786L){
                System.out.println(duration + "ms)");
            }
        }
    }
    
    public JSONObject buildReportJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        try {
            return parseJsonObject(rewardAd);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1736923534786L){
                System.out.println(duration + "ms)");
            }
        }
    }

    public boolean isAdShown() {

        long startTime = System.currentTimeMillis();
        try {
            return shown || (rewardAd != null && rewardAd.hasShown());
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1736923534786L){
                System.out.println(duration + "ms)");
            }
        }
    }

    @Override
    public void loadAd() {

        long startTime = System.currentTimeMillis();
        //创建激励视频广告实例，提供广告接口
        RewardVideoADListener adListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                //广告加载成功回调
                long startTime = System.currentTimeMillis();
                try {
                    AdLogger.d(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + getCodeId());
                    if (loaded) {
                        //结果已返回
                        return;
                    }
                    loaded = true;
                    notifyBidResult(rewardAd.getECPM(), rewardAd.getECPMLevel());
                    applyExtras(rewardAd.getExtraInfo());
                    setUsable(true);
                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                } finally {
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1736923534785L){
                        System.out.println(duration + "ms)");
                    }
                }
            }
            
            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                try {
                    //视频素材缓存成功
                    AdLogger.d(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode(""));
                } finally {
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1736923534785L){
                        System.out.println(duration + "ms)");
                    }
                }
            }
            
            @Override
            public void onADShow() {
                //广告展示回调
                long startTime = System.currentTimeMillis();
                try {
                    AdLogger.d(logTag, RewardVideoAdapter.this.toString()  + StringDecoder.decode("") + positionId + StringDecoder.decode("") + getCodeId());
                    boolean hasAd = AdManager.getInstance().checkPlacement(adKey);
                    getAdReport().setEnabled2(hasAd);
                    boolean recordShow = AdManager.getInstance().checkRewardEnabled(StringDecoder.decode(""), getAdReport().getOldName());
                    getAdReport().setVisible(recordShow);
                    if (callback != null) {
                        callback.onAdShow();
                    }
                }finally {
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1736923534785L){
                        System.out.println(duration + "ms)");
                    }
                }
            }
            
            @Override
            public void onADExpose() {
                
                long startTime = System.currentTimeMillis();
                try {
                    AdLogger.d(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + getCodeId());
                } finally {
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1736923534785L){
                        System.out.println(duration + "ms)");
                    }
                }
            }
            
            @Override
            public void onReward(Map<String, Object> map) {
                //激励发放回调
                long startTime = System.currentTimeMillis();
                try {
                    AdLogger.d(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode(""));
                    Object o = map.get(StringDecoder.decode(""));
                    AdLogger.d(logTag, RewardVideoAdapter.this.toString() + o);
                    if (callback != null) {
                        callback.onRewardVerify();
                    }
                } finally {
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1736923534785L){
                        System.out.println(duration + "ms)");
                    }
                }
            }
            
            @Override
            public void onADClick() {
                //广告点击回调
                long startTime = System.currentTimeMillis();
                AdLogger.d(logTag, StringDecoder.decode(""));
                if (callback != null) {
                    getAdReport().setFlag(AdManager.getInstance().getRewardFlag());
                    callback.onAdClicked();
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1736923534785L){
                    System.out.println(duration + "ms)");
                }
            }
            
            @Override
            public void onVideoComplete() {
                //视频播放完毕回调
                long startTime = System.currentTimeMillis();
                AdLogger.d(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode(""));
                if (callback != null) {
                    callback.onVideoComplete();
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1736923534785L){
                    System.out.println(duration + "ms)");
                }
            }
            
            @Override
            public void onADClose() {
                //广告关闭回调
                long startTime = System.currentTimeMillis();
                AdLogger.d(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode(""));
                if (callback != null) {
                    callback.onClose();
                    getAdReport().setFlag(AdManager.getInstance().getRewardFlag());
                    callback.onAdClosed();
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1736923534785L){
                    System.out.println(duration + "ms)");
                }
            }
            
            @Override
            public void onError(AdError adError) {
                //加载广告失败，error为错误描述
                long startTime = System.currentTimeMillis();
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                AdLogger.d(logTag, RewardVideoAdapter.this.toString() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + getCodeId() + StringDecoder.decode("") + (adError != null ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    if (loaded) {
                        AdManager.getInstance().checkPlacement(adKey);
                        updateMessage(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        notifyFailure(errorCode, errorMsg);
                    } else {
                        requestBid("", 0, 3);
                        reportFailure(getController(), adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        resetState();
                    }
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1736923534785L){
                    System.out.println(duration + "ms)");
                }
            }
        };
        rewardAd = createRewardVideoAd(context, getCodeId(), adListener, growth_ownerId);
        rewardAd.loadAD();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923534786L){
            System.out.println(duration + "ms)");
        }
    }



    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();

        if (shown) {
            AdLogger.w(null, StringDecoder.decode(""));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1736923534786L){
                System.out.println(duration + "ms)");
            }
            return;
        }
        if (rewardAd != null) {
            if (!rewardAd.hasShown()) {
                shown = true;
                AdManager.getInstance().recordShow(adKey, reportUrls);
                rewardAd.showAD();
            } else {
                AdLogger.w(null, StringDecoder.decode(""));
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923534786L){
            System.out.println(duration + "ms)");
        }
    }

    @Override
    public Object buildBiddingJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        try {
            return buildReportJson();
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1736923534786L){
                System.out.println(duration + "ms)");
            }
        }
    }
}
