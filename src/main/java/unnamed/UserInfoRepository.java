package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserInfoRepository extends UserSession {

    private static final String STORE_NAME = StringDecoder.decode("");
    private static final String KEY_CTIME = StringDecoder.decode("");
    private static final String KEY_SAVE_TIME = StringDecoder.decode("");
    private static final String KEY_USER_INFO = StringDecoder.decode("");
    private static final String KEY_LOGIN_TIME = StringDecoder.decode("");
    private static final String TAG = StringDecoder.decode("");

    private UserInfo userInfo;
    private long ctime;
    private long saveTime;
    private boolean weixinBound;
    private boolean aliBound;
    private boolean loadFailed = false;
    private boolean refreshPending = false;

    private final List<ApiCallbacks.BeanConsumer<UserInfo>> resultListeners;
    private final List<ApiCallbacks.ErrorListener> errorListeners;
    private List<LoginCallback> loginCallbacks;
    private final UserApi userApi;

    public UserInfoRepository(Context context) {
        this.userApi = new UserApi(context);
        this.resultListeners = new CopyOnWriteArrayList<>();
        this.errorListeners = new CopyOnWriteArrayList<>();

        MMKV store = MmkvManager.getMmkv(STORE_NAME);
        ctime = store.decodeLong(KEY_CTIME);
        saveTime = store.decodeLong(KEY_SAVE_TIME);
        loginCallbacks = new CopyOnWriteArrayList<>();
    }

    private void onLoginResponse(JSONObject response) {
        Logger.i(TAG, StringDecoder.decode("") + response);
        userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfo(userInfo);
        saveCtime(userInfo.getCtime());
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            weixinBound = true;
        }
    }

    private void onUserInfoResponse(JSONObject response) {
        UserInfo info = JSON.parseObject(response.toString(), UserInfo.class);
        if (info != null) {
            userInfo = info;
            weixinBound = info.isBindWeixinFlag();
            aliBound = userInfo.isBindAliFlag();
            TimeUtil.saveTimeStamp(userInfo.getCurrentTimeStamp());
        }
    }

    private void onRemoteUserInfoResponse(JSONObject response) {
        UserInfo info = JSON.parseObject(response.toString(), UserInfo.class);
        updateUserInfo(info, false);
    }

    private void updateUserInfo(UserInfo info, boolean fromCache) {
        userInfo = info;
        if (info != null) {
            RemoteConfigManager.getInstance().setLoggedIn(true);
            weixinBound = userInfo.isBindWeixinFlag();
            aliBound = userInfo.isBindAliFlag();
            if (!fromCache) {
                TimeUtil.saveTimeStamp(userInfo.getCurrentTimeStamp());
                AdPreloadManager.preloadAll();
                saveCtime(userInfo.getCtime());
                saveUserInfo(userInfo);
            }
            FeatureFlags2.getInstance().clearCache();
            for (ApiCallbacks.BeanConsumer<UserInfo> listener : resultListeners) {
                if (listener != null) {
                    listener.accept(userInfo);
                }
            }
        }
        resultListeners.clear();
        errorListeners.clear();
        if (loginCallbacks != null) {
            for (LoginCallback callback : loginCallbacks) {
                callback.onSuccess(userInfo);
            }
        }
    }

    private void saveCtime(long ctimeValue) {
        if (ctimeValue == 0) {
            return;
        }
        ctime = ctimeValue;
        MmkvManager.getMmkv(STORE_NAME).encode(KEY_CTIME, ctime);
    }

    private UserInfo loadCachedUser() {
        try {
            MMKV store = MmkvManager.getMmkv(STORE_NAME);
            String json = store.decodeString(KEY_USER_INFO);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            UserInfo info = JSON.parseObject(json, UserInfo.class);
            // A cached user saved on another device is not reused
            if (!TextUtils.isEmpty(info.getDeviceId()) && !info.getDeviceId().equals(DeviceInfo2.getDeviceId(AppInitializer.getApp()))) {
                return null;
            }
            info.setCurrentTimeStamp(System.currentTimeMillis());
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    private void handleLoadError(VolleyError error) {
        UserInfo cached = loadCachedUser();
        if (cached != null) {
            updateUserInfo(cached, true);
        } else {
            loadFailed = true;
            RemoteConfigManager.getInstance().setLoggedIn(false);
            for (ApiCallbacks.ErrorListener listener : errorListeners) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
            if (loginCallbacks != null) {
                for (LoginCallback callback : loginCallbacks) {
                    callback.onFail(error.getMessage());
                }
            }
        }
        resultListeners.clear();
        errorListeners.clear();
    }

    private void dispatchLoginResponse(ApiCallbacks.BeanConsumer<UserInfo> callback, JSONObject response) {
        Logger.i(TAG, StringDecoder.decode("") + response);
        userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfo(userInfo);
        saveCtime(userInfo.getCtime());
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            weixinBound = true;
        }
        if (callback != null) {
            callback.accept(userInfo);
        }
    }

    private void saveUserInfo(UserInfo info) {
        info.setDeviceId(DeviceInfo2.getDeviceId(AppInitializer.getApp()));
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                MMKV store = MmkvManager.getMmkv(STORE_NAME);
                store.encode(KEY_USER_INFO, JSON.toJSONString(info));
                store.encode(KEY_LOGIN_TIME, System.currentTimeMillis());
            }
        });
    }

    public void setAliUserId(String aliUserId) {
        if (!TextUtils.isEmpty(aliUserId) && userInfo != null) {
            userInfo.setAliUserId(aliUserId);
            userInfo.setBindAliFlag(true);
            aliBound = true;
        }
    }

    public void fetchWithCredentials(ConnectionSettings credentials, ApiCallbacks.BeanConsumer<UserInfo> callback, ApiCallbacks.ErrorListener errorListener) {
        if (credentials == null) {
            if (errorListener != null) {
                errorListener.onError(new VolleyError(StringDecoder.decode("")));
            }
            return;
        }

        ConnectionSettings.Credentials creds = credentials.getCredentials();
        String secretKey = creds != null ? creds.getSecretKey() : "";
        String accessId = creds != null ? creds.getAccessId() : "";

        userApi.login(accessId, secretKey, credentials.getRegion(), credentials.getLabel(), response -> dispatchLoginResponse(callback, response), error -> {
            Logger.e(TAG, StringDecoder.decode("") + error.getMessage());
            if (errorListener != null) {
                errorListener.onError(error);
            }
        });
    }

    public void postWeixinCode(String code, ApiCallbacks.BeanConsumer<JSONObject> callback, ApiCallbacks.ErrorListener errorListener) {
        if (userInfo == null) {
            errorListener.onError(new VolleyError(StringDecoder.decode("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), code);
        userApi.post(params, callback, errorListener);
    }

    public void postAliCode(String code, ApiCallbacks.BeanConsumer<JSONObject> callback, ApiCallbacks.ErrorListener errorListener) {
        if (userInfo == null) {
            errorListener.onError(new VolleyError(StringDecoder.decode("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), code);
        userApi.post(params, callback, errorListener);
    }

    public void fetchUserInfo(ApiCallbacks.BeanConsumer<UserInfo> callback, ApiCallbacks.ErrorListener errorListener) {
        if (userInfo != null) {
            if (callback != null) {
                callback.accept(userInfo);
            }
            return;
        }
        // A request is already running: just queue the listeners
        if (!resultListeners.isEmpty() || !errorListeners.isEmpty()) {
            if (callback != null) {
                resultListeners.add(callback);
            }
            if (errorListener != null) {
                errorListeners.add(errorListener);
            }
            Logger.i(null, StringDecoder.decode(""));
            return;
        }
        if (callback != null) {
            resultListeners.add(callback);
        }
        if (errorListener != null) {
            errorListeners.add(errorListener);
        }

        if (!AppInitializer.isDebugBuild()) {
            UserInfo cached = loadCachedUser();
            long loginTime = MmkvManager.getMmkv(STORE_NAME).decodeLong(KEY_LOGIN_TIME);
            // Use the cached user if it was saved less than 30 minutes ago and refresh it later
            if (cached != null && System.currentTimeMillis() - loginTime < 30 * 60 * 1000) {
                Logger.i(null, StringDecoder.decode(""));
                refreshPending = true;
                updateUserInfo(cached, true);
                return;
            }
        }

        loadFailed = false;
        userApi.fetchUser(
                response -> onRemoteUserInfoResponse(response),
                error -> handleLoadError(error)
        );
    }

    public void fetchRemote(ApiCallbacks.BeanConsumer<UserInfo> callback, ApiCallbacks.ErrorListener errorListener) {
        userApi.fetchRemote(
                response -> {
                    if (callback != null) {
                        callback.accept(JSON.parseObject(response.toString(), UserInfo.class));
                    }
                },
                error -> {
                    if (errorListener != null) {
                        Logger.w(TAG, StringDecoder.decode("") + error.getMessage());
                        errorListener.onError(error);
                    }
                }
        );
    }

    public void refreshIfPending() {
        if (refreshPending) {
            refreshPending = false;
            userApi.fetchUser(
                    response -> onUserInfoResponse(response),
                    new ApiCallbacks.ErrorListener() {
                        @Override
                        public void onError(VolleyError error) {
                        }
                    }
            );
        }
    }

    public void addLoginCallback(LoginCallback callback) {
        if (userInfo != null) {
            callback.onSuccess(userInfo);
        } else if (loadFailed) {
            callback.onFail(StringDecoder.decode(""));
        } else if (loginCallbacks != null) {
            loginCallbacks.add(callback);
        }
    }

    public void loginWithCredentials(String accessId, String secretKey, String region, String label) {
        if (weixinBound) {
            Logger.i(TAG, StringDecoder.decode(""));
            return;
        }
        userApi.login(
                accessId,
                secretKey,
                region,
                label,
                response -> onLoginResponse(response),
                error -> {
                    Logger.e(TAG, StringDecoder.decode("") + error.getMessage());
                }
        );
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public long getCtime() {
        return ctime;
    }

    public void setSaveTime(long timestamp) {
        if (timestamp == 0) {
            return;
        }
        saveTime = timestamp;
        MmkvManager.getMmkv(STORE_NAME).encode(KEY_SAVE_TIME, saveTime);
    }

    public boolean isWeixinBound() {
        return weixinBound;
    }

    public boolean isAliBound() {
        return aliBound;
    }

    public long getTimestamp() {
        if (saveTime > 0) {
            return saveTime;
        }
        return ctime;
    }
}
