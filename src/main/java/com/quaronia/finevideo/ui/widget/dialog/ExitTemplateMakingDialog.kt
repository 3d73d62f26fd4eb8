/*
 * Asks the user to confirm leaving while a template is still being made. Leaving runs
 * exitCallback, dismisses the popup and finishes the passed activity, in that order, while staying
 * only dismisses. The exposure and both choices are logged under one popup name with the current
 * track info.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogExitTemplateMakingBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.Analytics

class ExitTemplateMakingDialog(private val activity: Activity,
                               private val isFaceTemplate: Boolean,
                               private val exitCallback: () -> Unit): BasePopupWindow(activity) {
    /**
     * Set in onViewCreated, which also fills tvContent; the listeners in init need it to be ready
     * as soon as setContentView returns.
     */
    private lateinit var binding: DialogExitTemplateMakingBinding

    init {
        setContentView(createPopupById(R.layout.dialog_exit_template_making))
        setOverlayStatusbar(true)
        setOutSideDismiss(false)
        binding.tvExit.setOnClickListener {
            Analytics.trackPopupButtonClick("素材制作中终止弹窗", "离开", null, "", Analytics.currentTrackInfo())
            // The callback runs while the activity has not yet been finished.
            exitCallback()
            dismiss()
            activity.finish()
        }
        binding.tvDismiss.setOnClickListener {
            Analytics.trackPopupButtonClick("素材制作中终止弹窗", "再看看", null, "", Analytics.currentTrackInfo())
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogExitTemplateMakingBinding.bind(contentView)
        binding.tvContent.text = if (isFaceTemplate) "你的换装视频即将制作完成" else "你的换装照即将制作完成"
    }

    override fun onBeforeShow(): Boolean {
        Analytics.trackPopupExposure("素材制作中终止弹窗", "", Analytics.currentTrackInfo())
        return super.onBeforeShow()
    }
}
