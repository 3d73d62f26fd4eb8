package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker3 {

    public interface Levels {
        int levelOne = 1;
        int levelTwo = 2;
        int levelThree = 3;
        int levelFour = 4;
        int levelFive = 5;
        int levelSix = 6;
    }

    public interface Codes {
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
    }

    public interface ModeFlags {
        int modeOne = 1;
        int modeTwo = 2;
    }

    public interface ParamKeys {
        String nameOne = StringDecoder.decode("");
        String nameTwo = StringDecoder.decode("");
    }

    public interface KeyNames {
        String keyOne = StringDecoder.decode("");
        String keyTwo = StringDecoder.decode("");
        String keyThree = StringDecoder.decode("");
        String keyFour = StringDecoder.decode("");
    }

    public static void reportPair(int levelLeft, int levelRight) {
        long __start = System.currentTimeMillis();
        JSONObject props = new JSONObject();
        try {
            props.put(StringDecoder.decode(""), levelRight);
            props.put(StringDecoder.decode(""), levelLeft);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdReporter2.sendLog(StringDecoder.decode(""), props);
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923533996L) {
            System.out.println(__elapsed + "ms)");
        }
    }

    public static void reportCount(int count) {
        long __start = System.currentTimeMillis();
        JSONObject props = new JSONObject();
        try {
            props.put(StringDecoder.decode(""), count);
            if (!TextUtils.isEmpty(AppInitializer.getUserId())) {
                props.put(StringDecoder.decode(""), AppInitializer.getUserId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdReporter2.sendLog(StringDecoder.decode(""), props);
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923533996L) {
            System.out.println(__elapsed + "ms)");
        }
    }

    public static void reportTiming(int messageId, int totalTime) {
        long __start = System.currentTimeMillis();
        JSONObject props = new JSONObject();
        try {
            props.put(StringDecoder.decode(""), totalTime);
            props.put(StringDecoder.decode(""), messageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdReporter2.sendLog(StringDecoder.decode(""), props);
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923533996L) {
            System.out.println(__elapsed + "ms)");
        }
    }
}
