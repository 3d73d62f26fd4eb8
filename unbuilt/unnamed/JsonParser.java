package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 解析器
 * 解析配置数据
 */
public class JsonParser {

    private static List<String> parseStringList(JSONArray jsonArray) {
        List<String> result = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String value = jsonArray.optString(i);
                if (!TextUtils.isEmpty(value)) {
                    result.add(value);
                }
            }
        }
        return result;
    }

    private static AdSettings parseAdSettings(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        AdSettings settings = new AdSettings();
        settings.enabled = jsonObject.optBoolean(StringDecoder.decode(""), false);
        settings.interval = jsonObject.optLong(StringDecoder.decode(""), 0);
        return settings;
    }

    private static void fillBannerConfig(BannerConfig2 config, JSONObject jsonObject) {
        if (jsonObject == null) return;
        config.name = jsonObject.optString(StringDecoder.decode(""));
        config.enabled = jsonObject.optBoolean(StringDecoder.decode(""), true);
        config.position = jsonObject.optInt(StringDecoder.decode(""), 0);
        config.count = jsonObject.optInt(StringDecoder.decode(""), 1);
        config.settings = parseAdSettings(jsonObject.optJSONObject(StringDecoder.decode("")));
        config.autoPlay = jsonObject.optBoolean(StringDecoder.decode(""), false);
        config.url = jsonObject.optString(StringDecoder.decode(""));
        config.closable = jsonObject.optBoolean(StringDecoder.decode(""), false);
        config.keywords = parseStringList(jsonObject.optJSONArray(StringDecoder.decode("")));
        config.expireTime = jsonObject.optLong(StringDecoder.decode(""), 0);
    }

    public static BannerConfig2 parseBannerConfig(JSONObject jsonObject) {
        BannerConfig2 config = new BannerConfig2();
        fillBannerConfig(config, jsonObject);
        if (AppInitializer.isDebugBuild()) {
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(config));
        }
        return config;
    }

    public static ConfigGroup parseConfigGroup(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) return null;
        ConfigGroup group = new ConfigGroup();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            group.whiteList = parseStringList(jsonObject.optJSONArray(StringDecoder.decode("")));
            group.blackList = parseStringList(jsonObject.optJSONArray(StringDecoder.decode("")));
            group.tagList = parseStringList(jsonObject.optJSONArray(StringDecoder.decode("")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AppInitializer.isDebugBuild()) {
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(group));
        }
        return group;
    }

    public static AdDetailInfo parseSplashConfig(JSONObject jsonObject) {
        AdDetailInfo splashConfig = new AdDetailInfo();
        if (jsonObject != null) {
            fillBannerConfig(splashConfig, jsonObject);
            splashConfig.forceShow = jsonObject.optBoolean(StringDecoder.decode(""), false);
            splashConfig.imageUrl = jsonObject.optString(StringDecoder.decode(""));
            splashConfig.title = jsonObject.optString(StringDecoder.decode(""));
            splashConfig.description = jsonObject.optString(StringDecoder.decode(""));
            splashConfig.actionText = jsonObject.optString(StringDecoder.decode(""));
            splashConfig.clickable = jsonObject.optBoolean(StringDecoder.decode(""), false);
            splashConfig.skipEnabled = jsonObject.optBoolean(StringDecoder.decode(""), false);
            if (jsonObject.has(StringDecoder.decode(""))) {
                splashConfig.showDuration = jsonObject.optLong(StringDecoder.decode(""), 0);
            }
            splashConfig.preload = jsonObject.optBoolean(StringDecoder.decode(""), false);
            splashConfig.deeplink = jsonObject.optString(StringDecoder.decode(""));
            splashConfig.landingUrl = jsonObject.optString(StringDecoder.decode(""));

            splashConfig.trackingUrls = parseStringList(jsonObject.optJSONArray(StringDecoder.decode("")));
            splashConfig.adId = jsonObject.optString(StringDecoder.decode(""));
            splashConfig.appPackage = jsonObject.optString(StringDecoder.decode(""));
        }
        if (AppInitializer.isDebugBuild()) {
            AdLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(splashConfig));
        }
        return splashConfig;
    }
}
