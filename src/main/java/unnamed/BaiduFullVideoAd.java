package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class BaiduFullVideoAd extends BiddingAdLoader {
    
    private FullScreenVideoAd ad;

    public BaiduFullVideoAd(Context context, AdConfig2 adConfig, PositionConfigBean.PositionConfigItem configItem, AdCallback6 listener, AdContainer adContainer, String adCode) {
        super(context, adConfig, configItem, listener, adContainer, adCode);
    }

    public static void destroyAd(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        re.release();long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+""); 
    }

    public static FullScreenVideoAd getAd(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        FullScreenVideoAd result;
         result = re.ad;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static String getDownloadAdCode(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        String result;
         result = re.logTag;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static String getClickAdCode(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        String result;
         result = re.logTag;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static AdCallback6 getSkipListener(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        AdCallback6 result;
         result = re.callback;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static void applyAdCode(BaiduFullVideoAd re,String ADCode){ 
        long startTime=System.currentTimeMillis();re.updateMessage(ADCode);long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");
    }

    public static AdCallback6 getShowListener(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        AdCallback6 result;
         result = re.callback;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534870L)System.out.println(elapsed+"");return result; 
    }

    public static AdCallback6 getCloseListener(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        AdCallback6 result;
         result = re.callback;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static String getSkipAdCode(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        String result;
         result = re.logTag;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static AdCallback6 getLoadListener(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        AdCallback6 result;
         result = re.callback;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static String getLoadedAdCode(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        String result;
         result = re.logTag;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static String getShowAdCode(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        String result;
         result = re.logTag;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534870L)System.out.println(elapsed+"");return result; 
    }

    public static String getCompletionAdCode(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        String result;
         result = re.logTag;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static AdCallback6 getClickListener(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        AdCallback6 result;
         result = re.callback;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static void applyEcpm(BaiduFullVideoAd re,Double ECpm){ 
        long startTime=System.currentTimeMillis();re.applyPrice(ECpm);long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");
    }

    public static AdCallback6 getCompletionTarget(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        AdCallback6 result;
         result = re.callback;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static String getFailedDownloadAdCode(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        String result;
         result = re.logTag;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static void applyErrorCode(BaiduFullVideoAd re,String errorMsg){ 
        long startTime=System.currentTimeMillis();re.updateMessage(errorMsg);long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");
    }

    public static AdCallback6 getCompletionListener(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        AdCallback6 result;
         result = re.callback;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static AdCallback6 getClickTarget(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        AdCallback6 result;
         result = re.callback;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static AdCallback6 getLoadTarget(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        AdCallback6 result;
         result = re.callback;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static String getCloseAdCode(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        String result;
         result = re.logTag;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static void releaseAd(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        re.release();long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");
    }

    public static AdCallback6 getCloseTarget(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        AdCallback6 result;
         result = re.callback;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static AdCallback6 getSkipTarget(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        AdCallback6 result;
         result = re.callback;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static AdCallback6 getShowTarget(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        AdCallback6 result;
         result = re.callback;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    public static String getAdCodeForError(BaiduFullVideoAd re){ long startTime=System.currentTimeMillis();
        String result;
         result = re.logTag;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534871L)System.out.println(elapsed+"");return result; 
    }

    @Override
    public AdSourceType getAdSourceType() {long startTime=System.currentTimeMillis();
        AdSourceType result;
         result = AdSourceType.FULL_VIDEO;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534870L)System.out.println(elapsed+"");return result; 
    }

    @Override
    public void show(Activity activity) {long startTime=System.currentTimeMillis();
        ad.show();long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534870L)System.out.println(elapsed+"");
    }

    @Override
    public void loadAd() {long startTime=System.currentTimeMillis();
        ad = new FullScreenVideoAd(
                context,
                positionId,
                new FullScreenVideoAd.FullScreenVideoAdListener() {
                    @Override
                    public void onAdClick() {long startTime=System.currentTimeMillis();
                        AdLogger.info(getClickAdCode(BaiduFullVideoAd.this), StringDecoder.decode(""));
                        if (getClickListener(BaiduFullVideoAd.this) != null) {
                            getClickTarget(BaiduFullVideoAd.this).onAdClicked();
                        }long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534870L)System.out.println(elapsed+"");}

                    @Override
                    public void onAdClose(float v) {long startTime=System.currentTimeMillis();
                        AdLogger.info(getCloseAdCode(BaiduFullVideoAd.this), StringDecoder.decode(""));
                        if (getCloseListener(BaiduFullVideoAd.this) != null) {
                            getCloseTarget(BaiduFullVideoAd.this).onAdClosed();
                        }long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534870L)System.out.println(elapsed+"");}

                    @Override
                    public void onAdFailed(String errorMsg) {long startTime=System.currentTimeMillis();
                        AdLogger.error(getAdCodeForError(BaiduFullVideoAd.this), StringDecoder.decode("") + errorMsg);
                        applyErrorCode(BaiduFullVideoAd.this, errorMsg);
                        releaseAd(BaiduFullVideoAd.this);long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534870L)System.out.println(elapsed+"");}

                    @Override
                    public void onAdLoaded() {long startTime=System.currentTimeMillis();
                        AdLogger.info(getLoadedAdCode(BaiduFullVideoAd.this), StringDecoder.decode(""));long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534870L)System.out.println(elapsed+"");}

                    @Override
                    public void onAdShow() {long startTime=System.currentTimeMillis();
                        AdLogger.info(getShowAdCode(BaiduFullVideoAd.this), StringDecoder.decode(""));
                        if (getShowListener(BaiduFullVideoAd.this) != null) {
                            getShowTarget(BaiduFullVideoAd.this).onAdShow();
                        }long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534870L)System.out.println(elapsed+"");}

                    @Override
                    public void onAdSkip(float v) {long startTime=System.currentTimeMillis();
                        AdLogger.info(getSkipAdCode(BaiduFullVideoAd.this), StringDecoder.decode(""));
                        if (getSkipListener(BaiduFullVideoAd.this) != null) {
                            getSkipTarget(BaiduFullVideoAd.this).onSkippedVideo();
                        }long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534870L)System.out.println(elapsed+"");}

                    @Override
                    public void onVideoDownloadFailed() {long startTime=System.currentTimeMillis();
                        AdLogger.error(getFailedDownloadAdCode(BaiduFullVideoAd.this), StringDecoder.decode(""));
                        applyAdCode(BaiduFullVideoAd.this, StringDecoder.decode(""));
                        destroyAd(BaiduFullVideoAd.this);long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534870L)System.out.println(elapsed+"");}

                    @Override
                    public void onVideoDownloadSuccess() {long startTime=System.currentTimeMillis();
                        AdLogger.info(getDownloadAdCode(BaiduFullVideoAd.this), StringDecoder.decode(""));
                        if (isStatusFinished()) {
                            double ecpm = parsePrice(getAd(BaiduFullVideoAd.this).getECPMLevel());
                            applyEcpm(BaiduFullVideoAd.this, ecpm);
                        }
                        if (getLoadListener(BaiduFullVideoAd.this) != null) {
                            getLoadTarget(BaiduFullVideoAd.this).onAdLoaded();
                        }long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534870L)System.out.println(elapsed+"");}

                    @Override
                    public void playCompletion() {long startTime=System.currentTimeMillis();
                        AdLogger.info(getCompletionAdCode(BaiduFullVideoAd.this), StringDecoder.decode(""));
                        if (getCompletionListener(BaiduFullVideoAd.this) != null) {
                            getCompletionTarget(BaiduFullVideoAd.this).onVideoCompleted();
                        }long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534870L)System.out.println(elapsed+"");}
                },
                false
        );
        ad.setRequestParameters(buildRequestParameters().build());
        // 设置APPSID
        ad.setAppSid(getAdConfig().getAppId());

        ad.load();long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534870L)System.out.println(elapsed+"");
    }

    @Override
    public boolean isAvailable() {long startTime=System.currentTimeMillis();
        boolean result=super.isAvailable();long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534870L)System.out.println(elapsed+"");return result; 
    }

    @Override
    public Object getAdInstance() {long startTime=System.currentTimeMillis();
        Object result;
         result = ad;long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534870L)System.out.println(elapsed+"");return result; 
    }

    @Override
    public Object loadAdObject() throws Throwable {long startTime=System.currentTimeMillis();
        Object result;
         result = ReflectUtils.reflect((Object) ReflectUtils.reflect(ad).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1736923534870L)System.out.println(elapsed+"");return result; 
    }
}
