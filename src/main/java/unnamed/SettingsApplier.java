package unnamed;

import org.json.JSONObject;

/** Applies the app's own report settings (AdConfig.getUserSettings) to the event reporter. */
public class SettingsApplier {

    public static void apply(JSONObject settings) {
        if (settings != null) {
            EventReporter.getInstance().mergeSettings(settings);
        }
    }
}
