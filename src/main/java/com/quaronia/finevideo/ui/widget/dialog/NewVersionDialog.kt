package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse

/**
 * Offers a new version: its name and size, with an upgrade and a cancel button, both handed to
 * the listener. Not in the first commit: written from its caller (module/setting/SettingActivityNew).
 */
class NewVersionDialog(
    private val activity: Activity,
    private val config: CheckVersionResponse.Config,
    private val source: String,
    private val listener: OnActionListener
) {

    /** What the dialog's buttons ask of the screen that shows it. */
    interface OnActionListener {
        /** The upgrade (confirm true) or cancel button was pressed. */
        fun onNewVersionDialogAction(confirm: Boolean)

        /** Downloads the new version, or installs it once downloaded. */
        fun downloadOrInstallApk()
    }

    private var dialog: AlertDialog? = null

    fun show() {
        if (activity.isFinishing) return
        dialog = AlertDialog.Builder(activity)
            .setTitle(config.versionName)
            .setMessage(config.size)
            .setCancelable(config.forceUpdate != 1)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onNewVersionDialogAction(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onNewVersionDialogAction(false) }
            .show()
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun dismiss() {
        dialog?.dismiss()
    }
}
