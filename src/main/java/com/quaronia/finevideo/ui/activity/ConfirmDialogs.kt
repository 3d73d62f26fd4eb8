package com.quaronia.finevideo.ui.activity

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.quaronia.finevideo.base.BaseActivity

/** Asks [title] with [positiveText] (running [onConfirm]) and [negativeText] (running [onNegative], when given). */
fun BaseActivity.showConfirmDialog(
    title: String?, positiveText: String?, onConfirm: (DialogInterface, Int) -> Unit,
    negativeText: String?, onNegative: ((DialogInterface, Int) -> Unit)?
) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setPositiveButton(positiveText) { dialog, which -> onConfirm(dialog, which) }
        .setNegativeButton(negativeText) { dialog, which -> onNegative?.invoke(dialog, which) }
        .show()
}
