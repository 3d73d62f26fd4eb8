package com.quaronia.finevideo.utils

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/** The app's small dialogs. */
object DialogUtils {

    /** What an edit dialog tells its caller; [onConfirm] answers whether the text is taken (the dialog then closes). */
    interface EditCallback {
        fun onDismiss()
        fun onConfirm(content: String?): Boolean
    }

    /** A dialog to edit one line of text, opened on [text]. */
    @JvmStatic
    fun showEditDialog(context: Context, text: String?, callback: EditCallback): AlertDialog {
        val input = EditText(context)
        input.setText(text)
        val dialog = AlertDialog.Builder(context)
            .setView(input)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { callback.onDismiss() }
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                if (callback.onConfirm(input.text.toString())) dialog.dismiss()
            }
        }
        dialog.show()
        return dialog
    }
}
