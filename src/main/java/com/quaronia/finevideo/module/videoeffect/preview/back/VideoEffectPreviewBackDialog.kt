package com.quaronia.finevideo.module.videoeffect.preview.back

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.quaronia.finevideo.R

/**
 * Asked when the user leaves a preview page: choose another photo (onReselect) or leave, which
 * closes the page when closePage is set. Written from its caller (not in the first commit).
 */
class VideoEffectPreviewBackDialog : DialogFragment() {

    private var onReselect: (() -> Unit)? = null
    private var closePage = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.preview_back_message)
            .setPositiveButton(R.string.preview_back_reselect) { _, _ -> onReselect?.invoke() }
            .setNegativeButton(R.string.preview_back_leave) { _, _ -> if (closePage) activity?.finish() }
            .create()

    companion object {
        fun newInstance(onReselect: () -> Unit, closePage: Boolean): VideoEffectPreviewBackDialog =
            VideoEffectPreviewBackDialog().also {
                it.onReselect = onReselect
                it.closePage = closePage
            }
    }
}
