package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * The ad layer's store of its reports and the session token (written from its callers, AdReporter2 and
 * AppInitializer): a saved report goes on to the event log (TrackerStore), the token into the app's
 * preferences.
 */
public class StorageManager {

    private static StorageManager instance;
    private final Context context;
    private final PreferenceStore prefs;

    private StorageManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = new PreferenceStore(this.context, "storage_manager");
    }

    public static synchronized StorageManager getInstance(Context context) {
        if (instance == null) {
            instance = new StorageManager(context);
        }
        return instance;
    }

    public void save(String eventName, JSONObject payload) {
        TrackerStore.getInstance(context).store(eventName, payload);
    }

    public void saveToken(String token) {
        prefs.putString("token", token);
    }
}
