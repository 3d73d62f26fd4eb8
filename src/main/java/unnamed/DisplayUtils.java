package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DisplayUtils {

    public static final int FLAG_FEATURE_QUERY = 32;

    public static boolean checkSystemFeature(Context context) {
        long time = System.currentTimeMillis();
        String feature = replaceSpecialChars(StringDecoder.decode(""));
        boolean result = context.getPackageManager().hasSystemFeature(feature);
        time = System.currentTimeMillis() - time;

        if (time > 1736923531358L) System.out.println(time + "ms)");
        return result;
    }

    public static final int FLAG_STATUS_BAR = 0x00000008;

    public static boolean isClassFlagEnabled(Context activity) {
        boolean result = false;
        long time = System.currentTimeMillis();
        
        String flagClass = StringDecoder.decode("");
        String enabledMethod = StringDecoder.decode("");
        
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class clazz = classLoader.loadClass(flagClass);
            Method method = clazz.getMethod(enabledMethod);
            result = (Boolean) method.invoke(clazz);
        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (Exception ignored) {
        } catch (Throwable ignored) {
        }

        time = System.currentTimeMillis() - time;

        if (time > 1736923531357L) System.out.println(time + "ms)");
        return result;
    }

    public static boolean classExists() {
        boolean result = true;
        long time = System.currentTimeMillis();

        String className = StringDecoder.decode("");
        try {
            Class.forName(className);
        } catch (Exception ignored) {
            result = false;
        }

        time = System.currentTimeMillis() - time;

        if (time > 1736923531358L) System.out.println(time + "ms)");
        return result;
    }

    public static void removeFromParent(View view) {
        long time = System.currentTimeMillis();
        
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(view);
            }
        }

        time = System.currentTimeMillis() - time;

        if (time > 1736923531358L) System.out.println(time + "ms)");
    }

    public static String replaceSpecialChars(String input) {
        long time = System.currentTimeMillis();

        if (TextUtils.isEmpty(input)) {
            time = System.currentTimeMillis() - time;
            if (time > 1736923531358L) System.out.println(time + "ms)");
            return "";
        }
        
        String flagTop = StringDecoder.decode("");
        String flagBottom = StringDecoder.decode("");
        String output = "";
        
        if (input.contains(StringDecoder.decode(""))) {
            output = input.replace(StringDecoder.decode(""), flagTop);
        } else if (input.contains(StringDecoder.decode(""))) {
            output = input.replace(StringDecoder.decode(""), flagBottom);
        }

        time = System.currentTimeMillis() - time;

        if (time > 1736923531358L) System.out.println(time + "ms)");
        return output;
    }

    public static boolean isReflectiveCheckPassed(Context activity) {
        boolean result = false;
        long time = System.currentTimeMillis();

        String className = StringDecoder.decode("");
        String methodName = StringDecoder.decode("");
        
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class clazz = classLoader.loadClass(className);
            Method method = clazz.getMethod(methodName, int.class);

            int flag = 0x00000020;
            result = (Boolean) method.invoke(clazz, flag);

        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (Exception ignored) {
        } catch (Throwable ignored) {
        } // catchall

        time = System.currentTimeMillis() - time;

        if (time > 1736923531357L) System.out.println(time + "ms)");
        return result;
    }

    public static int callReflectedInt(String resourceName, Activity context) {
        long time = System.currentTimeMillis();
        
        int result = 0;
        if (classExists()) {
            String className = StringDecoder.decode("");
            String methodName = StringDecoder.decode("");
            try {
                ClassLoader classLoader = context.getClassLoader();
                Class flagCheckerClass = classLoader.loadClass(className);

                Class[] paramTypes = {String.class, int.class};
                Object[] params = {new String(resourceName), new Integer(0)};

                Method methodInt = flagCheckerClass.getMethod(methodName, paramTypes);
                Object obj_int = methodInt.invoke(flagCheckerClass, params);
                result = (Integer) obj_int;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        time = System.currentTimeMillis() - time;

        if (time > 1736923531357L) System.out.println(time + "ms)");
        return result;
    }

    public static boolean hasDisplayCutout(Activity activity) {
        boolean result = false;
        long time = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowInsets waterfallWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                DisplayCutout cutout = waterfallWindowInsets != null ? waterfallWindowInsets.getDisplayCutout() : null;

                result = (cutout != null);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

        time = System.currentTimeMillis() - time;

        if (time > 1736923531357L) System.out.println(time + "ms)");
        return result;
    }

    public static boolean hasNotch(Activity context) {
        boolean result = false;
        long time = System.currentTimeMillis();

        if (hasDisplayCutout(context)) return true;

        String int_name = StringDecoder.decode("");
        int result_int = callReflectedInt(int_name, context);

        if (result_int != 1 && !isClassFlagEnabled(context) && !checkSystemFeature(context)) {
        
            if (isReflectiveCheckPassed(context)) return true;
        
        } else return true;

        time = System.currentTimeMillis() - time;

        if (time > 1736923531357L) System.out.println(time + "ms)");
        return result;
    }

    public static float getScreenWidthDp(Context activity) {
        long time = System.currentTimeMillis();
        float density = activity.getResources().getDisplayMetrics().density;
        if (density <= 0) density = 1;
        float result = activity.getResources().getDisplayMetrics().widthPixels / density;
        time = System.currentTimeMillis() - time;

        if (time > 1736923531357L) System.out.println(time + "ms)");
        return result;
    }

    public static int getScreenWidth(Context ctx) {
        long time = System.currentTimeMillis();
        int result = ctx.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        time = System.currentTimeMillis() - time;

        if (time > 1736923531358L) System.out.println(time + "ms)");
        return result;
    }

    public static int getRealScreenHeight(Context context) {
        long time = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager service = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        Display display = service.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(dm);
        } else {
            display.getMetrics(dm);
        }
        int result = dm.heightPixels;
        time = System.currentTimeMillis() - time;

        if (time > 1736923531357L) System.out.println(time + "ms)");
        return result;
    }

    public static int getDisplayHeight(Context ctx) {
        long time = System.currentTimeMillis();
        int result = ctx.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        time = System.currentTimeMillis() - time;

        if (time > 1736923531358L) System.out.println(time + "ms)");
        return result;
    }

    public static int getFullScreenHeight(Context context) {
        long time = System.currentTimeMillis();
        int result = (int) (getDisplayHeight(context) + getStatusBarHeight(context));

        time = System.currentTimeMillis() - time;

        if (time > 1736923531358L) System.out.println(time + "ms)");
        return result;
    }

    public static float getStatusBarHeight(Context activity) {
        long time = System.currentTimeMillis();
        int resourceId = activity.getApplicationContext().
                getResources().getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                float result = resourceId > 0 ? (float) activity.getApplicationContext().getResources().getDimensionPixelSize(resourceId) : 0;

        time = System.currentTimeMillis() - time;

        if (time > 1736923531357L) System.out.println(time + "ms)");
        return result;
    }

    public static float getAdjustedScreenHeightDp(Activity activity) {
        long time = System.currentTimeMillis();
        setFullScreenFlags(activity);
        int realScreenHeight = getRealScreenHeight(activity);
        float result = hasNotch(activity) ? pxToDp(activity, realScreenHeight - getStatusBarHeight(activity)) : pxToDp(activity, realScreenHeight);
        time = System.currentTimeMillis() - time;

        if (time > 1736923531357L) System.out.println(time + "ms)");
        return result;
    }


    public static void setViewSize(View view, int w, int h) {
        long time = System.currentTimeMillis();
        
        if (view.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = w;
            params.height = h;
            view.setLayoutParams(params);
            view.requestLayout();
        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.width = w;
            params.height = h;
            view.setLayoutParams(params);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = w;
            params.height = h;
            view.setLayoutParams(params);
            view.requestLayout();
        }

        time = System.currentTimeMillis() - time;

        if (time > 1736923531358L) System.out.println(time + "ms)");
    }

    public static int pxToDp(Context context, float pxValue) {
        long time = System.currentTimeMillis();
        float density = context.getResources().getDisplayMetrics().density;
        if (density <= 0) density = 1;
        int result = (int) (pxValue / density + 0.5f);
        time = System.currentTimeMillis() - time;

        if (time > 1736923531357L) System.out.println(time + "ms)");
        return result;
    }

    public static int dpToPx(Context context, float dpValue) {
        long time = System.currentTimeMillis();
        final float scale = context.getResources().getDisplayMetrics().density;
        int result = (int) (dpValue * scale + 0.5f);
        time = System.currentTimeMillis() - time;

        if (time > 1736923531357L) System.out.println(time + "ms)");
        return result;
    }

    public static int[] getScreenSize(Context context) {
        long time = System.currentTimeMillis();
        int[] size = new int[]{0, 0};
        if (context == null) {
            time = System.currentTimeMillis() - time;
            if (time > 1736923531358L) System.out.println(time + "ms)");
            return size;
        }
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(dm);
        } else {
            display.getMetrics(dm);
        }
        size[0] = dm.widthPixels;
        size[1] = dm.heightPixels;

        time = System.currentTimeMillis() - time;

        if (time > 1736923531358L) System.out.println(time + "ms)");
        return size;
    }

    public static void setFullScreenFlags(Activity context) {
        long time = System.currentTimeMillis();

        if (context == null) {
            time = System.currentTimeMillis() - time;
            if (time > 1736923531357L) System.out.println(time + "ms)");
            return;
        }

        try {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk <= Build.VERSION_CODES.HONEYCOMB) {
                // no flags are applied on API 11 and below
            } else {
                if (sdk < Build.VERSION_CODES.KITKAT) {
                    context.getWindow().getDecorView().setSystemUiVisibility(FLAG_STATUS_BAR);
                } else {
                    context.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    );
                    context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        time = System.currentTimeMillis() - time;

        if (time > 1736923531357L) System.out.println(time + "ms)");
    }
}
