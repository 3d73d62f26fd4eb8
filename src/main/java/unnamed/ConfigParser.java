package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/** Reads ConfigLoader's host config from its JSON text; none when the text is empty or no JSON (written from its caller). */
public class ConfigParser {

    public static HostConfig parse(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            return JSON.parseObject(s, HostConfig.class);
        } catch (Exception e) {
            return null;
        }
    }
}
