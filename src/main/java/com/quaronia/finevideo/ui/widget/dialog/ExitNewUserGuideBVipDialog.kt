/*
 * Shows a retention popup offering a VIP purchase, above a preview of the user's generated file:
 * it plays as video when isFaceTemplate is true and shows as an image otherwise. Construction
 * inflates the layout, binds the views through onViewCreated and wires the two buttons.
 * onBeforeShow logs exposure and loads the preview, and onBeforeDismiss releases the player and
 * reports onDismiss. Each button fires its own listener callback and analytics event, then
 * dismisses, so the listener sees onConfirm or onCancel before onDismiss. isFromNewUserGuide only
 * selects which analytics popup name and source are sent.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.content.Context
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogExitNewUserGuideBVipBinding
import com.quaronia.finevideo.utils.FileUtils
import razerdp.basepopup.BasePopupWindow
import unnamed.Analytics
import unnamed.DialogListener
import unnamed.ImageLoader
import unnamed.StringUtils

/**
 *
 *    挽留弹窗
 */
class ExitNewUserGuideBVipDialog(context: Context,
                                 private val videoFilePath: String,
                                 private val isFromNewUserGuide: Boolean,
                                 private val listener: DialogListener?,
                                 private val isFaceTemplate: Boolean = true):BasePopupWindow(context) {
    /**
     * Assigned only in onViewCreated and read by every other member, so nothing may touch it
     * before setContentView has created the view.
     */
    private lateinit var binding: DialogExitNewUserGuideBVipBinding
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogExitNewUserGuideBVipBinding.bind(contentView)
    }

    init {
        setContentView(createPopupById(R.layout.dialog_exit_new_user_guide_b_vip))
        setOverlayStatusbar(true)
        setOutSideDismiss(false)
        // Outside taps and back presses are both ignored, so within this class the popup closes
        // only through the two buttons.
        setBackPressEnable(false)

        binding.tvDesc.text = if (isFaceTemplate) "放弃视频中美好和特别的自己\n放弃发布超多点赞的朋友圈" else "放弃照片中美好和特别的自己\n放弃发布超多点赞的朋友圈"

        binding.tvConfirm.setOnClickListener { _ ->
            listener?.onConfirm()
            if (isFromNewUserGuide) {
                Analytics.trackPopupButtonClick("新人流程视频挽留弹窗", "开通会员", null, "新人流程合成视频完成进入", null)
            } else {
                Analytics.trackPopupButtonClick("素材挽留弹窗", "开通会员", null, "", null)
            }
            dismiss()
        }

        binding.tvCancel.setOnClickListener { _ ->
            listener?.onCancel()
            if (isFromNewUserGuide) {
                Analytics.trackPopupButtonClick("新人流程视频挽留弹窗", "狠心放弃", null, "新人流程合成视频完成进入", null)
            } else {
                Analytics.trackPopupButtonClick("素材挽留弹窗", "狠心放弃", null, "", null)
            }
            dismiss()
        }
    }

    override fun onBeforeShow(): Boolean {
        if (isFromNewUserGuide) {
            Analytics.trackPopupExposure("新人流程视频挽留弹窗", "新人流程合成视频完成进入", null)
        } else {
            Analytics.trackPopupExposure("素材挽留弹窗", "", null)
        }
        loadCover()
        return super.onBeforeShow()
    }

    override fun onBeforeDismiss(): Boolean {
        binding.videoView.releasePlayer()
        listener?.onDismiss()
        return super.onBeforeDismiss()
    }

    private fun loadCover() {
        // When the path is empty or the file is missing nothing changes, so both views keep the
        // visibility the layout gives them.
        if (!StringUtils.isEmpty(videoFilePath) && FileUtils.isFileExists(videoFilePath)) {
            if (isFaceTemplate) {
                binding.videoView.setVideoPath(videoFilePath)
                binding.videoView.setAutoPlay(true)
                binding.videoView.visibility = View.VISIBLE
                binding.ivCover.visibility = View.GONE
            } else {
                ImageLoader.loadImage(context, videoFilePath, binding.ivCover)
                binding.ivCover.visibility = View.VISIBLE
                binding.videoView.visibility = View.GONE
            }
        }
    }

}
