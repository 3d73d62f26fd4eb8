package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

// ══════════════════════════════════════════════════════════════════════════════
//  BidSlot —— 广点通(GDT)平台配置，继承 AdConfig2 实现 SDK 差异
// ══════════════════════════════════════════════════════════════════════════════

public class BidSlot extends AdConfig2 {

    private final AtomicBoolean initializing = new AtomicBoolean(false);
    private String appId;   // 缓存初始化使用的 App ID
    /** 初始化进行中时到达的回调，初始化结束后统一通知 */
    private final Set<AdPlatformCallback> pendingCallbacks = new HashSet<>();


    // ── 平台身份 ──────────────────────────────────────────────────────────────

    @Override
    public String getPlatformName() {
        return StringCodec.decode("");
    }

    @Override
    public String getSdkTag() {
        return StringCodec.decode("");
    }
    @Override
    public int getVersionCode(){ return 30210; }

    /** GDT 的激励视频由 GdtSourceAdapter 的加载器加载 */
    @Override
    protected AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, AdOptions adOptions, SimpleAdListener adListener) {
        if (AdSourceType.of(item.getAdPositionType()) == AdSourceType.REWARD_VIDEO) {
            return new GdtSourceAdapter.RewardVideoLoader(context, item, adOptions, adListener);
        }
        return null;
    }

    // ════════════════════════════════════════════════════════════
    //  初始化差异（模板方法钩子）
    // ════════════════════════════════════════════════════════════
    /** Android 6.0 及以上申请缺失的权限 */
    @Override
    public void onActivityCreated(Activity activity) {
    super.onActivityCreated(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestMissingPermissions(activity);
        }
    }

    /**
     * 逐项检查所需权限，缺失的权限一并申请。
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestMissingPermissions(Activity activity) {
        List<String> perms = new ArrayList<>();
        if (activity.checkSelfPermission(StringCodec.decode("")) != PackageManager.PERMISSION_GRANTED) {
            perms.add(StringCodec.decode(""));
        }
        if (activity.checkSelfPermission(StringCodec.decode("")) != PackageManager.PERMISSION_GRANTED) {
            perms.add(StringCodec.decode(""));
        }
        if (activity.checkSelfPermission(StringCodec.decode("")) != PackageManager.PERMISSION_GRANTED) {
            perms.add(StringCodec.decode(""));
        }
        if (perms.size() > 0) {
            String[] permArray = new String[perms.size()];
            perms.toArray(permArray);
            activity.requestPermissions(permArray, 1024);
        }
        }

    /**
     * 统一派发初始化结果。
     * 入参含义：
     * - success: 是否初始化成功；
     * - failureMessage: 成功时为 null；失败时为具体错误描述。
     */
    public static void dispatchInitResult(BidSlot adConfig2, boolean success, String failureMessage, AdPlatformCallback callback) {
        adConfig2.notifyCallbacks(success, failureMessage, callback);
    }

    /** 统一处理初始化回调：复位状态、通知调用方、并清空等待队列 */
    private void notifyCallbacks(boolean success, String failureMessage, AdPlatformCallback callback) {
        // 记录当前线程状态，方便确认是否在主线程回调。
        if (AppInitializer.isDebugBuild()) {
            boolean onMainLooper = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());
            AdLogger.debug(null, getPlatformName() + StringCodec.decode("")
                    + appId + StringCodec.decode("") + onMainLooper);
        }
        // 1. 清除初始化锁，允许后续再次执行初始化。
        initializing.set(false);

        // 2. 先通知当前调用方。
        if (callback != null) {
            callback.onResult(success, failureMessage);
        }

        // 3. 再通知等待中的回调并清空队列。
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                for (AdPlatformCallback pendingCallback : pendingCallbacks) {
                    pendingCallback.onResult(success, failureMessage);
                }
                pendingCallbacks.clear();
            }
        }
    }

    @Override
    public boolean isTimeoutCode(int errorCode){return errorCode==6;}

    @Override
    public boolean isFatalErrorCode(int errorCode){return errorCode==6||errorCode==12;}

    public static String getAppId(BidSlot adConfig2) {
        return adConfig2.appId;
    }

    // 读取缓存的 appId，同时输出日志
    public String getCachedAppId() {
        AdLogger.debug(null, getPlatformName() + StringCodec.decode("") + appId);
        return appId;
    }

    // setPrivacyAgreed（将隐私授权状态写入 GlobalSetting）
    @Override public void setPrivacyAgreed(boolean agreed) {
        GlobalSetting.setAgreePrivacyStrategy(agreed);
        AdLogger.warn(null, getPlatformName() + StringCodec.decode("") + agreed);
    }

    @Override
    public void initSdk(Context context, AdConfig adRequest) {
        AdLogger.info(null, StringCodec.decode(""));
        startInit(context, adRequest, null);
    }

    // ── 初始化入口（拦截重复调用） ──────────────

    @Override
    public void startInit(Context context, AdConfig adRequest, AdPlatformCallback callback) {
        // 1. 统一拦截重复调用，确保同一时间只有一个初始化流程在跑。
        if (!initializing.compareAndSet(false, true)) {
            if (callback!=null && !hasAppIdPending()) {
                synchronized (pendingCallbacks) {
                    pendingCallbacks.add(callback);
                }
                AdLogger.info(null, StringCodec.decode(""));
            }else if(callback!=null){
                callback.onResult(true,null);
                AdLogger.info(null, StringCodec.decode(""));
            }

            return;
        }
        String platformName = StringCodec.decode("");

        // 2. 从 AdConfig 获取 appId
        appId = adRequest.getAppId();

        // 3. 如果没有直接提供 appId，则按平台名从配置列表中取第一个
        if (TextUtils.isEmpty(appId)) {
            List<String> appids = adRequest.primaryTarget(platformName);
            if (appids != null && appids.size() > 0) {
                appId = appids.get(0);
            }
        }

        // 4. 都没有提供appId的话，那就说明本次初始化失败。
        if (TextUtils.isEmpty(appId)) {
            String errMsg =   StringCodec.decode("");
            AdLogger.error(null,errMsg);
            notifyCallbacks(false, errMsg, callback);
            return;
        }

        // ═══════════════════════════════════════════════════════════════════
        //  隐私合规字段在 GDT SDK 初始化之前一次性写入
        // ═══════════════════════════════════════════════════════════════════

        // ── GlobalSetting：数据优化 + 隐私保护（键名为 String）────────────
        Map<String, Boolean> dataOptimizeInfo = new HashMap<>();
        dataOptimizeInfo.put(StringCodec.decode(""), false);
        GlobalSetting.setConvOptimizeInfo(dataOptimizeInfo);

        Map<String, Boolean> privacyInfo = new HashMap<>();
        privacyInfo.put(StringCodec.decode(""), false);
        privacyInfo.put(StringCodec.decode(""), false);
        if(AppInitializer.isAdEnabled()){
        privacyInfo.put(StringCodec.decode(""), false);
        privacyInfo.put(StringCodec.decode(""), false);
        }
        if(AppInitializer.isDebugBuild()){
            AdLogger.debug(null, StringCodec.decode("") + privacyInfo.toString());
        }
        GlobalSetting.setAgreeReadPrivacyInfo(privacyInfo);
        GlobalSetting.setEnableCollectAppInstallStatus(false);

        MultiProcessFlag.setMultiProcess(true);

        // ── SDK 初始化：分两步，先 initWithoutStart，再 start ───────────────
        GDTAdSdk.initWithoutStart(context, appId);

        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {

            private void runSuccess(AdPlatformCallback callback){

                // 通知基类初始化完成
                onInitComplete();
                //5. 更新初始化成功状态。
                dispatchInitResult(BidSlot.this, true, null,callback);
            }

            private void runFailure(String error,AdPlatformCallback callback){
                //5. 更新初始化失败状态。
                dispatchInitResult(BidSlot.this, false, error,callback);
            }

            @Override
            public void onStartFailed(Exception e) {
                boolean onMainLooper = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());
                 String error =   getPlatformName() + StringCodec.decode("")
                         + getAppId(BidSlot.this) + StringCodec.decode("") + onMainLooper;

                AdLogger.error(null,error);
                // 在主线程通知调用者
                Runnable runnable = () -> runFailure(error,callback);
                if (onMainLooper ) {
                    runnable.run();
                } else {
                    MainThreadPoster.post(runnable);
                }
            }

            @Override
            public void onStartSuccess() {
                // 1. 先取得当前线程信息。
                boolean onMainLooper = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());

                // 2. 记录启动成功日志。
                AdLogger.debug(null, getPlatformName() + StringCodec.decode("")
                        + BidSlot.getAppId(BidSlot.this) + StringCodec.decode("") + onMainLooper);
                // 3. 在主线程通知调用者
                Runnable runnable =  () -> runSuccess(callback);
                if (onMainLooper ) {
                    runnable.run();
                } else {
                    MainThreadPoster.post(runnable);
                }
            }
        });
    }
}
