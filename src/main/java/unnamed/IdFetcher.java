package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

public class IdFetcher {

    // ✅ 取不到有效值 → -1
    public static final int INVALID_VALUE = -1;
    // ✅ 超时时回调的错误码
    public static final int TIMEOUT_MS = 500;

    public static final int SHORT_DELAY_MS = 200;

    private static final long INIT_DELAY_MS = 3000; // 超时等待时间
    private static final String placeholderId = StringDecoder.decode("");

    private boolean hmsEnabled = false;
    private String lastOaid = StringDecoder.decode("");
    private String pendingOaid = StringDecoder.decode("");
    private Handler handler;
    private Runnable timeoutTask;
    private Callback2 callback;

    public IdFetcher(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * 最终结果回调
     */
    public interface Callback2 {
        /**
         * 成功回调：返回 OAID 值
         */
        void onSuccess(@NonNull String oaid);

        /**
         * 错误或超时回调
         * @param errorCode 错误码（超时时为 TIMEOUT_MS，取不到时为 INVALID_VALUE）
         */
        void onError(int errorCode);
    }

    /**
     * 判断 OAID 是否为空或特殊值
     */
    private boolean isEmptyId(String oaid) {
        return TextUtils.isEmpty(oaid)
                || StringDecoder.decode("").equals(oaid)
                || StringDecoder.decode("").equals(oaid)
                || StringDecoder.decode("").equals(oaid);
    }

    /**
     * 启动 OAID 获取流程
     * @param context 上下文
     * @param appId 应用 ID（用于 Main.init）
     */
    public void fetch(final Context context, String appId) {
        // 1. 启动超时定时器
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = this::onTimeout;
        handler.postDelayed(timeoutTask, INIT_DELAY_MS);

        // 2. 初始化 SDK
        Main.init(context, appId);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));

        // 3. 延迟获取 ID
        MainThreadPoster.postDelayed(new Runnable() {
            @Override
            public void run() {
                lastOaid = StringDecoder.decode("");
                pendingOaid = StringDecoder.decode("");

                if (DeviceInfo2.isManufacturerA()) {
                    hmsEnabled = true;
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        @Override
                        public void handler(String id) {
                            pendingOaid = id;
                            notifyFinished();
                        }
                    });
                } else {
                    hmsEnabled = false;
                }

                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String id) {
                        lastOaid = id;
                        notifyFinished();
                    }
                });
            }
        }, SHORT_DELAY_MS);
    }

    /**
     * 超时回调：触发 onError(500)
     */
    private void onTimeout() {
        if (callback == null) return;
        callback.onError(TIMEOUT_MS);
        AdLogger.log(null, StringDecoder.decode(""));
        callback = null; // 防止后续调用
    }

    /**
     * 某个来源返回后调用；所需结果都已就绪时返回结果
     */
    private void notifyFinished() {
        if (placeholderId.equals(lastOaid)) {
            return;
        }
        if (hmsEnabled && placeholderId.equals(pendingOaid)) {
            return;
        }

        // 优先使用 HMS 的值，取不到时退回普通值
        String result = placeholderId.equals(pendingOaid) || isEmptyId(pendingOaid) ? lastOaid : pendingOaid;

        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
            handler = null;
        }

        if (isEmptyId(result)) {
            // ✅ 空值 → onError(-1)
            AdLogger.log(null, StringDecoder.decode("") + result);
            if (callback != null) {
                callback.onError(INVALID_VALUE);
            }
        } else {
            // ✅ 有效值 → onSuccess(value)
            AdLogger.log(null, StringDecoder.decode("") + result);
            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }
}
