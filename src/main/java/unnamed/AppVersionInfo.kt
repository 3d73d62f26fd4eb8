package unnamed

import android.content.Context
import android.content.pm.PackageInfo

object AppVersionInfo {

    private var pkgInfo: PackageInfo? = null

    private fun getCurrentPkg(cxt: Context): PackageInfo? {
        if (pkgInfo != null) return pkgInfo
        return try {
            pkgInfo = cxt.packageManager.getPackageInfo(cxt.packageName, 0)
            pkgInfo
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getVersionCode(cxt: Context): Int {
        if (getCurrentPkg(cxt) != null) {
            return pkgInfo!!.versionCode
        }
        return 0
    }

    fun getVersionName(cxt: Context): String {
        if (getCurrentPkg(cxt) != null) {
            return pkgInfo!!.versionName
        }
        return ""
    }


    fun getAppOpPackageName(): String{
        return AppContextProvider2.applicationContext().getOpPackageName()
    }
}
