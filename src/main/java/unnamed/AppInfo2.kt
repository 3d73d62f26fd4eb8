package unnamed

import com.blankj.utilcode.util.AppUtils

/**
 * 应用信息：“我的”页显示的应用版本号
 */
object AppInfo2 {
    fun getAppCode(): String = AppUtils.getAppVersionName() ?: ""
}
