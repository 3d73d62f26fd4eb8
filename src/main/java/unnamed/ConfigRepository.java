package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The preset ad position configs that ship with the app (written from the config manager's
 * calls): the asset ad_preset_config.json, {"presets": {key: position config}, "timeoutPositions":
 * [position ids]}, read once. A request whose cache key names a preset takes it before any fetch;
 * a position's own preset (under its id) is the last fallback when neither the fetch nor the
 * cache gives a config; the listed positions fetch with a timeout.
 */
public class ConfigRepository {

    static final String ASSET = "ad_preset_config.json";
    private static ConfigRepository instance;

    private final Map<String, String> presets = new HashMap<>();
    private final Set<String> timeoutPositions = new HashSet<>();

    public static synchronized ConfigRepository getInstance() {
        if (instance == null) {
            instance = new ConfigRepository(Utils.getApp());
        }
        return instance;
    }

    ConfigRepository(Context context) {
        try (InputStream in = context.getAssets().open(ASSET)) {
            JSONObject root = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
            JSONObject presetMap = root.getJSONObject("presets");
            if (presetMap != null) {
                for (String key : presetMap.keySet()) {
                    presets.put(key, presetMap.getJSONObject(key).toJSONString());
                }
            }
            JSONArray timeouts = root.getJSONArray("timeoutPositions");
            if (timeouts != null) {
                for (int i = 0; i < timeouts.size(); i++) {
                    timeoutPositions.add(timeouts.getString(i));
                }
            }
        } catch (Exception e) {
            AdLogger.d("ConfigRepository", "no preset configs: " + e);
        }
    }

    /** The preset the request's cache key names, if any. */
    public CacheResult lookupCache(String positionId, String cacheKey) {
        return new CacheResult(cacheKey == null ? null : preset(cacheKey));
    }

    /** The position's own preset (index 0: the only one a position has). */
    public CacheResult loadCache(String positionId, int index) {
        return new CacheResult(positionId == null ? null : preset(positionId));
    }

    public boolean isTimeoutEnabled(String positionId) {
        return timeoutPositions.contains(positionId);
    }

    /** A fresh copy each time, as the caller marks the config it gets. */
    private PositionConfigBean preset(String key) {
        String json = presets.get(key);
        return json == null ? null : JSON.parseObject(json, PositionConfigBean.class);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
