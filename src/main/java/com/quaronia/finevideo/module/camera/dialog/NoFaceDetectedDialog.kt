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
        setContentView(createPopupById(R.layout.dialog_no_face_detected))
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOverlayStatusbar(true)
        binding.tvConfirm.setOnClickListener {
            confirmListener.invoke()
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNoFaceDetectedBinding.bind(contentView)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationBuilder.create().withConfig(AnimRes.SHOW).build()
    }
}
