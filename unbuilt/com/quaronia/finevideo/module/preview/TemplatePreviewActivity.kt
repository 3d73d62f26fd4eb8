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
import unnamed.AdConfigManager
import unnamed.AnalyticsTracker
import unnamed.AppStateFlags
import unnamed.DimensionUtils
import unnamed.ImageLoader
import unnamed.ReportManager
import unnamed.ShareHelper
import unnamed.StringDecoder
import unnamed.ToastHelper
import unnamed.UserManager
import unnamed.WallpaperCallback
import unnamed.WallpaperHelper

class TemplatePreviewActivity : BaseVBActivity<ActivityTemplatePreviewBinding, TemplatePreviewVM>(),
    View.OnClickListener, TemplatePreviewShareDialog.Callback {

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
                        binding.cvvVideo.resume()
                        binding.cvvVideo.setCanPlay(true)
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    if (viewModel.makingInfo != null) {
                        if (!binding.cvvVideo.isPaused())
                            binding.cvvVideo.pause()
                        binding.cvvVideo.setCanPlay(false)
                    }
                }

                Lifecycle.Event.ON_DESTROY -> {
                    binding.cvvVideo.release()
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

            FaceMakingExportType.SHARE -> TemplatePreviewShareDialog(this, this).showDialog()
            FaceMakingExportType.SET_WALLPAPER -> {
                if (WallpaperHelper.needShowAdPage(this)) {
                    ARouter.getInstance().build(StringDecoder.decode("", ""))
                        .withString(StringDecoder.decode("", ""), AdProductIdConst.splashHotStartWallpaperAdId)
                        .navigation()
                } else {

                    AppStateFlags.setWallpaperPending(true)

                }
                WallpaperHelper.setWallpaper(viewModel.privateOutputPath, true, this, object : WallpaperCallback {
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
            FaceMakingExportType.STORE_TO_DCIM -> viewModel.trackExportEvent(StringDecoder.decode("", ""))
            FaceMakingExportType.SHARE -> viewModel.trackExportEvent(StringDecoder.decode("", ""))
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
        ReportManager.updateTrackInfo(viewModel.analyticsEvent, "", ReportManager.getTrackInfo())
        ReportManager.getTrackInfo()?.let {
            ReportManager.trackEvent(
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

    override fun onShareTypeSelected(channel: Int) {
        AppStateFlags.setSharePending(true)
        dispatchShare(channel, viewModel.publicOutputPath)
        autoSaveOnResume = channel != 2008
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
        binding.tvSetWallpaper.setOnClickListener(this)
        binding.tvShare.setOnClickListener(this)

        viewModel.previewPathLive.observe(this) { showPreview(it) }
        viewModel.errorMessage.observe(this) { finishWithPath(it) }
        viewModel.saveResult.observe(this) { handleExportResult(it) }

        if (AdConfigManager.isAdEnabled() && !UserManager.isVip()) {
            saveAdHelper.apply {
                setOnRewardListener { result ->
                    if (result) {
                        proceedSave()
                    } else {
                        reset()
                        loadAd()
                    }
                }
                setOnAdErrorListener { handleLoadError() }
                setOnAdClosedListener {
                    checkShowInteractiveAd()
                }
            }
        }
        viewModel.rewardResult.observe(this, { result ->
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
            viewModel.setMaterialUsed(data.getBooleanExtra(StringDecoder.decode("", ""), false))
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
                onBackPressedSupport()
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

        viewModel.setLoopPlay(false)
    }

    override fun onResume() {
        super.onResume()

        viewModel.setLoopPlay(true)
        if (autoSaveOnResume && FileUtils.isFileExist(viewModel.publicOutputPath)) {
            AppStateFlags.setReturnPending(false)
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
        AnalyticsTracker.log(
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
            ReportManager.trackWallpaperSuccess(viewModel.analyticsEvent)
            AppStateFlags.setReturnPending(false)
            openCompletedPage()
        } else {
            ToastHelper.show(StringDecoder.decode("", ""), AppContext.getContext())
        }
    }

    override fun onBackPressedSupport() {
        if (AdConfigManager.isAdEnabled() && !UserManager.isVip()) {

            TemplatePreviewRetainDialog(
                this,
                {
                    val intent = Intent()
                    intent.putExtra(StringDecoder.decode("", ""), true)
                    setResult(0, intent)
                    super.onBackPressedSupport()
                }
            ) {
                onSaveClicked()
            }.showDialog()
        } else {
            super.onBackPressedSupport()
        }
    }

    private fun dispatchShare(channel: Int, filePath: String) {
        when (channel) {
            2001 -> {
                if (viewModel.isFromEditor) ShareHelper.shareVideoToWechat(this, filePath, getString(R.string.text_share_video))
                else ShareHelper.shareImageToWechat(this, filePath, getString(R.string.text_share_video))
                viewModel.trackPreviewEvent(StringDecoder.decode("", ""))
            }
            2002 -> {
                if (viewModel.isFromEditor) ShareHelper.openWechatMoments(this) else ShareHelper.shareImageToMoments(this, filePath, getString(R.string.text_share_video))
                viewModel.trackPreviewEvent(StringDecoder.decode("", ""))
            }
            2003 -> {
                if (viewModel.isFromEditor) ShareHelper.shareVideoToQQ(this, filePath, getString(R.string.text_share_video))
                else ShareHelper.shareImageToQQ(this, filePath, getString(R.string.text_share_video))
                viewModel.trackPreviewEvent(StringDecoder.decode("", ""))
            }
            2004 -> {
                ShareHelper.shareToQzone(this, filePath, getString(R.string.text_share_video))
                viewModel.trackPreviewEvent(StringDecoder.decode("", ""))
            }
            2005 -> {
                if (viewModel.isFromEditor) ShareHelper.shareVideoToFavorite(this, filePath, getString(R.string.text_share_video))
                else ShareHelper.shareImageToFavorite(this, filePath, getString(R.string.text_share_video))
                viewModel.trackPreviewEvent(StringDecoder.decode("", ""))
            }
            2008 -> {
                if (viewModel.isFromEditor) ShareHelper.shareVideoToSystem(this, filePath, getString(R.string.text_share_video))
                else ShareHelper.shareImageToSystem(this, filePath, getString(R.string.text_share_video))
            }
        }
    }

    private fun showRewardDialog(message: String) {
        NewUserCashMakeRewardDialog(this, message).showDialog()
    }
}
