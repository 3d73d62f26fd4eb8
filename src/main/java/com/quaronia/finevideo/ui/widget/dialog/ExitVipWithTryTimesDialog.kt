/*
 * Shows a retention popup offering a VIP purchase or unlocking by watching an ad, above a preview
 * of the template. The companion factories build it from either a template response or a local
 * file path and show it at once. onBeforeShow logs exposure and loads the preview, and a local
 * path takes priority over template info. A video template first fetches a play auth from the
 * server and starts the Aliyun player only if the popup is still showing. onBeforeDismiss releases
 * the player and reports onDismiss, which follows whichever button callback ran.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.content.Context
import android.view.View
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogExitVipWithTryTimesBinding
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import razerdp.basepopup.BasePopupWindow
import unnamed.Analytics
import unnamed.DataCallback
import unnamed.DialogActionListener
import unnamed.ImageLoader
import unnamed.StringUtils
import unnamed.TemplateTypeChecker

/**
 *
 *    会员挽留弹窗 剩余多少次试用
 */
class ExitVipWithTryTimesDialog(
    context: Context,
    private val templateInfo: VideoDetailResponse? = null,
    private val localFilePath: String? = null,
    private val listener: DialogActionListener?,
) :
    BasePopupWindow(context) {
    /**
     * Filled by onViewCreated during the setContentView call in init; the click wiring right after
     * that call depends on it.
     */
    private lateinit var binding: DialogExitVipWithTryTimesBinding

    companion object DialogLauncher {
        fun showWithTemplate(
            context: Context,
            templateInfo: VideoDetailResponse,
            listener: DialogActionListener,
        ) {
            ExitVipWithTryTimesDialog(context, templateInfo, null, listener).showPopupWindow()
        }

        fun showWithFilePath(
            context: Context,
            filePath: String,
            listener: DialogActionListener,
        ) {
            ExitVipWithTryTimesDialog(context, null, filePath, listener).showPopupWindow()
        }
    }


    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogExitVipWithTryTimesBinding.bind(contentView)
    }

    init {
        setContentView(createPopupById(R.layout.dialog_exit_vip_with_try_times))
        setOverlayStatusbar(true)
        setOutSideDismiss(false)
        setBackPressEnable(false)

        binding.tvConfirm.setOnClickListener { _ ->
            listener?.onConfirm()
            Analytics.trackPopupButtonClick("素材挽留弹窗", "开通会员", null, "", Analytics.currentTrackInfo())
            dismiss()
        }
        binding.tvBtnWatchAd.setOnClickListener { _ ->
            Analytics.trackPopupButtonClick("素材挽留弹窗", "看广告解锁", null, "", Analytics.currentTrackInfo())
            listener?.onWatchAd()
            dismiss()
        }

        binding.ivClose.setOnClickListener {
            listener?.onClose()
            Analytics.trackPopupButtonClick("素材挽留弹窗", "关闭", null, "", Analytics.currentTrackInfo())
            dismiss()
        }
    }

    private fun loadPreview() {
        val isLocalFile = StringUtils.isNotEmpty(localFilePath)
        // 本地文件
        if (isLocalFile) {
            // The !! relies on isNotEmpty having just returned true for this value, which rules
            // out null.
            val filePath = localFilePath!!
            // 图片模板 单独加载图片不使用阿里云
            if (filePath.endsWith("jpg") || filePath.endsWith("png") || filePath.endsWith("webp")
            ) {
                binding.ivTemplateExample.visibility = View.VISIBLE
                ImageLoader.loadImage(context, filePath, binding.ivTemplateExample, 8)
            } else {
                // 走视频模板加载
                binding.videoView.visibility = View.VISIBLE
                binding.videoView.setAutoPlay(true)
                binding.videoView.setVideoPath(filePath)
            }
            return
        }
        // With neither a path nor template info, the popup shows no preview.
        if (templateInfo == null) {
            return
        }

        // 图片模板 单独加载图片不使用阿里云
        if (TemplateTypeChecker.isImageTemplate(templateInfo.templateType, templateInfo.videoType)) {
            binding.ivTemplateExample.visibility = View.VISIBLE
            ImageLoader.loadImage(
                context,
                templateInfo.coverUrl,
                binding.ivTemplateExample,
                8
            )
        } else {
            //视频模板使用阿里云视频播放器
            binding.videoView.visibility = View.VISIBLE
            RetrofitHelper.request(
                "nice-finevideo-service/api/alivod/play_auth/get",
                PlayRequest(
                    videoId = templateInfo.videoId.orEmpty(),
                    userFaceTemplateId = templateInfo.id,
                    1
                ),
                object : DataCallback<HttpResult<PlayResponse>>() {
                    // Only success is handled here, so a failed request leaves the video view
                    // visible but unprepared.
                    override fun onSuccess(data: HttpResult<PlayResponse>) {
                        // A response that arrives after dismiss is ignored, because
                        // onBeforeDismiss has already released the player; an empty playAuth is
                        // ignored too.
                        if (this@ExitVipWithTryTimesDialog.isShowing && StringUtils.isNotEmpty(data.data.playAuth)) {
                            binding.videoView.visibility = View.VISIBLE
                            // The builder pairs the template's videoId with the fetched auth, and
                            // autoplay is set before prepare so that playback starts once the
                            // player is prepared.
                            AliyunPlayAuth.AliyunPlayAuthBuilder().let { builder ->
                                builder.setVid(templateInfo.videoId)
                                builder.setPlayAuth(data.data.playAuth)
                                binding.videoView.setAutoPlay(true)
                                val playAuth = builder.build()
                                binding.videoView.prepare(playAuth)
                            }
                        }
                    }
                })
        }
    }


    override fun onBeforeShow(): Boolean {
        Analytics.trackPopupExposure("素材挽留弹窗", "", Analytics.currentTrackInfo())
        // The preview loads on every show, so each appearance of a video template issues a new
        // play-auth request.
        loadPreview()
        return super.onBeforeShow()
    }


    override fun onBeforeDismiss(): Boolean {
        binding.videoView.releasePlayer()
        listener?.onDismiss()
        return super.onBeforeDismiss()
    }


}
