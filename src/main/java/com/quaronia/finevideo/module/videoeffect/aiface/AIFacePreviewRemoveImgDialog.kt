package com.quaronia.finevideo.module.videoeffect.aiface

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogAiFacePreviewRemoveImgBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimRes
import unnamed.Analytics
import unnamed.AnimationBuilder
import unnamed.StringDecoder

class AIFacePreviewRemoveImgDialog(context: Context, private val listener: View.OnClickListener?) :
    BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.dialog_ai_face_preview_remove_img))
        setOverlayStatusbar(true)
        binding.tvCancel.setOnClickListener {
            trackEvent(StringDecoder.decode("", ""))
            dismiss()
        }
        binding.tvRemove.setOnClickListener {
            trackEvent(StringDecoder.decode("", ""))
            listener?.onClick(it)
            dismiss()
        }
    }

    private lateinit var binding: DialogAiFacePreviewRemoveImgBinding

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogAiFacePreviewRemoveImgBinding.bind(contentView)
    }

    override fun onBeforeShow(): Boolean {
        Analytics.currentTrackInfo()?.let { trackInfo ->
            Analytics.trackEvent(StringDecoder.decode("", ""), "", trackInfo)
        }
        return super.onBeforeShow()
    }

    private fun trackEvent(eventName: String) {
        Analytics.currentTrackInfo()?.let { trackInfo ->
            Analytics.trackEventDetailed(
                StringDecoder.decode("", ""),
                eventName,
                null,
                "",
                trackInfo
            )
        }
    }

    override fun onCreateShowAnimation(): Animation =
        AnimationBuilder.create().withConfig(AnimRes.SHOW).build()

    override fun onCreateDismissAnimation(): Animation =
        AnimationBuilder.create().withConfig(AnimRes.DISMISS).build()
}
