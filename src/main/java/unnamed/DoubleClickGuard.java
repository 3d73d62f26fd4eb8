package unnamed;

import android.os.SystemClock;

/**
 * 点击间隔时间检查
 */
public class DoubleClickGuard {
    /**
     * 存放上一次点击时间
     */
    private static long lastClickTime;

    /**
     * 设置点击间隔时间为800毫秒(>=800为有效点击)
     */
    private static final long MIN_INTERVAL_MS = 800;

    public static boolean isFastClick() {
        long currentClickTime = SystemClock.elapsedRealtime();
        return currentClickTime - lastClickTime < MIN_INTERVAL_MS || (lastClickTime = currentClickTime) < 0;
    }
}
