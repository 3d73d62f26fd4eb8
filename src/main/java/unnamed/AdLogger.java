package unnamed;

import android.util.Log;

public class AdLogger {

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
