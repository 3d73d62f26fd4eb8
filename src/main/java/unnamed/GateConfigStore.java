package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the app gate's last answer (blocked, queue on, queue time-out) in the app's preferences. */
public class GateConfigStore {

    private static GateConfigStore instance;

    private final SharedPreferences prefs;

    private GateConfigStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("gate_config", Context.MODE_PRIVATE);
    }

    public static synchronized GateConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new GateConfigStore(context);
        }
        return instance;
    }

    public void save(boolean blocked, boolean queueEnabled, long queueTimeout) {
        prefs.edit()
                .putBoolean("blocked", blocked)
                .putBoolean("queue_enabled", queueEnabled)
                .putLong("queue_timeout", queueTimeout)
                .apply();
    }
}
