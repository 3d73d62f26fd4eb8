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
        g(fgK(R.layout.dialog_template_preview_retain))
        K(false)
        iGAg(false)
        M(true)
    }

    override fun CXW(): Boolean {
        Analytics.trackPageEvent(pageName, "")
        return super.CXW()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogTemplatePreviewRetainBinding.bind(contentView)

        binding.tvBtnGiveUp.setOnClickListener {
            Analytics.trackButtonClick(pageName, binding.tvBtnGiveUp.text.toString(), "")
            onGiveUpClicked()
            x6aP()
        }
        binding.tvBtnSave.setOnClickListener {
            Analytics.trackButtonClick(pageName, binding.tvBtnSave.text.toString(), "")
            onSaveClicked()
            x6aP()
        }
    }



    public override fun D3F(): Animation {
        return AnimationBuilder.create().withConfig(AnimRes.PRESET).build()
    }

}
