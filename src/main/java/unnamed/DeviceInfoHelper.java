package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoHelper {

    @Deprecated
    public static final int LEGACY_CODE = 0;
    public static final int DEFAULT_CODE = 0;

    public static String buildSignature(String uid, String code, String timestamp) {
        long startTime = System.currentTimeMillis();
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(uid);
            stringBuilder.append(code);
            stringBuilder.append(timestamp);
            // Picks the separator depending on whether the first one is already present
            if (stringBuilder.indexOf(StringDecoder.decode("")) == -1) {
                stringBuilder.append(StringDecoder.decode(""));
            } else {
                stringBuilder.append(StringDecoder.decode(""));
            }

            stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(System.currentTimeMillis());
            return stringBuilder.toString();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    private static AppConfig getAppConfig() {
        long startTime = System.currentTimeMillis();
        AppConfig config = ServiceLocator.get(AppConfig.class);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923528994L) {
            System.out.println(elapsed + "ms)");
        }
        return config;
    }

    public static String getApiHost() {
        long startTime = System.currentTimeMillis();
        AppConfig config = getAppConfig();
        if (config.getEnvType() == 0) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else if (config.getEnvType() == 2) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else if (config.getEnvType() == 3) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        }
    }

    public static String getStatUrl() {
        long startTime = System.currentTimeMillis();
        AppConfig config = getAppConfig();
        if (config.getEnvType() == 0) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else if (config.getEnvType() == 2) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else if (config.getEnvType() == 3) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        }
    }

    public static String getWebUrl() {
        long startTime = System.currentTimeMillis();
        AppConfig config = getAppConfig();
        if (config.getEnvType() == 0) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else if (config.getEnvType() == 2) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else if (config.getEnvType() == 3) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        }
    }

    public static String getPayUrl() {
        long startTime = System.currentTimeMillis();
        AppConfig config = getAppConfig();
        if (config.getEnvType() == 0) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else if (config.getEnvType() == 2) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else if (config.getEnvType() == 3) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        }
    }

    public static JSONObject wrapArray(final JSONArray jsonArray) {
        long startTime = System.currentTimeMillis();
        JSONObject data = new JSONObject();

        try {
            String dataKey = StringDecoder.decode("");
            data.put(dataKey, jsonArray);
        } catch (Exception e) {
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923528995L) {
            System.out.println(elapsed + "ms)");
        }
        return data;
    }

    public static JSONObject addDeviceInfo(final JSONObject data, Context context) {
        long startTime = System.currentTimeMillis();

        try {
            data.put(StringDecoder.decode(""), buildDeviceInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject wrapped = wrapObject(data);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923528995L) {
            System.out.println(elapsed + "ms)");
        }
        return wrapped;
    }

    public static String getDeviceId(Context context) {
        long startTime = System.currentTimeMillis();
        String deviceToken = ServiceLocator.get(AppConfig.class).getCachedDeviceId();
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = DeviceInfo2.getDeviceId(context);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923528995L) {
            System.out.println(elapsed + "ms)");
        }
        return deviceToken;
    }

    public static JSONObject buildDeviceInfo(final Context context) {
        long startTime = System.currentTimeMillis();
        JSONObject info = new JSONObject();
        AppConfig app = ServiceLocator.get(AppConfig.class);
        UserSession userSession = ServiceLocator.get(UserSession.class);
        if (context != null) {
            try {
                String deviceToken;
                if (app.isUseMock()) {
                    deviceToken = StringDecoder.decode("");
                } else {
                    deviceToken = app.getCachedDeviceId();
                    if (TextUtils.isEmpty(deviceToken)) {
                        deviceToken = DeviceInfo2.getDeviceId(context);
                    }
                }

                try {
                    String eid = !TextUtils.isEmpty(deviceToken) ? StringEncryptor.encrypt(deviceToken) : "";
                    info.put(StringDecoder.decode(""), eid);

                    String did = !TextUtils.isEmpty(deviceToken) ? Convert.encode(deviceToken) : "";
                    info.put(StringDecoder.decode(""), did);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String imei = DeviceInfo2.getImei(context);
                    String encoded = !TextUtils.isEmpty(imei) ? StringEncryptor.encrypt(imei) : "";
                    info.put(StringDecoder.decode(""), encoded);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                info.put(StringDecoder.decode(""), StringDecoder.decode(""));
                info.put(StringDecoder.decode(""), app.getOsName());
                info.put(StringDecoder.decode(""), app.getSdkVersion());
                info.put(StringDecoder.decode(""), app.getProductId());
                info.put(StringDecoder.decode(""), app.getChannel());
                info.put(StringDecoder.decode(""), app.getSDKVersionCode());
                info.put(StringDecoder.decode(""), PackageUtils.getAppVersion(context, context.getPackageName()));
                info.put(StringDecoder.decode(""), app.getAppId());
                info.put(StringDecoder.decode(""), app.getSdkChannel());

                try {
                    String privateKey = app.getPrivateKey();
                    if (!TextUtils.isEmpty(privateKey)) {
                        info.put(StringDecoder.decode(""), StringEncryptor.encrypt(privateKey));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String referer = app.getReferer();
                String refererValue = !TextUtils.isEmpty(referer) ?
                        URLEncoder.encode(referer, StringDecoder.decode("")) : "";
                info.put(StringDecoder.decode(""), refererValue);
                info.put(StringDecoder.decode(""), android.os.Build.BRAND);
                info.put(StringDecoder.decode(""), android.os.Build.MANUFACTURER);
                info.put(StringDecoder.decode(""), android.os.Build.MODEL);
                info.put(StringDecoder.decode(""), android.os.Build.VERSION.RELEASE);
                info.put(StringDecoder.decode(""), context.getPackageName());
                if (!TextUtils.isEmpty(app.getUserId())) {
                    info.put(StringDecoder.decode(""), app.getUserId());
                }

                if (userSession != null) {
                    UserInfo userInfo = userSession.getUserInfo();
                    if (userInfo != null) {
                        info.put(StringDecoder.decode(""), userInfo.getUserId());
                    }
                }

                info.put(StringDecoder.decode(""), app.getDeviceToken());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923528994L) {
            System.out.println(elapsed + "ms)");
        }
        return info;
    }

    public static String getServerUrl() {
        long startTime = System.currentTimeMillis();
        AppConfig config = getAppConfig();
        if (config.getEnvType() == 0) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else if (config.getEnvType() == 2) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else if (config.getEnvType() == 3) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        }
    }

    public static JSONObject wrapObject(final JSONObject data) {
        long startTime = System.currentTimeMillis();
        JSONObject wrapped = new JSONObject();

        try {
            String dataKey = StringDecoder.decode("");
            wrapped.put(dataKey, data);
        } catch (Exception e) {
            // Falls back to the unwrapped object
            wrapped = data;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923528994L) {
            System.out.println(elapsed + "ms)");
        }
        return wrapped;
    }

    @Nullable
    public static JSONObject unwrapObject(JSONObject response) {
        long startTime = System.currentTimeMillis();
        JSONObject data;
        if (response == null) {
            data = null;
        } else {
            String dataKey = StringDecoder.decode("");
            data = response.optJSONObject(dataKey);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923528995L) {
            System.out.println(elapsed + "ms)");
        }
        return data;
    }

    public static String getPrivacyUrl() {
        long startTime = System.currentTimeMillis();
        AppConfig config = getAppConfig();
        if (config.getEnvType() == 0) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else if (config.getEnvType() == 2) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else if (config.getEnvType() == 3) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        }
    }

    public static String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        AppConfig config = getAppConfig();
        if (config.getEnvType() == 0) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else if (config.getEnvType() == 2) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else if (config.getEnvType() == 3) {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        } else {
            String url = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923528994L) {
                System.out.println(elapsed + "ms)");
            }
            return url;
        }
    }
}
