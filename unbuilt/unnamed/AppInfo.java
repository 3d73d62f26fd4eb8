package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.applog.Level;
import com.bytedance.applog.exposure.ViewExposureManager;
import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface AppInfo {

@WorkerThread
void flush();

@Deprecated
String getAid();

@NonNull
String getAppId();

Context getContext();

String getDeepLinkUrl();

@NonNull
String getDid();

@Nullable
JSONObject getHeader();

@NonNull
String getOpenUdid();

@NonNull
String getSdkVersion();

@NonNull
String getSessionId();

@NonNull
String getUdid();

void onEventV3(@NonNull String event, @Nullable JSONObject params);

void profileSet(JSONObject properties);

void profileSetOnce(JSONObject properties);

void profileUnset(String key);

void setViewProperties(View view, JSONObject properties);

void start();

void setTag(Object target);

void startUp(@NonNull Context context);

void reportLocation(float lng, float lat, String coorType);

void initWithActivity(@NonNull Context context, @NonNull LogConfig config,
                      Activity activity);

void setPropertyProvider(PropertyProvider propertyProvider);

void initWithConfig(@NonNull Context context, @NonNull LogConfig config);

void mergeHeader(JSONObject customHeader);

void clearUserData();

boolean isViewExposed(View view);

void setEventFilter(EventFilter eventFilter);

void setChannel(String channel);

void stopSession();

void setAutoTrackProperties(JSONObject properties);

<T> T getConfigValue(String key, T defaultValue, Class<T> type);

@Nullable
ExperimentConfig getExperimentConfig();

void setExperimentConfig(ExperimentConfig config);

void addEventObserver(EventObserver observer);

void setRemoteLog(boolean isOpen, String url);

void setPublicProperties(JSONObject property);

void onCustomEvent(String event, JSONObject jsonObj);

void addEventCallback(EventCallback callback, EventCondition condition);

boolean isEncryptEnabled();

int getSessionDuration();

void setUserIdentity(@Nullable String userId, @Nullable String uniqueId);

void setLanguage(String language);

@NonNull
String getInstallId();

void removeEventCallback(EventCallback callback, EventCondition condition);

DeviceInfoProvider getDeviceInfoProvider();

void setAppVersion(@NonNull String appVersion);

void setDebugEnabled(boolean debug);

void registerEventCallback(EventCallback callback);

@NonNull
String getSdkTag();

void trackPageView(Object activityOrFragment, JSONObject properties);

boolean isDebugEnabled();

void bindActivity(Activity activity);

void setRegion(String region);

void removeEventObserver(EventObserver observer);

boolean isHeaderReady();

void trackActivityStart(Activity activity, JSONObject properties);

void setProxyHost(@NonNull String proxyHost);

@Nullable
LogConfig getConfig();

void setLogStateListener(@Nullable LogStateListener listener);

void setReferrerUrl(@Nullable String referrerUrl);

void setSystemInfoListener(SystemInfoListener systemInfoListener);

void setDataListener(DataListener dataListener);

void addIgnoredPageClasses(Class<?>... classes);

void setUserUniqueId(@NonNull String userUniqueId);

boolean isRealtimeEnabled();

void initialize(@NonNull Context context);

void setCustomHeader(@NonNull String key, @NonNull String value);

boolean isLoggable();

void putHeaderValue(String key, Object value);

void updateCustomHeader(JSONObject header);

void sendWithProps(JSONObject obj, SendCallback callback);

boolean isInitialized();

EventReporter getEventReporter();

@WorkerThread
void syncPendingData();

String getSessionKey();

void setAbTestConfig(AbTestConfig config);

@NonNull
String getAppName();

void setExtraInfoProvider(@NonNull ExtraInfoProvider provider);

@AnyThread
void postLogStateListener(@Nullable LogStateListener listener);

void setDeviceInfoProvider(DeviceInfoProvider deviceInfoProvider);

void trackViewClick(View view);

void setUserAgent(String userAgent);

void addSessionObserver(SessionObserver observer);

void setBlockedEvents(List<String> events, boolean replace);

void setEncryptionEnabled(boolean encryptionEnabled);

boolean isHeadersUpdated();

void bindViewId(@NonNull View view, @NonNull String id);

void setUserId(Long userId);

void trackViewImpression(View rootView);

void initWithParams(Context context, Map<String, String> params, boolean isDebug,
                    Level level);

Map<String, String> getExtraParams();

@Nullable
String getRegion();

void trackViewProperties(View view, JSONObject properties);

void bindIdentities(Map<String, String> identities, IDBindCallback callback);

boolean isIdentityBound();

void trackBundleEvent(@NonNull String eventName, @Nullable Bundle eventBundle);

void setAccount(Account account);

AbTestConfig getAbTestConfig();

String resolveDeviceId(Context context, String name, boolean enabled,
                       Level level);

boolean isClassIgnored(Class<?> cls);

ViewExposureManager getExposureManager();

void trackDialogShow(Dialog dialog, String customId);

void setMessageHandler(int messageType, MessageHandler handler);

@Nullable
<T> T getHeaderValue(String key, T defaultValue);

void removeHeaderKey(@NonNull String headerKey);

@Nullable
PropertyProvider getPropertyProvider();

@NonNull
String getChannelName();

void unregisterEventCallback(EventCallback callback);

void setAppName(@NonNull String appName);

void bindViewProperty(View view, String propertyName);

void trackBundleEventWithLevel(@NonNull String eventName, @Nullable Bundle eventBundle,
                               int eventLevel);

void setExtraHeaders(Map<String, String> extraHeaders);

void trackEventProperties(@NonNull String eventName, @Nullable JSONObject eventProperties);

void refreshHeader(@NonNull Context context);

@Deprecated
boolean isLegacyMode();

void requestPermission(@NonNull Activity activity, int requestCode);

void resetSession();

void setLogLevel(int logLevel);

void setTagProperty(Object target, String key);

void removeSessionObserver(SessionObserver observer);

@NonNull
JSONObject getCustomHeader();

DeviceProfile getDeviceProfile(@NonNull String key);

void resetDeviceId();

void handleDeepLink(Uri uri)
    throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException;

void setAutoTrack(boolean autoTrack);

@NonNull
AnalyticsClient getAnalyticsClient();

@Deprecated
void setEncrypt(boolean encrypt);

void trackEventWithLevel(@NonNull String eventName, @Nullable JSONObject eventProperties,
                         int eventLevel);

void setBlockedKeys(String[] keys);

void updateHeaders(HashMap<String, Object> headers);

@Nullable
DataSender getDataSender();

void bindViewTag(@NonNull View view, @NonNull String tag);

JSONObject getViewProperties(View view);

void addIgnoredClickClasses(Class<?>... classes);

void setTopicName(@NonNull String topicName);

void setSessionTimeout(long timeout);

@NonNull
String getUserUniqueId();

DataListener getDataListener();

void sendWithCallback(JSONObject obj, SendCallback callback);

@Nullable
ExtraInfoProvider getExtraInfoProvider();
}
