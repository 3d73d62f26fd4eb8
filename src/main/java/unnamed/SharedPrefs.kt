package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson

/**
 * Values of the main product kept in one preferences file. A value read under a key that holds
 * another type reads as the default; objects are kept as JSON beside their class name.
 */
object SharedPrefs {
    private const val FILE_NAME = "shared_prefs"
    private const val CLASS_SUFFIX = "#class"

    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        prefs.all[key] as? Boolean ?: defaultValue

    @JvmStatic
    fun getInt(key: String, defaultValue: Int = 0): Int = prefs.all[key] as? Int ?: defaultValue

    @JvmStatic
    fun getLong(key: String, defaultValue: Long = 0L): Long = prefs.all[key] as? Long ?: defaultValue

    @JvmStatic
    fun getString(key: String, defaultValue: String = ""): String =
        prefs.all[key] as? String ?: defaultValue

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    /** Stores a value of any of the kinds above under its own type. */
    @JvmStatic
    fun putValue(key: String, value: Any?) {
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            null -> prefs.edit().remove(key).apply()
            else -> putString(key, value.toString())
        }
    }

    /** [putValue] under the shorter name some pages call it by. */
    @JvmStatic
    fun put(key: String, value: Any?) = putValue(key, value)

    @JvmStatic
    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    @JvmStatic
    fun putObject(key: String, value: Any) {
        prefs.edit()
            .putString(key, Gson().toJson(value))
            .putString(key + CLASS_SUFFIX, value.javaClass.name)
            .apply()
    }

    @JvmStatic
    fun getObject(key: String): Any? {
        val json = prefs.all[key] as? String ?: return null
        val className = prefs.all[key + CLASS_SUFFIX] as? String ?: return null
        return try {
            Gson().fromJson(json, Class.forName(className))
        } catch (e: Exception) {
            null
        }
    }
}
