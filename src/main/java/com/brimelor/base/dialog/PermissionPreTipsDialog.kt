/*
 * Centered popup shown before a permission request to explain it. Callers must use show(), which
 * builds it with outside-touch dismissal off. The tvBtnKnown button runs the callback and then
 * closes the popup.
 */
package com.brimelor.base.dialog

import android.content.Context
import android.view.View
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.R
import com.dalritro.pipi.wallpaper.base.databinding.DialogPermissionPreTipsBinding
import unnamed.ActionCallback
import unnamed.PopupBuilder

/**
 * 权限的预先说明对话框，申请权限的弹框前的提示对话框
 */
class PermissionPreTipsDialog private constructor(
    context: Context,
    private val callback: ActionCallback<Unit>,
    private val message: String = ""
) :
    BaseCenterPopupView(context) {

    /**
     * Assigned in onCreate from the inflated popupImplView; reading it before then throws.
     */
    private lateinit var binding: DialogPermissionPreTipsBinding

    companion object {
        fun show(context: Context, message: String = "", callback: ActionCallback<Unit>) {
            PopupBuilder.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(PermissionPreTipsDialog(context, callback, message))
                .show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_permission_pre_tips

    override fun onCreate() {
        super.onCreate()

        binding = DialogPermissionPreTipsBinding.bind(popupImplView)

        binding.tvBtnKnown.setOnClickListener { onConfirmClick(it) }

        // With an empty message, the description text from the layout stays as it is.
        if (message.isNotEmpty()) {
            binding.tvDescription.let { tvDescription ->
                tvDescription.text = message

            }
        }
    }

    /**
     * The callback runs before dismiss, so it executes while the popup is still showing.
     */
    private fun onConfirmClick(view: View) {
        callback.invoke()
        dismiss()
    }
}
