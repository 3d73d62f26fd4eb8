package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏适配工具类
 */
public class StatusBarUtils {

    /**
     * Android 6.0及以上按ROM类型设置状态栏
     *
     * @param activity   activity
     * @param isNeedMIUI 是否需要适配miui
     * @param isNeedFlyme 是否需要适配flyme
     * @param isFull     是否全屏
     * @param isDark     是否黑色
     */
    public static void setLightStatusBar(Activity activity, boolean isNeedMIUI, boolean isNeedFlyme, boolean isFull, boolean isDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarByRom(activity, isNeedMIUI, isNeedFlyme, isFull, isDark);
        }
    }

    /**
     * 按ROM类型设置状态栏, 只指定是否黑色
     *
     * @param activity activity
     */
    public static void setDarkStatusBar(Activity activity, boolean isDark) {
        setStatusBarByRom(activity, false, false, false, isDark);

    }

    /**
     * 通过ROM类型适配状态栏
     *
     * @param activity    activity
     * @param isNeedMIUI 是否需要适配miui
     * @param isNeedFlyme 是否需要适配flyme
     * @param isFull     是否全屏
     * @param isDark     是否黑色
     */
    public static void setStatusBarByRom(Activity activity, boolean isNeedMIUI, boolean isNeedFlyme, boolean isFull, boolean isDark) {
        switch (RomUtils.getRomType()) {
            case 1:
                if (RomUtils.getMiuiVersion() >= 7) {
                    setStatusBarByDecor(activity, isNeedMIUI, isNeedFlyme, isFull, isDark);
                } else {
                    setStatusBarByReflection(activity, isNeedMIUI, isNeedFlyme, isFull, isDark);
                }
                break;
            case 2:
                setDarkFontMode(activity, isNeedMIUI, isNeedFlyme, isFull, isDark);
                break;
            case 3:
                setStatusBarByDecor(activity, isNeedMIUI, isNeedFlyme, isFull, isDark);
                break;
            default:
                break;
        }
    }

    /**
     * 通过WindowManager.LayoutParams的反射字段设置状态栏黑色字体图标
     *
     * @param activity    activity
     * @param isNeedMIUI 是否需要适配miui
     * @param isNeedFlyme 是否需要适配flyme
     * @param isFull     是否全屏
     * @param isDark     是否黑色
     * @return 反射设置是否成功
     */
    private static boolean setDarkFontMode(Activity activity, boolean isNeedMIUI, boolean isNeedFlyme, boolean isFull, boolean isDark) {
        boolean result = true;
        if (activity != null) {
            applyDecorFlags(activity, isNeedMIUI, isNeedFlyme);
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField(StringDecoder.decode(""));
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField(StringDecoder.decode(""));
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isDark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
            } catch (Exception e) {
                result = false;
            }
            if (result) {
                try {
                    if (RomUtils.getFlymeVersion() >= 7) {
                        setStatusBarByDecor(activity, isNeedMIUI, isNeedFlyme, isFull, isDark);
                    }
                    return result;
                } catch (Exception e1) {
                    // 版本获取失败时退回到DecorView方式
                }
            }
            setStatusBarByDecor(activity, isNeedMIUI, isNeedFlyme, isFull, isDark);
        } else {
            result = false;
        }
        return result;
    }

    private static void applyDecorFlags(Activity activity, boolean isNeedMIUI, boolean isNeedFlyme) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (isNeedMIUI && isNeedFlyme) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else if (!isNeedMIUI && !isNeedFlyme) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else if (!isNeedMIUI && isNeedFlyme) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * 通过反射调用Window的方法设置状态栏黑色字体图标, 失败时退回到DecorView方式
     *
     * @param activity    activity
     * @param isNeedMIUI 是否需要适配miui
     * @param isNeedFlyme 是否需要适配flyme
     * @param isFull     是否全屏
     * @param isDark     是否黑色
     * @return 是否成功
     */
    private static boolean setStatusBarByReflection(Activity activity, boolean isNeedMIUI, boolean isNeedFlyme, boolean isFull, boolean isDark) {
        applyDecorFlags(activity, isNeedMIUI, isNeedFlyme);
        Class<? extends Window> windowClass = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName(StringDecoder.decode(""));
            int darkFlag = layoutParams.getField(StringDecoder.decode("")).getInt(layoutParams);
            Method setFlags = windowClass.getMethod(StringDecoder.decode(""), int.class, int.class);
            setFlags.invoke(activity.getWindow(), isDark ? darkFlag : 0, darkFlag);
            return true;
        } catch (Exception e) {
            setStatusBarByDecor(activity, isNeedMIUI, isNeedFlyme, isFull, isDark);
            return false;
        }

    }

    /**
     * 通过DecorView的SystemUiVisibility设置状态栏
     *
     * @param activity    activity
     * @param isNeedMIUI 是否需要适配miui
     * @param isNeedFlyme 是否需要适配flyme
     * @param isFull     是否全屏
     * @param isDark     是否黑色
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setStatusBarByDecor(Activity activity, boolean isNeedMIUI, boolean isNeedFlyme, boolean isFull, boolean isDark) {
        try {
            if (isFull) {
                Window window = activity.getWindow();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (isNeedMIUI && isNeedFlyme) {
                        if (isDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    } else if (!isNeedMIUI && !isNeedFlyme) {
                        if (isDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    } else if (!isNeedMIUI && isNeedFlyme) {
                        if (isDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                }
            } else {
                View decorView = activity.getWindow().getDecorView();
                if (isDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        } catch (Exception e) {
        }

    }

}
