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
        fun onAddClick()

        fun onCloseClick()
    }

    init {
        setContentView(createPopupById(R.layout.dialog_face_detail_add_portrait))
        setOutSideDismiss(false)
        binding.llAdd.setOnClickListener {
            listener?.onAddClick()

        }
        binding.ivBtnClose.setOnClickListener {
            listener?.onCloseClick()
            dismiss()

        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogFaceDetailAddPortraitBinding.bind(contentView)
    }
}
