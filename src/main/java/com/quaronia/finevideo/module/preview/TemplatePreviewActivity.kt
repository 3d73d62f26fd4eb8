package com.quaronia.finevideo.module.preview

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityTemplatePreviewBinding
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.completed.CompletedActivity
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.newuser.NewUserCashMakeRewardDialog
import com.quaronia.finevideo.module.preview.vm.TemplatePreviewVM
import com.quaronia.finevideo.ui.widget.dialog.TemplatePreviewShareDialog
import com.quaronia.finevideo.utils.FileUtils
import unnamed.AppInitializer as AdConfigManager
import unnamed.AdStateHolder
import unnamed.AnalyticsTracker
import unnamed.DensityUtils as DimensionUtils
import unnamed.ImageLoader
import unnamed.ReportManager
import unnamed.ShareUtils
import unnamed.StringDecoder
import unnamed.ToastHelper
import unnamed.UserManager
import unnamed.WallpaperCallback
import unnamed.WallpaperHelper

class TemplatePreviewActivity : BaseVBActivity<ActivityTemplatePreviewBinding, TemplatePreviewVM>(),
    View.OnClickListener, TemplatePreviewShareDialog.ShareFinishListener {

    companion object {
        @JvmField
        val KEY_ONE = StringDecoder.decode("", "")
        @JvmField
        val KEY_TWO = StringDecoder.decode("", "")
        @JvmField
        val KEY_THREE = StringDecoder.decode("", "")

        fun start(
            activity: Activity,
            videoPath: String,
            isFromEditor: Boolean,
            isMaterialUsed: Boolean = false,
            requestCode: Int
        ) {
            val intent = Intent(activity, TemplatePreviewActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), videoPath)
                putExtra(StringDecoder.decode("", ""), isFromEditor)
                putExtra(StringDecoder.decode("", ""), isMaterialUsed)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private var timer: CountDownTimer? = null

    // Set after sharing to any channel but 2008, so returning to the page opens the completed page
    private var autoSaveOnResume = false

    private val saveAdHelper: NiceAdHelper by lazy {

        NiceAdHelper(this, StringDecoder.decode("", ""))
    }

    // Pauses and resumes the video player along with the activity
    private val playerLifecycleObserver by lazy {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    if (viewModel.makingInfo != null) {
                        binding.cvvVideo.resumePlay()
                        binding.cvvVideo.setCanPlay(true)
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    if (viewModel.makingInfo != null) {
                        if (!binding.cvvVideo.isPaused())
                            binding.cvvVideo.pausePlay()
                        binding.cvvVideo.setCanPlay(false)
                    }
                }

                Lifecycle.Event.ON_DESTROY -> {
                    binding.cvvVideo.releasePlayer()
                }

                else -> {

                }
            }
        }
    }

    private fun showPreview(videoPath: String) {
        if (viewModel.isFromEditor) {
            lifecycle.addObserver(playerLifecycleObserver)
            binding.cvvVideo.setMuteMode(false)
            binding.cvvVideo.setVideoPath(videoPath)
            binding.cvvVideo.setAutoPlay(true)
            binding.ivCover.visibility = View.GONE
            binding.cvvVideo.visibility = View.VISIBLE
        } else {
            ImageLoader.loadImage(this, videoPath, binding.ivCover)
            binding.ivCover.visibility = View.VISIBLE
            binding.cvvVideo.visibility = View.GONE
        }
    }

    private fun finishWithPath(path: String) {
        ToastHelper.show(path, AppContext.getContext())
        finish()
    }

    private fun handleExportResult(success: Boolean) {
        if (!success) return
        when (viewModel.exportType) {
            FaceMakingExportType.STORE_TO_DCIM -> {
                ToastHelper.show(StringDecoder.decode("", ""), AppContext.getContext())
                openCompletedPage()
            }

            FaceMakingExportType.SHARE -> TemplatePreviewShareDialog(this, this).showPopupWindow()
            FaceMakingExportType.SET_WALLPAPER -> {
                if (WallpaperHelper.isWallpaperEnabled(this)) {
                    ARouter.getInstance().build(StringDecoder.decode("", ""))
                        .withString(StringDecoder.decode("", ""), AdProductIdConst.SPLASH_HOT_START_WALLPAPER)
                        .navigation()
                } else {

                    AdStateHolder.setSettingWallpaper(true)

                }
                WallpaperHelper.setWallpaper(viewModel.getPrivateOutputPath(), true, this, object : WallpaperCallback {
                    override fun onResult(success: Boolean) {
                        onSaveConfirmed(success)
                    }
                }
                )
            }

            FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW -> {

                onSaveConfirmed(true)

            }

            else -> {}
        }
    }

    private fun openCompletedPage() {
        val path = viewModel.buildInfoJson()
        when (viewModel.exportType) {
            FaceMakingExportType.STORE_TO_DCIM -> viewModel.reportEvent(StringDecoder.decode("", ""))
            FaceMakingExportType.SHARE -> viewModel.reportEvent(StringDecoder.decode("", ""))
            else -> {}
        }

        CompletedActivity.start(
            this,
            path,
            viewModel.isFromEditor,
            canUseFreeMaterial = viewModel.canUseFreeMaterial(),
            isMaterialUsed = viewModel.isMaterialUsed
        )
        finish()
    }

    override fun initData() {

        viewModel.loadFromIntent(intent)
        viewModel.addExposureNum()
        viewModel.releaseResources()
        binding.tvSave.text = if (viewModel.isFromEditor) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        ReportManager.reportPage(viewModel.analyticsEvent, "", ReportManager.getTrackInfo())
        ReportManager.getTrackInfo()?.let {
            ReportManager.report(
                StringDecoder.decode("", ""),
                it
            )
        }

        if (AdConfigManager.isAdEnabled() && !UserManager.isVip()) {
            saveAdHelper.prepare()
            saveAdHelper.loadAd()
            binding.tvSaveLimitedTip.visibility = View.VISIBLE
            binding.tvSave.compoundDrawablePadding = DimensionUtils.dp2px(2, binding.tvSave.context)
            binding.tvSave.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_dialog_template_preview_retain_watch_ad_save,
                0,
                0,
                0
            )
        }
    }

    override fun onShareFinished(channel: Int) {
        AdStateHolder.setSharing(true)
        dispatchShare(channel, viewModel.getPublicOutputPath())
        autoSaveOnResume = channel != 2008
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
        binding.tvSetWallpaper.setOnClickListener(this)
        binding.tvShare.setOnClickListener(this)

        viewModel.previewPathData.observe(this) { showPreview(it) }
        viewModel.errorMessageData.observe(this) { finishWithPath(it) }
        viewModel.saveResultData.observe(this) { handleExportResult(it) }

        if (AdConfigManager.isAdEnabled() && !UserManager.isVip()) {
            saveAdHelper.apply {
                setOnRewardResult { result ->
                    if (result) {
                        proceedSave()
                    } else {
                        dismissAd()
                        loadAd()
                    }
                }
                onAdFailed { dismissAd() }
                setOnAdClose {
                    checkShowInteractiveAd()
                }
            }
        }
        viewModel.rewardResultData.observe(this, { result ->
            showRewardDialog(result)
        })
        viewModel.checkNewUserCashReward()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && data.hasExtra(StringDecoder.decode("", ""))) {
            viewModel.isMaterialUsed = data.getBooleanExtra(StringDecoder.decode("", ""), false)
        }
        when {
            requestCode == 1003 && resultCode == Activity.RESULT_OK -> viewModel.setWallpaperFromPreview()
            requestCode == 1037 && resultCode == Activity.RESULT_OK -> viewModel.exportToDcim()
            requestCode == 1038 && resultCode == Activity.RESULT_OK -> viewModel.share()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.daltelix.axxx.R.id.iv_back -> {
                handleBack()
                viewModel.trackAnalytics(StringDecoder.decode("", ""))
                ReportManager.getTrackInfo()?.let {
                    ReportManager.trackEvent(
                        StringDecoder.decode("", ""),
                        it,
                        null
                    )
                }
            }

            binding.tvSave.id -> onSaveClicked()
            R.id.tv_set_wallpaper -> {
                viewModel.setAsWallpaper()
                viewModel.trackAnalytics(StringDecoder.decode("", ""))
                ReportManager.getTrackInfo()?.let {
                    ReportManager.trackEvent(
                        StringDecoder.decode("", ""),
                        it,
                        null
                    )
                }
            }
            R.id.tv_share -> {
                viewModel.trackAnalytics(StringDecoder.decode("", ""))
                ReportManager.getTrackInfo()?.let {
                    ReportManager.trackEvent(
                        StringDecoder.decode("", ""),
                        it,
                        null
                    )
                }
                viewModel.share()

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun onPause() {
        super.onPause()

        viewModel.loopPlay = false
    }

    override fun onResume() {
        super.onResume()

        viewModel.loopPlay = true
        if (autoSaveOnResume && FileUtils.isFileExists(viewModel.getPublicOutputPath())) {
            AdStateHolder.setExporting(false)
            openCompletedPage()
        }
    }

    private fun checkShowInteractiveAd() {
        if (!UserManager.canShowInteractiveAd()) return
        val topActivity = ActivityUtils.getTopActivity()
        val helper = NiceTempAdHelper(
            topActivity,
            StringDecoder.decode("", "")
        )
        AnalyticsTracker.report(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + topActivity
        )
        helper.setOnAdLoadedListener { true }
        helper.load {
            helper.show()
        }
    }

    private fun proceedSave() {
        viewModel.trackAnalytics(StringDecoder.decode("", ""))
        ReportManager.getTrackInfo()?.let {
            ReportManager.trackEvent(
                StringDecoder.decode("", ""),
                it,
                null
            )
        }
        viewModel.exportToDcim()
    }

    private fun onSaveClicked() {
        if (AdConfigManager.isAdEnabled() && !UserManager.isVip()) {
            saveAdHelper.showAd { isValid ->
                if (isValid) {
                    ToastHelper.show(StringDecoder.decode("", ""), this)
                } else {
                    ToastHelper.show(
                        StringDecoder.decode("", ""),
                        this
                    )
                }
                true
            }
        } else {
            proceedSave()
        }
    }

    private fun onSaveConfirmed(success: Boolean) {
        if (success) {
            ToastHelper.show(StringDecoder.decode("", ""), AppContext.getContext())
            ReportManager.reportWallpaper(viewModel.analyticsEvent)
            AdStateHolder.setExporting(false)
            openCompletedPage()
        } else {
            ToastHelper.show(StringDecoder.decode("", ""), AppContext.getContext())
        }
    }

    override fun handleBack() {
        if (AdConfigManager.isAdEnabled() && !UserManager.isVip()) {

            TemplatePreviewRetainDialog(
                this,
                {
                    val intent = Intent()
                    intent.putExtra(StringDecoder.decode("", ""), true)
                    setResult(Activity.RESULT_CANCELED, intent)
                    super.handleBack()
                }
            ) {
                onSaveClicked()
            }.showPopupWindow()
        } else {
            super.handleBack()
        }
    }

    private fun dispatchShare(channel: Int, filePath: String) {
        when (channel) {
            2001 -> {
                if (viewModel.isFromEditor) ShareUtils.shareWechat(this, filePath, getString(R.string.text_share_video))
                else ShareUtils.shareWechatTimeline(this, filePath, getString(R.string.text_share_video))
                viewModel.reportPreviewAction(StringDecoder.decode("", ""))
            }
            2002 -> {
                if (viewModel.isFromEditor) ShareUtils.shareQqZone(this) else ShareUtils.shareQq(this, filePath, getString(R.string.text_share_video))
                viewModel.reportPreviewAction(StringDecoder.decode("", ""))
            }
            2003 -> {
                if (viewModel.isFromEditor) ShareUtils.shareWeibo(this, filePath, getString(R.string.text_share_video))
                else ShareUtils.shareCopy(this, filePath, getString(R.string.text_share_video))
                viewModel.reportPreviewAction(StringDecoder.decode("", ""))
            }
            2004 -> {
                ShareUtils.shareDouyin(this, filePath, getString(R.string.text_share_video))
                viewModel.reportPreviewAction(StringDecoder.decode("", ""))
            }
            2005 -> {
                if (viewModel.isFromEditor) ShareUtils.shareKuaishou(this, filePath, getString(R.string.text_share_video))
                else ShareUtils.shareXiaohongshu(this, filePath, getString(R.string.text_share_video))
                viewModel.reportPreviewAction(StringDecoder.decode("", ""))
            }
            2008 -> {
                if (viewModel.isFromEditor) ShareUtils.shareSystemVideo(this, filePath, getString(R.string.text_share_video))
                else ShareUtils.shareSystemImage(this, filePath, getString(R.string.text_share_video))
            }
        }
    }

    private fun showRewardDialog(message: String) {
        NewUserCashMakeRewardDialog(this, message).showPopupWindow()
    }
}
