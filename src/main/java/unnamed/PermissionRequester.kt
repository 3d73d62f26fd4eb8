package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions: onGranted runs when all are granted (at once if they already are),
 * onDenied with the ones refused. The reason is shown before the system asks, when showReason is set.
 */
object PermissionRequester {
    private const val REQUEST_CODE = 1101

    @JvmStatic
    fun requestPermissions(
        activity: Activity,
        permissions: List<String>,
        reason: String,
        onGranted: () -> Unit,
        onDenied: (MutableList<String>) -> Unit,
        showReason: Boolean
    ) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onGranted()
            return
        }
        if (activity !is FragmentActivity) {
            onDenied(missing.toMutableList())
            return
        }
        if (showReason && reason.isNotEmpty()) {
            ToastUtil.show(reason, activity)
        }
        val request = RequestFragment()
        request.permissions = missing
        request.onGranted = onGranted
        request.onDenied = onDenied
        activity.supportFragmentManager.beginTransaction().add(request, null).commitAllowingStateLoss()
    }

    /** A fragment without a view that asks the system and hands back its answer. */
    class RequestFragment : Fragment() {
        var permissions: List<String> = emptyList()
        var onGranted: (() -> Unit)? = null
        var onDenied: ((MutableList<String>) -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (permissions.isEmpty()) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            @Suppress("DEPRECATION")
            requestPermissions(permissions.toTypedArray(), REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val denied = permissions.filterIndexed { index, _ ->
                grantResults.getOrNull(index) != PackageManager.PERMISSION_GRANTED
            }.toMutableList()
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (denied.isEmpty() && permissions.isNotEmpty()) onGranted?.invoke() else onDenied?.invoke(denied)
        }
    }
}
