package unnamed;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.brimelor.base.ad.bean.AppConfigBean;
import com.brimelor.base.bean.DeviceUserInfo;
import com.brimelor.base.message.DevicesLoginMessage;
import com.brimelor.base.my_enum.GenderEnum;
import com.brimelor.wallpaper.base.bean.MainTabBean;
import com.brimelor.wallpaper.base.enum_class.FunctionScene;

/**
 * 应用运行状态：启动次数、启动流程是否走完、会员状态、服务端下发的配置。
 */
public class AppState {

    private static final String KEY_LAUNCH_COUNT = AppState.class.getName() + ".launchCount";

    /** 本进程是第几次启动（进程首次用到时计一次） */
    public static int launchCount = countLaunch();

    /** 会员状态 */
    public static boolean isVip = false;

    public static AppConfigBean appConfig;

    private static MainTabBean mainTab;

    /** 用户选的性别 */
    public static GenderEnum gender = GenderEnum.UNKNOWN;

    /** 启动流程已走完（已分发到目标页面） */
    private static boolean finishing = false;

    public interface ResultCallback {
        void onResult(int code);
    }

    /** 账户状态变化（刷新账户后的结果码） */
    public interface UserStateCallback {
        void onUserStateChanged(int state);
    }

    /** 用户协议、隐私政策的地址（服务端下发） */
    public static String serviceUrl = "";
    public static String privacyUrl = "";

    /** 本设备登录的账户信息 */
    private static DeviceUserInfo userInfo;

    private static final List<UserStateCallback> userStateCallbacks = new ArrayList<>();

    private static int countLaunch() {
        int count = SPUtils.getInstance().getInt(KEY_LAUNCH_COUNT, 0) + 1;
        SPUtils.getInstance().put(KEY_LAUNCH_COUNT, count);
        return count;
    }

    public static int getLaunchCount() {
        return launchCount;
    }

    /** 首次启动 */
    public static boolean hasLaunchedOnce() {
        return launchCount == 1;
    }

    public static boolean isVip() {
        return isVip;
    }

    public static boolean isPremiumActive() {
        return isVip;
    }

    /** 会员不弹回前台广告 */
    public static boolean isPopupDisabled() {
        return isVip;
    }

    public static boolean isFinishing() {
        return finishing;
    }

    public static void markFinishing() {
        finishing = true;
    }

    public static GenderEnum getGender() {
        return gender;
    }

    public static void setGender(GenderEnum genderEnum) {
        gender = genderEnum;
    }

    /** 当前所在的功能，埋点的功能 id 读它；已编入的代码没有设置它的地方，一直是 UNKNOWN */
    private static FunctionScene currentFunction = FunctionScene.UNKNOWN;

    public static FunctionScene getCurrentFunction() {
        return currentFunction;
    }

    public static void setMainTab(MainTabBean tabBean) {
        mainTab = tabBean;
    }

    public static void setAppConfig(AppConfigBean appConfigBean) {
        appConfig = appConfigBean;
    }

    public static AppConfigBean getAppConfig() {
        return appConfig;
    }

    /**
     * 设备登录：拉取本设备的账户信息，存下它、按它的 vip 设会员状态并发 DevicesLoginMessage，结果码交给 callback（0 成功，-1 失败）。
     */
    public static void fetchDeviceLogin(ResultCallback callback) {
        new RequestSender2().fetchAccount(new RequestTypes.Callback2() {
            @Override
            public void onSuccess(org.json.JSONObject response) {
                DeviceUserInfo info = null;
                try {
                    info = response == null ? null
                            : GsonUtils.fromJson(response.optString(StringDecoder.decode("")), DeviceUserInfo.class);
                } catch (com.google.gson.JsonSyntaxException e) {
                    // an answer that holds no account leaves the kept one as it is
                }
                if (info != null) {
                    userInfo = info;
                    isVip = info.getVip() > 0;
                    EventBus.getDefault().post(new DevicesLoginMessage(info));
                }
                callback.onResult(0);
            }

            @Override
            public void onError(org.json.JSONObject response) {
                callback.onResult(-1);
            }
        });
    }

    public static String getUserAgreementUrl() {
        return serviceUrl;
    }

    public static String getPrivacyUrl() {
        return privacyUrl;
    }

    public static DeviceUserInfo loadUserInfo() {
        return userInfo;
    }

    public static void addUserStateCallback(UserStateCallback callback) {
        userStateCallbacks.add(callback);
    }

    public static void removeUserStateCallback(UserStateCallback callback) {
        userStateCallbacks.remove(callback);
    }

    /** 重新拉取账户，结果码告诉各个账户状态回调 */
    public static void refreshAccount() {
        fetchDeviceLogin(code -> {
            for (UserStateCallback callback : new ArrayList<>(userStateCallbacks)) {
                callback.onUserStateChanged(code);
            }
        });
    }
}
