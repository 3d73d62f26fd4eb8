package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.blankj.utilcode.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
  private static final String TAG = StringDecoder.decode("");

  private String deviceId = null;

  private List<PendingEvent> pendingEvents = new ArrayList<>();
  private Map<String, Object> deviceInfo;
  private final SettingsStore2 settings;
  private final SettingsStore dateStore;
  private SimpleDateFormat dateFormat;

  private EventReporter() {
    if (!AdManager3.getInstance().isOffline()) {
      deviceId = DeviceInfo2.getDeviceId(AppInitializer.getApp());
      deviceInfo = buildDeviceInfo();
    }
    settings = new SettingsStore2();
    dateStore = new SettingsStore();
  }

  public static EventReporter getInstance() {
    long t0 = System.currentTimeMillis();
    EventReporter instance = SingletonHolder.getInstance();
    long t1 = System.currentTimeMillis();
    if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
    return instance;
  }

  public static class SingletonHolder {
    private static final EventReporter INSTANCE = new EventReporter();

    private SingletonHolder() {
    }

    public static EventReporter getInstance() {
      long t0 = System.currentTimeMillis();
      EventReporter instance = INSTANCE;
      long t1 = System.currentTimeMillis();
      if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
      return instance;
    }
  }

  public void initialize(boolean offline) {
    long t0 = System.currentTimeMillis();
    if (offline) {
      long t1 = System.currentTimeMillis();
      if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
      return;
    }
    deviceId = DeviceInfo2.getDeviceId(AppInitializer.getApp());
    deviceInfo = buildDeviceInfo();

    // 上报之前缓存的信息
    if (pendingEvents != null) {
      synchronized (pendingEvents) {
        for (PendingEvent event : pendingEvents) {
          dispatchEvent(event.tag, event.key, event.data);
        }
        pendingEvents.clear();
      }
    }
    long t1 = System.currentTimeMillis();
    if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
  }

  private Map<String, Object> buildDeviceInfo() {
    long startTicks = System.currentTimeMillis();
    Map<String, Object> info = new HashMap<>();
    info.put(StringDecoder.decode(""), StringDecoder.decode(""));

    try {
      final AppConfig config = ServiceLocator.get(AppConfig.class);
      info.put(StringDecoder.decode(""), config.getChannel());
      info.put(StringDecoder.decode(""), config.getSDKVersionCode());
      info.put(StringDecoder.decode(""), config.getSDKVersionCode());
    } catch (Exception ignore) {
    }

    info.put(
        StringDecoder.decode(""), Build.VERSION.RELEASE == null ? StringDecoder.decode("") : Build.VERSION.RELEASE);
    info.put(StringDecoder.decode(""), DeviceUtil.getDeviceType());
    String deviceName = Build.MODEL;
    if (TextUtils.isEmpty(deviceName)) {
      info.put(StringDecoder.decode(""), StringDecoder.decode(""));
    } else {
      info.put(StringDecoder.decode(""), deviceName.trim());
    }

    try {
      PackageInfo pInfo = AppInitializer.getApp().getPackageManager().getPackageInfo(AppInitializer.getApp().getPackageName(), 0);
      info.put(StringDecoder.decode(""), pInfo.versionName);
    } catch (Exception e) {
      AdLogger.w(TAG, StringDecoder.decode(""));
      AdLogger.e(TAG, e);
    }

    DisplayMetrics metrics = AppInitializer.getApp().getResources().getDisplayMetrics();
    int screenWidth = metrics.widthPixels;
    int screenHeight = metrics.heightPixels;
    try {
      WindowManager wm = (WindowManager) AppInitializer.getApp().getSystemService(StringDecoder.decode(""));
      Display display = wm.getDefaultDisplay();
      int rotation = display.getRotation();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        Point realSize = new Point();
        display.getRealSize(realSize);
        screenWidth = realSize.x;
        screenHeight = realSize.y;
      }

      info.put(StringDecoder.decode(""), DeviceUtil.getAdjustedWidth(rotation, screenWidth, screenHeight));
      info.put(StringDecoder.decode(""), DeviceUtil.getAdjustedHeight(rotation, screenWidth, screenHeight));
    } catch (Exception e) {
      info.put(StringDecoder.decode(""), screenWidth);
      info.put(StringDecoder.decode(""), screenHeight);
    }

    if (!TextUtils.isEmpty(deviceId)) {
      info.put(StringDecoder.decode(""), deviceId);
    }
    Map<String, Object> result = Collections.unmodifiableMap(info);
    long cost = System.currentTimeMillis() - startTicks;
    if (cost > 1736923534004L) System.out.println(cost + "ms)");
    return result;
  }

  /**
   * 上报事件
   *
   * @param name 事件名称
   * @param properties 事件的参数
   */
  public void reportEvent(String name, JSONObject properties) {
    long t0 = System.currentTimeMillis();
    dispatchEvent(StringDecoder.decode(""), name, properties);
    long t1 = System.currentTimeMillis();
    if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
  }

  public void fetchConfig(JSONObject config, ApiCallbacks.BeanConsumer<JSONObject> callback, ApiCallbacks.ErrorListener errorListener) {
    long t0 = System.currentTimeMillis();
    sendEvent(StringDecoder.decode(""), null, config, callback, errorListener);
    long t1 = System.currentTimeMillis();
    if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
  }

  public void reportJson(JSONObject properties) {
    long t0 = System.currentTimeMillis();
    dispatchEvent(StringDecoder.decode(""), null, properties);
    long t1 = System.currentTimeMillis();
    if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
  }

  public void reportSimple(String name) {
    long t0 = System.currentTimeMillis();
    dispatchEvent(StringDecoder.decode(""), name, new JSONObject());
    long t1 = System.currentTimeMillis();
    if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
  }

  public void mergeSettings(JSONObject configData) {
    long t0 = System.currentTimeMillis();
    if (configData == null) {
      long t1 = System.currentTimeMillis();
      if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
      return;
    }
    synchronized (settings) {
      JSONObject savedConfig = settings.load();
      DeviceUtil.mergeJsonIgnoreCase(configData, savedConfig);
      settings.save(savedConfig);
    }
    long t1 = System.currentTimeMillis();
    if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
  }

  public void removeSetting(String key) {
    long t0 = System.currentTimeMillis();
    synchronized (settings) {
      JSONObject savedConfig = settings.load();
      savedConfig.remove(key);
      settings.save(savedConfig);
    }
    long t1 = System.currentTimeMillis();
    if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
  }

  public void clearSettings() {
    long t0 = System.currentTimeMillis();
    synchronized (settings) {
      settings.save(new JSONObject());
    }
    long t1 = System.currentTimeMillis();
    if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
  }

  public JSONObject getSettings() {
    long t0 = System.currentTimeMillis();
    JSONObject result;
    synchronized (settings) {
      result = settings.load();
    }
    long t1 = System.currentTimeMillis();
    if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
    return result;
  }

  public class PendingEvent {
    public String tag;
    public String key;
    public JSONObject data;

    public PendingEvent(String tag, String key, JSONObject data) {
      this.tag = tag;
      this.key = key;
      this.data = data;
    }
  }

  private void dispatchEvent(String tag, String key, JSONObject data) {
    long t0 = System.currentTimeMillis();
    sendEvent(tag, key, data, null, null);
    long t1 = System.currentTimeMillis();
    if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
  }

  private boolean isSameDay(long timestamp) {
    long t0 = System.currentTimeMillis();
    String lastDate = dateStore.getValue();
    if (TextUtils.isEmpty(lastDate)) {
      long t1 = System.currentTimeMillis();
      if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
      return true;
    }
    if (dateFormat == null) {
      dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    }
    boolean result = lastDate.equals(dateFormat.format(timestamp));
    long t1 = System.currentTimeMillis();
    if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
    return result;
  }

  private void sendEvent(
      final String tag, final String key, final JSONObject data, ApiCallbacks.BeanConsumer<JSONObject> callback, ApiCallbacks.ErrorListener errorListener
  ) {
    long t0 = System.currentTimeMillis();
    if (AdManager3.getInstance().isOffline()) {
      cacheEvent(tag, key, data);
      long t1 = System.currentTimeMillis();
      if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
      return;
    }
    try {
      if (StringDecoder.decode("").equals(tag)) {
        final JSONObject merged = new JSONObject(deviceInfo);
        synchronized (settings) {
          DeviceUtil.copyJson(settings.load(), merged);
        }
        DeviceUtil.copyJson(data, merged);
        String networkType = DeviceInfo2.getNetworkType(AppInitializer.getApp());
        merged.put(StringDecoder.decode(""), networkType.equals(StringDecoder.decode("")));
        merged.put(StringDecoder.decode(""), networkType);
        long t2 = System.currentTimeMillis();
        merged.put(StringDecoder.decode(""), isSameDay(t2));
        if (merged.has(StringDecoder.decode("")) && deviceInfo.containsKey(StringDecoder.decode(""))) {
          merged.put(StringDecoder.decode(""), deviceInfo.get(StringDecoder.decode("")));
        }
        if (AppInitializer.isDebugBuild()) {
          final JSONObject payload = new JSONObject();
          payload.put(key, merged);
          AdLogger.d(StringDecoder.decode(""), JsonUtils.formatJson(payload.toString()));
        }
        EventDispatcher2.getInstance().dispatch(key, merged);
      } else {
        final JSONObject populated = new JSONObject();
        DeviceUtil.copyJson(data, populated);
        if (StringDecoder.decode("").equals(tag)) {
          EventDispatcher2.getInstance().fetchConfig(populated, callback, errorListener);
        } else if (StringDecoder.decode("").equals(tag)) {
          EventDispatcher2.getInstance().reportConfig(populated, callback, errorListener);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long t1 = System.currentTimeMillis();
    if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
  }

  private void cacheEvent(String tag, String key, JSONObject data) {
    long t0 = System.currentTimeMillis();
    if (pendingEvents == null) {
      pendingEvents = new ArrayList<>();
    }
    synchronized (pendingEvents) {
      pendingEvents.add(new PendingEvent(tag, key, data));
    }
    long t1 = System.currentTimeMillis();
    if ((t1 - t0) > 1736923534004L) System.out.println((t1 - t0) + "ms)");
  }

  public interface EventNames {
    String EVENT_GENERAL = StringDecoder.decode("");
    String EVENT_PLAIN = StringDecoder.decode("");
    String EVENT_ENRICHED = StringDecoder.decode("");
  }


  /** A page was shown for a task (the second shell's result page reports it). */
  public static void reportExposure(String taskId, String pageName) {
    getInstance().reportEvent(pageName, taskProperties(taskId, null));
  }

  /** An element of a page was clicked for a task. */
  public static void report(String taskId, String element, String pageName) {
    getInstance().reportEvent(pageName, taskProperties(taskId, element));
  }

  private static JSONObject taskProperties(String taskId, String element) {
    JSONObject properties = new JSONObject();
    try {
      properties.put("task_id", taskId);
      properties.put("element", element);
    } catch (JSONException ignored) {
      // keys are never null here
    }
    return properties;
  }
}
