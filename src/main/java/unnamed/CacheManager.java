package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CacheManager {
    private static final String TAG = StringDecoder.decode("");
    private static final String cacheTag = StringDecoder.decode("");
    private static final String CACHE_KEY = StringDecoder.decode("");

    private final Map<String, PendingEntry> entries = new HashMap<>();
    private final MMKV storage = MmkvFactory.open(cacheTag);
    private DelayedSaver saveThread;

    public void flush() {

        AdConfig config = AppInitializer.getAppConfig();
        if (!config.isTrackingEnabled()) {
            AdLogger.log(TAG, StringDecoder.decode(""));
            return;
        }
        if (entries.isEmpty()) {
            AdLogger.log(TAG, StringDecoder.decode(""));
            return;
        }

        scheduleSave();
    }

    public void addEntry(AppRecord entry) {
        AdConfig config = AppInitializer.getAppConfig();
        if (!config.isTrackingEnabled()) {
            AdLogger.log(TAG, StringDecoder.decode(""));
            return;
        }

        if (entry == null) return;

        putEntry(entry);
    }

    private CacheManager() {
        String json = storage.decodeString(CACHE_KEY);
        if (!TextUtils.isEmpty(json)) {
            Map<String, PendingEntry> map = GsonUtils.fromJson(json, new TypeToken<Map<String, PendingEntry>>() {
            }.getType());
            if (map != null) {
                entries.putAll(map);
            }
        }
    }

    private synchronized void processPending() {
        if (entries.isEmpty()) {
            AdLogger.log(TAG, StringDecoder.decode(""));
            return;
        }
        AdLogger.log(TAG, StringDecoder.decode(""));
        if (AppInitializer.isDebugBuild()) {
            AdLogger.log(TAG, StringDecoder.decode("") + entries);
        }
        Iterator<String> iterator = entries.keySet().iterator();
        List<String> missed = new ArrayList<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            PendingEntry entry = entries.get(key);
            if (entry.isExpired()) {
                AdLogger.log(TAG, key + StringDecoder.decode(""));
                missed.add(key);
            } else if (AppUtils.isAppInstalled(key)) {
                AdLogger.log(TAG, key + StringDecoder.decode(""));
                String json = entries.get(key).getConfigJson();
                if (json != null) {
                    AdPositionConfig config = GsonUtils.fromJson(json,
                            AdPositionConfig.class);
                    config.setInstalled(true);
                    AdReporter2.reportAdInstall(config);
                }
                missed.add(key);
            } else {
                AdLogger.log(TAG, key + StringDecoder.decode(""));
            }
        }
        for (String key : missed) {
            entries.remove(key);
        }
        persistAsync();
        if (!entries.isEmpty()) {
            AdLogger.log(TAG, StringDecoder.decode(""));
            saveThread.schedule(60 * 1000L);
        } else {
            AdLogger.log(TAG, StringDecoder.decode(""));
        }
    }

    private synchronized void persist() {
        storage.encode(CACHE_KEY, GsonUtils.toJson(entries));
    }

    private synchronized void putEntry(AppRecord entry) {
        PendingEntry pending = new PendingEntry();
        String pkg = entry.getPackageName();
        if (AppUtils.isAppInstalled(pkg)) {
            AdLogger.log(TAG, pkg + StringDecoder.decode(""));
            return;
        }
        pending.setPackageName(pkg);
        pending.setTime(entry.getTime());
        pending.setConfigJson(GsonUtils.toJson(entry.config));
        entries.put(pkg, pending);
        scheduleSave();
    }

    private void persistAsync() {
        BackgroundExecutor.execute(this::persist);
    }

    private void scheduleSave() {
        if (saveThread == null) {
            saveThread = new DelayedSaver(this::processPending);
            saveThread.prepare();
        }


        if (!entries.isEmpty()) {
            AdLogger.log(TAG, StringDecoder.decode(""));
            saveThread.schedule(0L);
        }

    }

    public static CacheManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        private InstanceHolder() {
        }

        private static final CacheManager INSTANCE = new CacheManager();

        public static CacheManager getInstance() {
            return INSTANCE;
        }
    }

    public static class DelayedSaver extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public DelayedSaver(Runnable runnable) {
            super(StringDecoder.decode(""));
            task = runnable;
        }

        private void prepare() {
            this.start();
            if (handler == null) {
                handler = new Handler(this.getLooper());
            }
        }

        // Drops any pending run and posts the task again after the given delay.
        private void schedule(long timeMillis) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, timeMillis);
        }
    }
}
