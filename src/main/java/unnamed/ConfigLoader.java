package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 加载主机配置，选出可用主机后通知监听者。
 */
public class ConfigLoader {
    public static final String TAG = StringCipher.decode("");

    public interface Listener {
        void onUpdate(String selectedHost);
    }

    public static final class InstanceHolder {
        private static final ConfigLoader INSTANCE = new ConfigLoader();

        private InstanceHolder() {
        }

        public static ConfigLoader getInstance() {
            long start = System.currentTimeMillis();
            ConfigLoader out = INSTANCE;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533883L) {
                System.out.println(elapsed + "ms)");
            }
            return out;
        }
    }

    public static ConfigLoader getInstance() {
        long start = System.currentTimeMillis();
        ConfigLoader out = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533883L) {
            System.out.println(elapsed + "ms)");
        }
        return out;
    }

    private final AtomicBoolean loading = new AtomicBoolean(false);
    private final AtomicBoolean failed = new AtomicBoolean(false);
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private String selectedHost = null;
    private final Set<String> enabledItems = new CopyOnWriteArraySet<>();

    private ConfigLoader() {

    }

    public void register(Context context, Listener l) {
        long start = System.currentTimeMillis();
        AdLogger.log(TAG, StringCipher.decode(""));
        if (failed.get()) {
            AdLogger.log(TAG, StringCipher.decode("") + selectedHost + StringCipher.decode(""));
            l.onUpdate(selectedHost);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533883L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        listeners.add(l);
        if (loading.get()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533884L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        if (!AppEnv.isLocalMode()) {
            loading.set(true);
        }

        HostConfig config = parseConfig(ConfigCache.load());

        if (config != null) {
            if (AppEnv.isDebug()) {
                AdLogger.log(TAG, StringCipher.decode("") + ConfigCache.load());
            }
            if (config.hosts == null && config.extraHosts == null && config.items == null) {
                failed.set(true);
                notifyListeners(null);
            } else {
                applyConfig(context, config, null);
            }
        } else {
            AdLogger.log(TAG, StringCipher.decode(""));
            // Get from network.
            ConfigRequester r = new ConfigRequester(context);
            r.fetchConfig(
                    // success.
                    (String s) -> {
                        handleResponseString(context, r, s);
                    },
                    // error.
                    (e) -> {
                        fallbackOnError(e);
                    });
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533884L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void handleResponseString(Context context, ConfigRequester r, String s) {
        long start = System.currentTimeMillis();
        HostConfig c = parseConfig(s);
        if (c == null || (c.hosts == null && c.extraHosts == null && c.items == null)) {
            failed.set(true);
            notifyListeners(null);
            ConfigCache.save(StringCipher.decode(""));
        } else {
            applyConfig(context, c, r);
            ConfigCache.save(s);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533884L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void fallbackOnError(VolleyError e) {
        long start = System.currentTimeMillis();
        failed.set(true);
        notifyListeners(null);
        ConfigCache.save(StringCipher.decode(""));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533884L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private HostConfig parseConfig(String s) {
        long start = System.currentTimeMillis();
        HostConfig out = ConfigParser.parse(s);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533884L) {
            System.out.println(elapsed + "ms)");
        }
        return out;
    }

    private void applyConfig(Context context, HostConfig config, ConfigRequester requestFactory) {
        long start = System.currentTimeMillis();
        AdLogger.log(TAG, StringCipher.decode(""));
        selectedHost = null;
        if (config.hosts != null && config.hosts.size() > 0) {
            for (String h : config.hosts) {
                if (ItemChecker.isAvailable(AppEnv.getAppContext(), h)) {
                    selectedHost = h;
                    break;
                }
            }
        }
        AdLogger.log(TAG, StringCipher.decode("") + selectedHost);
        filterEnabledItems(config);
        if (AppEnv.isLocalMode()) {
            notifyListeners(selectedHost);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736923533884L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        if (TextUtils.isEmpty(selectedHost)) {
            markFailed(null, context, config, requestFactory);
        } else {
            requestConfig(context, null, requestFactory, StringCipher.decode(""),
                    (JSONObject configJSON) -> onJsonResponse(context, config, requestFactory, configJSON),
                    (e) -> onFetchError(context, config, requestFactory, e));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533884L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void onFetchError(Context context, HostConfig config, ConfigRequester requestFactory, VolleyError e) {
        long start = System.currentTimeMillis();
        AdLogger.log(TAG, StringCipher.decode("") + selectedHost);
        markFailed(selectedHost, context, config, requestFactory);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533884L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void onJsonResponse(Context context, HostConfig config, ConfigRequester requestFactory, JSONObject response) {
        long start = System.currentTimeMillis();
        AdLogger.log(TAG, StringCipher.decode("") + selectedHost);
        markFailed(selectedHost, context, config, requestFactory);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533884L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void filterEnabledItems(HostConfig config) {
        long start = System.currentTimeMillis();
        enabledItems.clear();
        if (config.items != null && config.items.size() > 0) {
            for (String e : config.items) {
                if (ItemChecker.isAvailable(AppEnv.getAppContext(), e)) {
                    enabledItems.add(e);
                }
            }
        }
        if (AppEnv.isDebug()) {
            AdLogger.log(TAG, StringCipher.decode("") + JSON.toJSONString(enabledItems));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533884L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void markFailed(String selectedHost, Context context, HostConfig config, ConfigRequester requestFactory) {
        long start = System.currentTimeMillis();
        failed.set(true);
        notifyListeners(selectedHost);
        runInBackground(context, config, requestFactory);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533884L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void runInBackground(Context context, HostConfig config, ConfigRequester requestFactory) {
        long start = System.currentTimeMillis();
        MainThreadPoster.post(() -> {
            loadFromList(config, context, requestFactory);
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533884L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void loadFromList(HostConfig config, Context context, ConfigRequester requestFactory) {
        long start = System.currentTimeMillis();
        List<String> hosts = filterValidHosts(config);
        if (AppEnv.isDebug()) {
            AdLogger.log(TAG, StringCipher.decode("") + JSON.toJSONString(hosts));
        }
        if (hosts != null && hosts.size() > 0) {
            requestConfig(context, hosts, requestFactory, StringCipher.decode(""), null, null);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533884L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void notifyListeners(String selectedHost) {
        long start = System.currentTimeMillis();
        for (Listener l : listeners) {
            l.onUpdate(selectedHost);
        }
        listeners.clear();
        AdLogger.log(TAG, StringCipher.decode("") + selectedHost);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533884L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private List<String> filterValidHosts(HostConfig config) {
        long start = System.currentTimeMillis();
        List<String> out = null;
        if (config.extraHosts != null && config.extraHosts.size() > 0) {
            out = new ArrayList();
            for (String h : config.extraHosts) {
                if (ItemChecker.isAvailable(AppEnv.getAppContext(), h)) {
                    out.add(h);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533884L) {
            System.out.println(elapsed + "ms)");
        }
        return out;
    }

    private void requestConfig(Context context, List<String> hosts, ConfigRequester rf, String x,
                               ApiCallbacks.BeanConsumer<JSONObject> successListener,
                               ApiCallbacks.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        if (rf == null) {
            rf = new ConfigRequester(context);
        }
        rf.request(selectedHost, hosts, successListener, errorListener);
        if (AppEnv.isDebug()) {
            AdLogger.log(TAG, StringCipher.decode("") + x + StringCipher.decode("") + selectedHost + StringCipher.decode("") + JSON.toJSONString(hosts));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533884L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public Set<String> getEnabledItems() {
        long start = System.currentTimeMillis();
        Set<String> out = enabledItems;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533884L) {
            System.out.println(elapsed + "ms)");
        }
        return out;
    }

    public String getSelectedHost() {
        long start = System.currentTimeMillis();
        String out = selectedHost;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736923533884L) {
            System.out.println(elapsed + "ms)");
        }
        return out;
    }


}
