package unnamed

import com.blankj.utilcode.util.SPUtils

/** Boolean flags kept in the app's default preferences. */
object SPUtil {
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        SPUtils.getInstance().getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        SPUtils.getInstance().put(key, value)
    }
}
