package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A converter of ValueConverter: turns an ad SDK's object (the loaded ad an ad source bids with) into
 * its JSON object, its fields by their names; null when it has none.
 */
public interface ValueHandler {

    default Object convert(Object value) {
        if (value == null) {
            return null;
        }
        try {
            return new JSONObject(JSON.toJSONString(value));
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }
}
