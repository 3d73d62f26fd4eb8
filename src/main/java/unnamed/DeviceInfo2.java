package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo2 {
    private static boolean userAgentScheduled;
    private static String userAgent;
    private static boolean tabletChecked;
    private static boolean tablet;
    private static String macAddress = null;
    public static final boolean kitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    private static String customId;


    private static String imei = null;
    private static String androidId;
    private static double[] location;
    private static long firstInstallTime;

    public DeviceInfo2() {
    }

    public static boolean isAirplaneModeOn(Context context) {
        long ms = System.currentTimeMillis();
        boolean res = false;
        try {
            res = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) != 0;
        } catch (Throwable e) {
        } finally {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        }
        return res;
    }

    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        long ms = System.currentTimeMillis();
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""
                ) + imei);
            }
            String rc = imei;
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
            return rc;
        }

        String phoneId = null;
        AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        int sdkInt = Build.VERSION.SDK_INT;

        if (sdkInt >= Build.VERSION_CODES.Q) {
            // Android 10 及以上，直接弃用 IMEI
            AdLogger.logError(StringDecoder.decode(""), StringDecoder.decode(""));
            phoneId = "";
        } else if (!appConfig.isImeiDisabled() &&
                ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            // Android 9 及以下，尝试获取 IMEI
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (sdkInt >= Build.VERSION_CODES.O) {
                // Android 8+ 使用新的接口获取 IMEI
                phoneId = tm.getImei();
            } else {
                // Android 8 以下使用废弃接口
                phoneId = tm.getDeviceId();
            }

            // 缓存结果
            if (phoneId == null) {
                phoneId = "";
                AdLogger.logError(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                AdLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + phoneId);
            }
        } else {
            AdLogger.logError(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        imei = phoneId;
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
        return phoneId;
    }

    public static String getMacAddress(Context context) {
        long ms = System.currentTimeMillis();
        if (macAddress != null) {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
            return macAddress;
        }
        String macAddress = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            macAddress = readMacFromShell();
        } else {
            macAddress = readMacFromNetworkInterfaces();
        }

        if (macAddress != null) {
            DeviceInfo2.macAddress = macAddress;
        }
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return macAddress;
    }

    public static int getScreenHeight(Context context) {
        long ms = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(""))).getDefaultDisplay().getMetrics(dm);
        int rc = dm.heightPixels;
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return rc;
    }

    public static boolean isTablet(Context context) {
        long currentTimeMillis = System.currentTimeMillis();

        if (tabletChecked) {
            boolean cached = tablet;
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis <= 1736923529041L) {
                return cached;
            }
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "ms)");
            return cached;
        } else {
            tabletChecked = true;
            boolean isTablet = isLargeScreen(context);
            tablet = isTablet;
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis <= 1736923529041L) {
                return isTablet;
            }
            System.out.println((currentTimeMillis3 - currentTimeMillis) + "ms)");
            return isTablet;
        }
    }

    public static boolean isDevelopmentEnabled(Context context) {
        long ms = System.currentTimeMillis();
        boolean res = false;
        try {
            res = (Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) != 0);
        } catch (Throwable e) {
        } finally {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        }
        return res;
    }

    private static String readMacFromShell() {
        long ms = System.currentTimeMillis();
        String macSerial = null;
        String Line = "";
        Process pp = null;
        try {
            pp = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            try (LineNumberReader input = new LineNumberReader(ir)) {
                for (; null != Line; ) {
                    Line = input.readLine();
                    if (Line != null) {
                        macSerial = Line.trim();
                        break;
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (pp != null) {
                pp.destroy();
            }
        }
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return macSerial;
    }

    private static String readMacFromNetworkInterfaces() {
        long ms = System.currentTimeMillis();
        try {
            // 遍历结束时 nextElement 抛出异常，由下方 catch 处理
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); ; ) {

                NetworkInterface networkInterface = en.nextElement();
                if (networkInterface == null) {
                    return "";
                }
                if (networkInterface.getName().equalsIgnoreCase(StringDecoder.decode(""))) {
                    byte[] macBytes = networkInterface.getHardwareAddress();
                    if (macBytes != null) {
                        StringBuilder sb = new StringBuilder();
                        for (byte b : macBytes) {
                            sb.append(String.format(StringDecoder.decode(""), b));
                        }
                        if (!TextUtils.isEmpty(sb)) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        return sb.toString();
                    } else {
                        return "";
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        }
        return "";
    }

    public static int getCpuCount() {
        long ms = System.currentTimeMillis();
        int rc = Runtime.getRuntime().availableProcessors();
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return rc;
    }

    public static String getScreenResolution(Context context) {
        long ms = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(""))).getDefaultDisplay().getMetrics(dm);
        String rc = dm.widthPixels + StringDecoder.decode("")
                + dm.heightPixels;
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return rc;
    }

    public static String getNetworkType(Context context) {
        long ms = System.currentTimeMillis();
        String NetType = "";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return "";
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                //wifi网络
                NetType = StringDecoder.decode("");
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = networkInfo.getSubtype();
                //移动网络类型
                switch (nSubType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        NetType = StringDecoder.decode("");
                        break;

                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        NetType = StringDecoder.decode("");
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        NetType = StringDecoder.decode("");
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        NetType = StringDecoder.decode("");
                        break;

                    default:
                        NetType = StringDecoder.decode("");
                        break;
                }
            } else {
                NetType = StringDecoder.decode("");
            }
        } catch (Exception e) {
            //ignored
        } finally {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        }
        return NetType;
    }

    public static void initUserAgent(final Context context) {
        long ms = System.currentTimeMillis();
        if (userAgentScheduled) {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
            return;
        }
        if (userAgent == null && customId == null) {
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    long ms = System.currentTimeMillis();
                    try {
                        setCustomId(System.getProperty(StringDecoder.decode("")));
                        setUserAgent(WebSettings.getDefaultUserAgent(context));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    long end = System.currentTimeMillis();
                    if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
                }
            }
            );
            userAgentScheduled = true;
        }
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
    }

    public static boolean isSignatureValid() {
        long ms = System.currentTimeMillis();
        boolean rc = checkSignatureParity(true);
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return rc;
    }

    public static boolean isManufacturerA() {
        long ms = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }
        boolean rc = StringDecoder.decode("").equalsIgnoreCase(manufacturer);
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529043L) System.out.println((end - ms) + "ms)");
        return rc;
    }

    public static boolean isManufacturerB() {
        long ms = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }
        boolean rc = StringDecoder.decode("").equalsIgnoreCase(manufacturer);
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529043L) System.out.println((end - ms) + "ms)");
        return rc;
    }

    public static int getScreenWidth(Context context) {
        long ms = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(""))).getDefaultDisplay().getMetrics(dm);
        int rc = dm.widthPixels;
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return rc;
    }

    public static boolean checkSignatureParity(boolean target) {
        long ms = System.currentTimeMillis();
        Application context = ServiceLocator.get(AppConfig.class).getApplication();
        String androidId = ( context == null ? "" : DeviceInfoHelper.getDeviceId(context));
        if (TextUtils.isEmpty(androidId)) {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
            return false;
        } else {
            char last = androidId.charAt(androidId.length() - 1);
            if (last % 2 != 1) target = !target;
            AdLogger.logDebug(null, StringDecoder.decode("")+last+StringDecoder.decode(""));
        }
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return target;
    }

    public static String getLocaleInfo(Context context) {
        long ms = System.currentTimeMillis();
        String country = null;
        Locale loc = Locale.getDefault();
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                String simCountry = tm.getSimCountryIso();
                if (simCountry != null && !simCountry.equals("")) {
                    simCountry = simCountry.toLowerCase();
                    country = String.format(StringDecoder.decode(""), loc.getLanguage().toLowerCase(), simCountry);
                }
            }
        } catch (Throwable e) {
        }
        if (country == null || country.equals("")) {
            country = String.format(StringDecoder.decode(""), loc.getLanguage().toLowerCase(), loc.getCountry().toLowerCase());
        }
        if (country == null) {
            country = StringDecoder.decode("");
        }
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return country;
    }

    public static String getSimCountry(Context context) {
        long ms = System.currentTimeMillis();
        String country = null;
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                country = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
            //ignored
        }
        if (country == null || country.equals("")) {
            country = Locale.getDefault().getCountry().toLowerCase();
        }
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return country;
    }

    public static String getVersionName(Context context) {
        long ms = System.currentTimeMillis();
        String verName = "";
        try {


            PackageManager packageManager = context.getPackageManager();

            //getPackageName() - Return the name for this application package.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            verName = packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return verName;
    }

    public static int getAppVersionCode(Context context) {
        long ms = System.currentTimeMillis();
        int verCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            //getPackageName() - Return the name for this application package.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            verCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return verCode;
    }

    public static boolean isAppOpAllowed(Context context) {
        long ms = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final AppOpsManager manager;
            final ApplicationInfo applicationInfo;
            final int uid;
            final String packageName;
            final int mode;
            try {
                applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                uid = applicationInfo.uid;
                packageName = applicationInfo.packageName;
                manager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
                manager.checkOpNoThrow(StringDecoder.decode(""), uid, packageName);
                mode = manager.checkOpNoThrow(StringDecoder.decode(""), uid, packageName);
            } catch (Exception e) {
                e.printStackTrace();
                long end = System.currentTimeMillis();
                if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
                return false;
            }
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
            return mode == AppOpsManager.MODE_ALLOWED;
        } else {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
            return true;
        }
    }

    @SuppressWarnings("MissingPermission")
    public static String getSubscriberId2(Context ctx) {
        long ms = System.currentTimeMillis();
        if (ctx.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            AdLogger.logError(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            if (ContextCompat.checkSelfPermission(ctx, StringDecoder.decode("")
            ) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(""));
                String subscriberId = tm.getSubscriberId();
                long end = System.currentTimeMillis();
                if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
                return subscriberId;
            }
        }
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return StringDecoder.decode("");
    }

    public static String getSimOperator2(Context context) {
        long ms = System.currentTimeMillis();
        String mnc = StringDecoder.decode("");
        if (context != null) {
            try {
                final TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                mnc = tm.getSimOperator();//返回移动国家代码和移动网络代码(SIM卡) =MCC+MNC
            } catch (Throwable e) {
                //ignored
            }
        }
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
        return mnc;
    }

    /**
     * 获取最近一次已知的位置信息，取精度最高的一个
     *
     * @param context 上下文
     * @return 经度、纬度
     */
    @SuppressWarnings("MissingPermission")
    public static double[] getLocation(Context context) {
        long ms = System.currentTimeMillis();
        if (location != null) {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
            return location;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")
        ) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")
        ) != PackageManager.PERMISSION_GRANTED) {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
            return null;
        }
        if (!isLocationEnabled(context)) {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        Location bestLocation = null;
        for (String provider : locationManager.getProviders(true)) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation != null) {
            location = new double[2];
            location[0] = bestLocation.getLongitude();
            location[1] = bestLocation.getLatitude();
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
            return location;
        } else {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
            return null;
        }
    }

    private static boolean isLocationEnabled(Context context) {
        long ms = System.currentTimeMillis();
        LocationManager locationManager;
        locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        boolean gps = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean network = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean rc = (gps || network);
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return rc;
    }

    public static String getCustomId() {
        long ms = System.currentTimeMillis();
        String rc = customId;
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return rc;
    }

    public static String setCustomId(String customId) {
        long ms = System.currentTimeMillis();
        DeviceInfo2.customId = customId;
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529043L) System.out.println((end - ms) + "ms)");
        return DeviceInfo2.customId;
    }

    public static String getIdByKey(Context context, String key) {
        long ms = System.currentTimeMillis();
        String adverId = IdProvider.getIdFromA(context, key);
        if (!TextUtils.isEmpty(adverId)) {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
            return adverId;
        }
        adverId = IdProvider.getIdFromB(context, key);
        if (!TextUtils.isEmpty(adverId)) {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
            return adverId;
        }
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
        return "";
    }

    public static boolean hasSimCard() {
        long ms = System.currentTimeMillis();
        boolean rc = false;
        try {
            rc = PhoneUtils.isSimCardReady();
        } catch (Throwable t) {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
            return true;
        }
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return rc;
    }

    public static boolean isNetworkConnected(Context context) {
        long ms = System.currentTimeMillis();
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            //ignored
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
        return result;
    }

    public static boolean isWifiConnected(Context context) {
        long ms = System.currentTimeMillis();
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                NetworkInfo info;
                if (mConnectivityManager != null) {
                    info = mConnectivityManager.getActiveNetworkInfo();
                } else {
                    info = null;
                    result = false;
                }
                if (info != null && info.isConnected()) {
                    result = (info.getType() == ConnectivityManager.TYPE_WIFI);
                } else {
                    result = false;
                }
            }
        } catch (Exception e) {
            //ignored
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
        return result;
    }

    public static String getDeviceId(Context context) {
        long ms = System.currentTimeMillis();
        AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        if (appConfig != null) {
            String configuredId = appConfig.getConfiguredId();
            if (!TextUtils.isEmpty(configuredId)) {
                long end = System.currentTimeMillis();
                if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
                return configuredId;
            }
        }

        if (appConfig != null && appConfig.isDebug()) {
            String id = getIdByKey(context, appConfig.getIdKey());
            if (!TextUtils.isEmpty(id)) {
                long end = System.currentTimeMillis();
                if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
                return id;
            }
            id = IdProvider.getIdFromProvider(context, appConfig.getIdKey());
            if (!TextUtils.isEmpty(id)) {
                long end = System.currentTimeMillis();
                if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
                return id;
            }
        }
        if (androidId != null) {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
            return androidId;
        }
        if (appConfig.isIdDisabled()) {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
            return "";
        }
        String nid = getAndroidId(context);
        if(!TextUtils.isEmpty(nid)){
            androidId = nid;
        }
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
        return nid;
    }

    public static String getAndroidId(Context context) {
        long ms = System.currentTimeMillis();
        if (androidId != null) {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
            return androidId;
        }
        AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        if (appConfig.isIdDisabled()) {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
            return "";
        }
        String androidId = null;
        if (context != null) {
            androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
            DeviceInfo2.androidId = androidId;
        }
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
        return androidId;
    }

    public static long getFirstInstallTime(Context context) {
        long ms = System.currentTimeMillis();
        if (firstInstallTime > 0) {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
            return firstInstallTime;
        }
        PackageManager manager = context.getPackageManager();
        long time = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            time = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            //ignored
            e.printStackTrace();
        }
        firstInstallTime = time;
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return time;
    }

    public static String getUserAgent() {
        long ms = System.currentTimeMillis();
        String rc = userAgent;
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return rc;
    }

    public static String setUserAgent(String userAgent) {
        long ms = System.currentTimeMillis();
        DeviceInfo2.userAgent = userAgent;
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529043L) System.out.println((end - ms) + "ms)");
        return DeviceInfo2.userAgent;
    }

    private static String getWifiMacAddress(Context context) {
        long ms = System.currentTimeMillis();
        WifiInfo info = null;
        if (context == null) {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
            return "";
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            long end = System.currentTimeMillis();
            if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
            return null;
        }
        String m = info.getMacAddress();
        if (!TextUtils.isEmpty(m)) {
            m = m.toUpperCase(Locale.ENGLISH);
        }
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529042L) System.out.println((end - ms) + "ms)");
        return m;
    }

    private static boolean isLargeScreen(Context context) {
        long ms = System.currentTimeMillis();
        boolean large = (context.getResources()
                .getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
        long end = System.currentTimeMillis();
        if (end - ms > 1736923529041L) System.out.println((end - ms) + "ms)");
        return large;
    }
}
