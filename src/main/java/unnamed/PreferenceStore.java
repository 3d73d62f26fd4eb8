package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** A named SharedPreferences file of the ad and account layer (written from its callers). */
public class PreferenceStore {

    private final SharedPreferences prefs;

    public PreferenceStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public String get(String key) {
        return getString(key);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }
}
