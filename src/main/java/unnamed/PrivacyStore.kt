package unnamed

import android.content.Context
import com.blankj.utilcode.util.Utils

/** The user's consent to the privacy policy: whether it was given and for which policy version. */
class PrivacyStore private constructor() {

    companion object {
        private const val FILE_NAME = "privacy_store"
        private const val KEY_AGREED = "agreed"
        private const val KEY_VERSION = "policy_version"

        @Volatile
        private var instance: PrivacyStore? = null

        @JvmStatic
        fun getInstance(): PrivacyStore =
            instance ?: synchronized(this) { instance ?: PrivacyStore().also { instance = it } }
    }

    private val prefs
        get() = Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun isAgreed(): Boolean = prefs.getBoolean(KEY_AGREED, false)

    /** The policy version the user agreed to, empty before any consent. */
    fun agreedVersion(): String = prefs.getString(KEY_VERSION, "") ?: ""

    fun agree(version: String) {
        prefs.edit().putBoolean(KEY_AGREED, true).putString(KEY_VERSION, version).apply()
    }

    /** Takes the consent back: the app asks for it again at its next start. */
    fun revoke() {
        prefs.edit().putBoolean(KEY_AGREED, false).putString(KEY_VERSION, "").apply()
    }
}
