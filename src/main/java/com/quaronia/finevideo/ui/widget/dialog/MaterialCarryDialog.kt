/*
 * Shows a popup with a material's image and title that lets the user either start making with it
 * or close it. The constructor sets the content view, then fills the binding and wires both
 * buttons. Each button notifies the optional listener, records the click, then dismisses. An
 * exposure event is recorded before each show.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.content.Context
import android.view.View

import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogMaterialCarryBinding
import com.quaronia.finevideo.module.main.main.bean.MaterialCarryDetail

import razerdp.basepopup.BasePopupWindow

import unnamed.Analytics
import unnamed.ImageLoader

class MaterialCarryDialog (context: Context, private val detail: MaterialCarryDetail,private val listener: MaterialCarryListener?):
    BasePopupWindow(context) {


    interface MaterialCarryListener {
        fun onClose(detail: MaterialCarryDetail)
        fun onConfirm(detail: MaterialCarryDetail)
    }

    /**
     * Assigned in onViewCreated, but init reads it right after setting contentView, so it relies
     * on that callback having run by then; otherwise the lateinit access throws.
     */
    lateinit var binding: DialogMaterialCarryBinding

    init {
        contentView = createPopupById(R.layout.dialog_material_carry)
        setOverlayStatusbar(true)
        ImageLoader.loadImage(context,detail.img,binding.ivMaterialCarry, 9)
        binding.tvDialogTitle.text = detail.title
        binding.ivDialogConfirm.setOnClickListener{
            listener?.onConfirm(detail)
            // A null title is sent as an empty string here, whereas the exposure event sends
            // unknown.
            Analytics.trackPopupButtonClick("素材指引弹窗", "立即制作", null,detail.title ?: "", null)
            dismiss()
        }
        binding.ivDialogClose.setOnClickListener{
            listener?.onClose(detail)
            Analytics.trackPopupButtonClick("素材指引弹窗", "关闭", null,detail.title ?: "", null)
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogMaterialCarryBinding.bind(contentView)
    }

    override fun onBeforeShow(): Boolean {
        Analytics.trackPopupExposure("素材指引弹窗",detail.title ?: "unknown",null)
        return super.onBeforeShow()
    }
}
