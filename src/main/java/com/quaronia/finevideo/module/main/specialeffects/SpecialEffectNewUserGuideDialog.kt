package com.quaronia.finevideo.module.main.specialeffects

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogSpecialEffectNewUserGuideBinding
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectGuidePosition
import razerdp.basepopup.BasePopupWindow
import unnamed.Analytics
import unnamed.ImageLoader
import unnamed.StringDecoder

/**
 * New-user guide popup that highlights a special effect at the given position.
 */
class SpecialEffectNewUserGuideDialog(private val activity: Activity, private val position: SpecialEffectGuidePosition,val onHighLightClickListener: () -> Unit) : BasePopupWindow(activity) {
    lateinit var binding: DialogSpecialEffectNewUserGuideBinding

    init {
        setContentView(createPopupById(R.layout.dialog_special_effect_new_user_guide))
        setBackPressEnable(false)
    }

    companion object{
        @JvmField
        val PAGE_ID: String = StringDecoder.decode("", "")
    }


    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        Analytics.trackPageView(PAGE_ID,"")
        binding = DialogSpecialEffectNewUserGuideBinding.bind(view)
        ImageLoader.loadImage(activity,position.imageUrl,binding.ivImage,5)
        // Place the highlighted image over the target area
        val layoutParams = binding.ivImage.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = position.width
        layoutParams.height = position.height
        layoutParams.marginStart = position.left
        layoutParams.topMargin = position.top
        binding.ivImage.layoutParams = layoutParams
        binding.ivImage.setOnClickListener {
            Analytics.trackClickEvent(PAGE_ID, StringDecoder.decode("", ""), null, null)
            onHighLightClickListener.invoke()
            this.dismiss()
        }
        binding.ivJump.setOnClickListener {
            Analytics.trackClickEvent(PAGE_ID, StringDecoder.decode("", ""), null, null)
            onHighLightClickListener.invoke()
            this.dismiss()
        }
        binding.ivClose.setOnClickListener {
            Analytics.trackClickEvent(PAGE_ID, StringDecoder.decode("", ""), null, null)
            this.dismiss()
        }
    }
}
