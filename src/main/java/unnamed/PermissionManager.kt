package unnamed

import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/** The runtime (dangerous) permissions the app's manifest asks for, and whether all are granted. */
class PermissionManager private constructor() {

    companion object {
        private val instance = PermissionManager()

        @JvmStatic
        fun getInstance(): PermissionManager = instance
    }

    /** The manifest's permissions whose protection level is dangerous. */
    fun runtimePermissions(): List<String> {
        val app = Utils.getApp()
        val requested = app.packageManager
            .getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions ?: return emptyList()
        return requested.filter { name ->
            try {
                val info = app.packageManager.getPermissionInfo(name, 0)
                info.protection == PermissionInfo.PROTECTION_DANGEROUS
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    fun hasAllPermissions(): Boolean = runtimePermissions().all {
        ContextCompat.checkSelfPermission(Utils.getApp(), it) == PackageManager.PERMISSION_GRANTED
    }
}
