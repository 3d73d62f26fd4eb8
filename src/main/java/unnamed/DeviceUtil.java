package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Surface;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtil {

    public static int selectUnlessZeroOrTwo(int num, int zero, int other) {
        
        long taskStartTime_869 = System.currentTimeMillis();
        if (num != 0 && num != 2) {
            zero = other;
        }
        long taskCost_870=(System.currentTimeMillis() - taskStartTime_869);if (taskCost_870> 1736923534003l) System.out.println(taskCost_870+"");return zero;
    }

    public static void mergeJsonIgnoreCase(JSONObject from, JSONObject to) {
         
          long taskStartTime_878 = System.currentTimeMillis();
        
        try {
            Iterator<String> iterator = from.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Iterator<String> fiterator = to.keys();
                while (fiterator.hasNext()) {
                    String fkey = fiterator.next();
                    if (!TextUtils.isEmpty(key) && key.toLowerCase().equals(fkey.toLowerCase())) {
                        //移除重复的
                        to.remove(fkey);
                        break;
                    }
                }
                to.put(key, from.get(key));

            }
        } catch (Exception e) {

        }
        long taskCost_879=(System.currentTimeMillis() - taskStartTime_878);if (taskCost_879> 1736923534003l) System.out.println(taskCost_879+"");
    }

    public static void copyJson(JSONObject from, JSONObject to) {
         
                  long taskStartTime_923 = System.currentTimeMillis();
        
        if (from == null) {
            long taskCost_924=(System.currentTimeMillis() - taskStartTime_923);if (taskCost_924> 1736923534003l) System.out.println(taskCost_924+"");
            return;
        }
        try {
            Iterator<String> iterator = from.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();

                to.put(key, from.get(key));

            }
        } catch (Exception e) {

        }
        
        long taskCost_925=(System.currentTimeMillis() - taskStartTime_923);if (taskCost_925> 1736923534003l) System.out.println(taskCost_925+"");
    }

    public static void reportBasicInfo() {
        
               long taskStartTime_155 = System.currentTimeMillis();
        
        
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), SdkConfig.getAppId());
            object.put(StringDecoder.decode(""), SdkConfig.getLogin());
            object.put(StringDecoder.decode(""), AppInfoUtil.getAppName(SdkConfig.getApp()));
            EventReporter.getInstance().reportJson(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        long taskCost_156=(System.currentTimeMillis() - taskStartTime_155);if (taskCost_156> 1736923534003l) System.out.println(taskCost_156+"");
    }

    public static void reportInfo(JSONObject data) {
         
                  long taskStartTime_535 = System.currentTimeMillis();
        EventReporter.getInstance().mergeSettings(data);
        
        long taskCost_536=(System.currentTimeMillis() - taskStartTime_535);if (taskCost_536> 1736923534003l) System.out.println(taskCost_536+"");
    }

    public static String getBrand() {
         
                  long taskStartTime_785 = System.currentTimeMillis();
        String brand = Build.MANUFACTURER;
        if (brand == null) {
            brand = StringDecoder.decode("");
        } else {
            brand = brand.trim();
        }
        try {
            if (!TextUtils.isEmpty(brand)) {
                if (StringDecoder.decode("").equalsIgnoreCase(brand)) {
                    brand = StringDecoder.decode("");
                } else if (StringDecoder.decode("").equalsIgnoreCase(brand)) {
                    brand = StringDecoder.decode("");
                } else if (StringDecoder.decode("").equalsIgnoreCase(brand)) {
                    brand = StringDecoder.decode("");
                }
            }
        } catch (Exception ignored) {
        }

        long taskCost_786=(System.currentTimeMillis() - taskStartTime_785);if (taskCost_786> 1736923534003l) System.out.println(taskCost_786+"");return brand;
    }

    public static void reportExtendedInfo() {
         
          long taskStartTime_505 = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), SdkConfig.getAppId());
            object.put(StringDecoder.decode(""), SdkConfig.getAppId());
            object.put(StringDecoder.decode(""), SdkConfig.getLogin());
            object.put(StringDecoder.decode(""), SdkConfig.getLogin());
            object.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            object.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.getInstance().mergeSettings(object);
        
        long taskCost_506=(System.currentTimeMillis() - taskStartTime_505);if (taskCost_506> 1736923534003l) System.out.println(taskCost_506+"");
    }

    public static int selectIfZeroOrTwo(int num, int zero, int other) {
        
        long taskStartTime_99 = System.currentTimeMillis();
        if (num == 0 || num == 2) {
            zero = other;
        }
        
        long taskCost_100=(System.currentTimeMillis() - taskStartTime_99);if (taskCost_100> 1736923534003l) System.out.println(taskCost_100+"");
        return zero;
    }

    /** Maker, model and Android version, with the screen density of the given context. */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + ", density " + context.getResources().getDisplayMetrics().density;
    }

    /** Whether this device is a tablet or a phone. */
    public static String getDeviceType() {
        return DeviceInfo2.isTablet(AppInitializer.getApp()) ? "pad" : "phone";
    }

    /** The screen's width in its natural (rotation 0) orientation. */
    public static int getAdjustedWidth(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? height : width;
    }

    /** The screen's height in its natural (rotation 0) orientation. */
    public static int getAdjustedHeight(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? width : height;
    }
}
