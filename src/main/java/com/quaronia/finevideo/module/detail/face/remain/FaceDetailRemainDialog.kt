package com.quaronia.finevideo.module.detail.face.remain

import android.app.Activity
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogFaceDetailRemainBinding
import razerdp.basepopup.BasePopupWindow

/**
 * Asks the user who is leaving a template before adding a face to add one: its button runs onAdd,
 * its close button only closes it.
 */
class FaceDetailRemainDialog(activity: Activity, private val onAdd: () -> Unit) : BasePopupWindow(activity) {
    private lateinit var binding: DialogFaceDetailRemainBinding

    init {
        setContentView(createPopupById(R.layout.dialog_face_detail_remain))
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogFaceDetailRemainBinding.bind(contentView)
        binding.tvBtnAdd.setOnClickListener {
            dismiss()
            onAdd()
        }
        binding.ivBtnClose.setOnClickListener { dismiss() }
    }
}
