package unnamed

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import com.quaronia.finevideo.R

/**
 * The splash's start-up steps: the consent to the privacy policy with the runtime permissions,
 * and the device's advertising identifier.
 */
object AppHelper {
    private const val KEY_PERMISSION_DIALOG_ENABLED = "app_helper_permission_dialog_enabled"

    /** The code of an identifier fetch on a device without an identifier provider. */
    private const val ID_CODE_UNSUPPORTED = -1

    @JvmStatic
    fun isDebug(): Boolean = FeatureSwitch.isDebug()

    @JvmStatic
    fun setPermissionDialogEnabled(application: Application, enabled: Boolean) {
        SPUtils.getInstance().put(KEY_PERMISSION_DIALOG_ENABLED, enabled)
    }

    /**
     * Fetches the device's advertising identifier (OAID) of the given type. No identifier provider
     * SDK is in this build, so the answer has no id and the unsupported code.
     */
    @JvmStatic
    fun fetchIdentifier(type: Int, callback: (IdResult?) -> Unit) {
        Handler(Looper.getMainLooper()).post { callback(IdResult(null, ID_CODE_UNSUPPORTED)) }
    }

    /**
     * Asks for consent to the privacy policy (while the user has not agreed to it and the dialog
     * is enabled), then for the runtime permissions not granted yet. The callback hears 0 when the
     * dialog shows, 1 or 2 for agreed or declined, and onGranted once the app may go on; a
     * declined consent leaves the app.
     */
    @JvmStatic
    fun requestPermissions(activity: Activity, callback: PermissionCallback) {
        val dialogEnabled = SPUtils.getInstance().getBoolean(KEY_PERMISSION_DIALOG_ENABLED, true)
        if (PrivacyStore.getInstance().isAgreed() || !dialogEnabled) {
            requestRuntimePermissions(activity, callback)
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_consent_title)
            .setMessage(R.string.privacy_consent_message)
            .setCancelable(false)
            .setPositiveButton(R.string.privacy_consent_agree) { _, _ ->
                PrivacyStore.getInstance().agree(activity.getString(R.string.privacy_policy_version))
                callback.onStateChanged(1)
                requestRuntimePermissions(activity, callback)
            }
            .setNegativeButton(R.string.privacy_consent_decline) { _, _ ->
                callback.onStateChanged(2)
                activity.finish()
            }
            .show()
        callback.onStateChanged(0)
    }

    private fun requestRuntimePermissions(activity: Activity, callback: PermissionCallback) {
        val missing = PermissionManager.getInstance().runtimePermissions().filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty() || activity !is ComponentActivity) {
            callback.onGranted()
            return
        }
        // The app goes on whichever permissions the user grants.
        activity.activityResultRegistry.register(
            "app_helper_permissions", ActivityResultContracts.RequestMultiplePermissions()
        ) { callback.onGranted() }.launch(missing.toTypedArray())
    }
}
