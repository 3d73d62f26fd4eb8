package com.quaronia.finevideo.module.detail.face

import android.content.Context
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogFaceDetailAddPortraitBinding
import razerdp.basepopup.BasePopupWindow

class FaceDetailAddPortraitDialog(
    context: Context,
    private val listener: Listener?
) : BasePopupWindow(context) {
    private lateinit var binding: DialogFaceDetailAddPortraitBinding

    interface Listener {
        fun onUploadClicked()

        fun onDismiss()
    }

    init {
        setContentView(createPopupById(R.layout.dialog_face_detail_add_portrait))
        setOutSideDismiss(false)
        binding.llAdd.setOnClickListener {
            listener?.onUploadClicked()

        }
        binding.ivBtnClose.setOnClickListener {
            listener?.onDismiss()
            dismiss()

        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogFaceDetailAddPortraitBinding.bind(contentView)
    }
}
