package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/**
 * Runtime permissions of the substitute pages: whether they are granted, and a request (the tip
 * shown first when showTip) that calls granted or denied once. Written from its callers (not in the
 * first commit).
 */
object PermissionHelper {
    private val KEY_REQUEST = PermissionHelper::class.java.name + ".request"

    @JvmStatic
    fun hasPermissions(permissions: List<String>): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(Utils.getApp(), it) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun requestPermission(
        activity: Activity, permissions: List<String>, tip: String, granted: () -> Unit, denied: () -> Unit, showTip: Boolean
    ) {
        if (hasPermissions(permissions)) {
            granted()
            return
        }
        if (activity !is ComponentActivity) {
            denied()
            return
        }
        if (showTip && tip.isNotEmpty()) ToastUtil.show(tip, activity)
        activity.activityResultRegistry.register(KEY_REQUEST, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.isNotEmpty() && result.values.all { it }) granted() else denied()
        }.launch(permissions.toTypedArray())
    }
}
