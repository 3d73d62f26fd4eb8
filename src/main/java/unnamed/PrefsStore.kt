package unnamed

import com.blankj.utilcode.util.SPUtils

/**
 * 调试设置的存储：应用默认的 SharedPreferences
 */
object PrefsStore {
    fun getSpUtils(): SPUtils = SPUtils.getInstance()

    fun getEditor(): SPUtils = getSpUtils()
}
