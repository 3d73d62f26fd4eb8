package com.quaronia.finevideo.module.camera.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNoFaceDetectedBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimRes
import unnamed.AnimationBuilder

class NoFaceDetectedDialog(context: Context, val confirmListener: () -> Unit) :
    BasePopupWindow(context) {

    lateinit var binding: DialogNoFaceDetectedBinding

    init {
        g(fgK(R.layout.dialog_no_face_detected))
        K(false)
        iGAg(false)
        M(true)
        binding.tvConfirm.setOnClickListener {
            confirmListener.invoke()
            x6aP()
        }
    }

    override fun vPO(contentView: View) {
        super.vPO(contentView)
        binding = DialogNoFaceDetectedBinding.bind(contentView)
    }

    override fun D3F(): Animation {
        return AnimationBuilder.create().withConfig(AnimRes.SHOW_CONFIG).build()
    }
}
