package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The report settings that EventReporter merges into each event, kept as one JSON object. */
public class SettingsStore2 {

    private final PreferenceStore prefs = new PreferenceStore(AppInitializer.getApp(), "event_reporter_settings");

    public JSONObject load() {
        String saved = prefs.getString("settings");
        try {
            return saved.isEmpty() ? new JSONObject() : new JSONObject(saved);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void save(JSONObject settings) {
        prefs.putString("settings", settings.toString());
    }
}
