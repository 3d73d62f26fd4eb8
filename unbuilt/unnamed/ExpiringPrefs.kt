/*
 * Keeps values in SharedPreferences as JSON strings that carry an absolute "expire_ts" deadline,
 * and drops them lazily on read. The put methods turn a relative duration into now plus that
 * duration. The get methods compare the deadline with the current time, then either return the
 * value or remove the stale key and return null. If preferences is null, writes do nothing and
 * reads return null.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

class ExpiringPrefs(
    applicationContext: Application,
    spName: String
) {
    /**
     * Opened once at construction and shared by all four methods, which reach it only through safe
     * calls.
     */
    @JvmField
    var preferences: SharedPreferences? =
        PrefsFactory.getPreferences(applicationContext, spName, Context.MODE_PRIVATE)

    // An expiry of -1 stores the entry without a deadline.
    fun putModel(key: String, data: JsonModel, expiryTimeMillis: Long) {
        val item = data.toJson()
        // For example, an expiry of 60000 at time 1000 stores 61000.
        item.put(
            "expire_ts",
            if (expiryTimeMillis != -1L) System.currentTimeMillis() + expiryTimeMillis else -1L
        )
        preferences?.edit()?.putString(key, item.toString())?.apply()
    }

    fun putString(key: String, data: String?, expiryTimeMillis: Long) {
        val item = JSONObject()
        // A null data leaves no "data" key, which getString reads back as null.
        item.put("data", data)
        item.put(
            "expire_ts",
            if (expiryTimeMillis != -1L) System.currentTimeMillis() + expiryTimeMillis else -1L
        )
        preferences?.edit()?.putString(key, item.toString())?.apply()
    }

    fun <T : JsonModel> getModel(key: String, clazz: Class<T>): T? {
        var result: T? = null
        try {
            preferences?.getString(key, null)?.let {
                val json = JSONObject(it)
                val expiresAt = json.optLong("expire_ts")
                // A missing "expire_ts" reads as 0 and counts as expired. The deadline is
                // exclusive, so a read at exactly 61000 already misses.
                if (expiresAt == -1L || (expiresAt > 0 && System.currentTimeMillis() < expiresAt)) {
                    result = JsonModel.fromJson(json, clazz)
                } else {
                    // Deleting the expired entry means later reads find no string and return null
                    // without parsing.
                    preferences?.edit()?.remove(key)?.apply()
                }
            }
        } catch (e: Throwable) {
            // Unreadable entries are treated as absent.
        }
        return result
    }

    fun getString(key: String): String? {
        var result: String? = null
        try {
            preferences?.getString(key, null)?.let {
                val json = JSONObject(it)
                val expiresAt = json.optLong("expire_ts")
                if (expiresAt == -1L || (expiresAt > 0 && System.currentTimeMillis() < expiresAt)) {
                    result = if (json.isNull("data")) null else json.optString("data")
                } else {
                    preferences?.edit()?.remove(key)?.apply()
                }
            }
        } catch (e: Throwable) {
            // Unreadable entries are treated as absent.
        }
        return result
    }
}
