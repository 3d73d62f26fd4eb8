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
        g(fgK(R.layout.dialog_ai_face_preview_remove_img))
        M(true)
        binding.tvCancel.setOnClickListener {
            trackEvent(StringDecoder.decode("", ""))
            x6aP()
        }
        binding.tvRemove.setOnClickListener {
            trackEvent(StringDecoder.decode("", ""))
            listener?.onClick(it)
            x6aP()
        }
    }

    private lateinit var binding: DialogAiFacePreviewRemoveImgBinding

    override fun vPO(contentView: View) {
        super.vPO(contentView)
        binding = DialogAiFacePreviewRemoveImgBinding.bind(contentView)
    }

    override fun CXW(): Boolean {
        Analytics.currentTrackInfo()?.let { trackInfo ->
            Analytics.trackEvent(StringDecoder.decode("", ""), "", trackInfo)
        }
        return super.CXW()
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

    override fun D3F(): Animation =
        AnimationBuilder.create().anim(AnimRes.SHOW).build()

    override fun k6rS(): Animation =
        AnimationBuilder.create().anim(AnimRes.DISMISS).build()
}
