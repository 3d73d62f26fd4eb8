package unnamed

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils

/**
 * The app's version and record number as its "mine" pages show them; the record number is the
 * manifest's RECORD_NUMBER meta-data (null when none). Written from its callers (not in the first
 * commit).
 */
object AppInfo2 {
    @JvmStatic
    val versionName: String
        get() = AppUtils.getAppVersionName() ?: ""

    @JvmStatic
    fun getAppCode(): String = versionName

    @JvmStatic
    fun getRecordNumber(): String? {
        val app = Utils.getApp()
        return app.packageManager.getApplicationInfo(app.packageName, android.content.pm.PackageManager.GET_META_DATA)
            .metaData?.get("RECORD_NUMBER")?.toString()
    }
}
