package unnamed

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

/** The addresses of the web pages the app shows. */
object WebUrlConfig {
    private const val CUSTOM_SERVICE_URL_META_DATA = "CUSTOM_SERVICE_URL"

    /** The customer service page: the manifest's CUSTOM_SERVICE_URL meta-data ("" when not set). */
    @JvmStatic
    fun getCustomServiceUrl(): String {
        val app = Utils.getApp()
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString(CUSTOM_SERVICE_URL_META_DATA) ?: ""
    }
}
