package com.quaronia.finevideo.module.preview

import android.content.Context
import android.view.View
import android.view.animation.Animation

import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogTemplatePreviewRetainBinding

import razerdp.basepopup.BasePopupWindow

import unnamed.Analytics
import unnamed.AnimRes
import unnamed.AnimationBuilder
import unnamed.StringDecoder

class TemplatePreviewRetainDialog(
    context: Context,
    val onGiveUpClicked: () -> Unit,
    val onSaveClicked: () -> Unit
) : BasePopupWindow(context) {

    private lateinit var binding: DialogTemplatePreviewRetainBinding

    private var pageName = StringDecoder.decode("", "") //数据埋点。页面名

    init {
        setContentView(createPopupById(R.layout.dialog_template_preview_retain))
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOverlayStatusbar(true)
    }

    override fun onBeforeShow(): Boolean {
        Analytics.reportPopupShow(pageName, "")
        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogTemplatePreviewRetainBinding.bind(contentView)

        binding.tvBtnGiveUp.setOnClickListener {
            Analytics.reportBtnClick(pageName, binding.tvBtnGiveUp.text.toString(), "")
            onGiveUpClicked()
            dismiss()
        }
        binding.tvBtnSave.setOnClickListener {
            Analytics.reportBtnClick(pageName, binding.tvBtnSave.text.toString(), "")
            onSaveClicked()
            dismiss()
        }
    }



    public override fun onCreateShowAnimation(): Animation {
        return AnimationBuilder.create().withConfig(AnimRes.DEFAULT).build()
    }

}
