package com.quaronia.finevideo.module.photosing.preview.page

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
import com.quaronia.finevideo.databinding.ActivityPhotoSingPreviewBinding
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.newuser.NewUserCashMakeRewardDialog
import com.quaronia.finevideo.module.photosing.preview.vm.PhotoSingPreviewVM
import com.quaronia.finevideo.module.preview.TemplatePreviewRetainDialog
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

/**
 * Description: 图文合成视频预览界面
 */
class PhotoSingPreviewActivity :
    BaseVBActivity<ActivityPhotoSingPreviewBinding, PhotoSingPreviewVM>(),
    View.OnClickListener,
    TemplatePreviewShareDialog.ShareFinishListener {


    private val saveAdHelper by lazy {
        NiceAdHelper(this, StringDecoder.decode("", ""))
    }

    private var timer: CountDownTimer? = null

    private var shouldRefreshOnResume = false

    override fun initData() {
        viewModel.loadFromIntent(intent)
        viewModel.addExposureNum()
        // 1.设置进入预览界面恢复一些必要状态
        viewModel.resetState()
        binding.tvSave.text = if (viewModel.startedFromEdit) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        ReportManager.reportPage(
            viewModel.sceneId,
            "",
            ReportManager.getTrackInfo(),
        )
        ReportManager.getTrackInfo()?.let {
            ReportManager.report(
                StringDecoder.decode("", ""),
                it,
            )

        }

        //广告是否开启判断
        if (AdConfigManager.isAdEnabled() && !UserManager.isVip()) {
            saveAdHelper.loadAd()
            binding.tvSaveLimitedTip.visibility = View.VISIBLE
            val context = binding.tvSave.context
            binding.tvSave.compoundDrawablePadding = DimensionUtils.dp2px(2, context)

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
        handleShareAction(channel, viewModel.getPublicPath())
        shouldRefreshOnResume = channel != 2008
    }


    override fun initListener() {
        binding.ivBack.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
        binding.tvSetWallpaper.setOnClickListener(this)
        binding.tvShare.setOnClickListener(this)
        viewModel.privatePathLiveData.observe(this) { it?.let(::showPreview) } //合成后开始预览
        viewModel.errorMessageLiveData.observe(this) { it?.let(::showSaveResultAndFinish) } // 提示后关闭页面
        viewModel.saveResultLiveData.observe(this, ::handleExportType) //保存回调结果
        //广告回调
        if (AdConfigManager.isAdEnabled() && !UserManager.isVip()) {
            saveAdHelper.setOnRewardResult {
                if (it) {
                    saveDirectly()
                } else {
                    saveAdHelper.dismissAd()
                    saveAdHelper.loadAd()
                }
            }
            saveAdHelper.setOnAdShow {
                saveAdHelper.showAd()
            }
            saveAdHelper.setOnAdClose {
                checkShowInteractiveAd()
            }
        }
        viewModel.rewardResultLiveData.observe(this) { it?.let(::showNewUserCashReward) } // 新人现金奖励弹窗
        viewModel.checkShowNewUserCashMakeRewardDialog() //检测是否弹出新人现金奖励弹窗

    }

    override fun initImmersionBar() {
        with(ImmersionBar.with(this)) {
            flymeOSStatusBarFontColor(R.color.white)
            statusBarDarkFont(false)
            transparentStatusBar()
            keyboardEnable(true)
            init()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && data.hasExtra(StringDecoder.decode("", ""))) {
            viewModel.adPlayed =
                data.getBooleanExtra(StringDecoder.decode("", ""), false)
        }
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            viewModel.setWallpaperThoughPreview()
        } else if (requestCode == 1037 && resultCode == Activity.RESULT_OK) {
            viewModel.exportToDcim()
        } else if (requestCode == 1038 && resultCode == Activity.RESULT_OK) {
            viewModel.shareVideo()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.showPreview = true
        if (shouldRefreshOnResume && FileUtils.isFileExists(viewModel.getPublicPath())) {
            shouldRefreshOnResume = false
            AdStateHolder.setExporting(false)
            performExport()
        }
    }

    private fun performExport() {
        val exportType = viewModel.exportType
        when (exportType) {
            FaceMakingExportType.STORE_TO_DCIM -> {
                viewModel.trackEvent(StringDecoder.decode("", ""))
            }

            FaceMakingExportType.SHARE -> {
                ToastHelper.show(StringDecoder.decode("", ""), AppContext.appContext)
                viewModel.trackEvent(
                    StringDecoder.decode("", "")
                )
            }

            else -> Unit
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.showPreview = false
    }

    private val playerLifecycleObserver by lazy {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    if (viewModel.faceMakingInfo != null) {
                        binding.cvvVideo.resumePlay()
                        binding.cvvVideo.setCanPlay(true)
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    if (viewModel.faceMakingInfo != null) {
                        if (!binding.cvvVideo.isPaused()) {
                            binding.cvvVideo.pausePlay()
                        }
                        binding.cvvVideo.setCanPlay(false)
                    }
                }

                Lifecycle.Event.ON_DESTROY -> binding.cvvVideo.releasePlayer()
                else -> Unit
            }
        }
    }

    private fun showPreview(videoPath: String) {
        if (viewModel.startedFromEdit) {
            lifecycle.addObserver(playerLifecycleObserver)
            binding.cvvVideo.setMuteMode(false)
            binding.cvvVideo.setVideoPath(videoPath)
            binding.cvvVideo.setAutoPlay(true)
            binding.ivCover.visibility = View.GONE
            binding.cvvVideo.visibility = View.VISIBLE
        } else {
            // 非视频时以图片展示
            ImageLoader.loadImage(this, videoPath, binding.ivCover)
            binding.ivCover.visibility = View.VISIBLE
            binding.cvvVideo.visibility = View.GONE
        }
    }

    private fun showSaveResultAndFinish(answer: String) {
        ToastHelper.show(answer, AppContext.appContext)
        finish()
    }

    private fun handleExportType(result: Boolean) {
        if (!result) return
        when (viewModel.exportType) {
            FaceMakingExportType.STORE_TO_DCIM -> {
                ToastHelper.show(
                    StringDecoder.decode("", ""),
                    AppContext.appContext
                )
                performExport()
            }

            FaceMakingExportType.SHARE -> {
                TemplatePreviewShareDialog(this, this).showPopupWindow()
            }

            FaceMakingExportType.SET_WALLPAPER -> {
                if (WallpaperHelper.isWallpaperEnabled(this)) {
                    ARouter.getInstance()
                        .build(StringDecoder.decode("", ""))
                        .withString(
                            StringDecoder.decode("", ""),
                            AdProductIdConst.SPLASH_HOT_START_WALLPAPER
                        )
                        .navigation()
                } else {
                    AdStateHolder.setSettingWallpaper(true)
                }
                WallpaperHelper.setWallpaper(viewModel.getPrivateOutputPath(), true, this,
                    object : WallpaperCallback {
                        override fun onResult(success: Boolean) {
                            handleWallpaperResult(success)
                        }
                    })
            }

            FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW -> {
                handleWallpaperResult(true)
            }

            else -> Unit
        }
    }

    private fun showNewUserCashReward(amount: String) {
        NewUserCashMakeRewardDialog(this, amount).showPopupWindow()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.daltelix.axxx.R.id.iv_back -> {
                handleBack()
                viewModel.submitSceneEvent(StringDecoder.decode("", ""))
                ReportManager.getTrackInfo()?.let {
                    ReportManager.report(
                        StringDecoder.decode(
                            "",
                            ""
                        ),
                        it,
                        null
                    )
                }
            }
            binding.tvSave.id -> {
                if (viewModel.saveResultLiveData.value == true) {
                    ToastHelper.show(
                        StringDecoder.decode("", ""),
                        this
                    )
                } else {
                    onSaveClicked()
                }
            }
            binding.tvSetWallpaper.id -> {
                viewModel.setWallpaper()
                viewModel.submitSceneEvent(StringDecoder.decode("", ""))
                ReportManager.getTrackInfo()?.let {
                    ReportManager.report(
                        StringDecoder.decode(
                            "",
                            ""
                        ),
                        it,
                        null
                    )
                }
            }

            R.id.tv_share -> {
                viewModel.submitSceneEvent(StringDecoder.decode("", ""))
                ReportManager.getTrackInfo()?.let {
                    ReportManager.report(
                        StringDecoder.decode(
                            "",
                            ""
                        ),
                        it,
                        null
                    )
                }
                viewModel.shareVideo()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    private fun handleShareAction(channel: Int, path: String) {
        when (channel) {
            2001 -> {
                if (viewModel.startedFromEdit) {
                    ShareUtils.shareWechat(
                        this,
                        path,
                        getString(R.string.text_share_video)
                    )
                } else {
                    ShareUtils.shareWechatTimeline(
                        this,
                        path,
                        getString(R.string.text_share_video)
                    )
                }
                viewModel.reportEvent(StringDecoder.decode("", ""))
            }

            2002 -> {
                if (viewModel.startedFromEdit) {
                    ShareUtils.shareQqZone(this)
                } else {
                    ShareUtils.shareQq(this, path, getString(R.string.text_share_video))
                }
                viewModel.reportEvent(StringDecoder.decode("", ""))
            }

            2003 -> {
                if (viewModel.startedFromEdit) {
                    ShareUtils.shareWeibo(
                        this,
                        path,
                        getString(R.string.text_share_video)
                    )
                } else {
                    ShareUtils.shareCopy(
                        this,
                        path,
                        getString(R.string.text_share_video)
                    )
                }
                viewModel.reportEvent(StringDecoder.decode("", ""))
            }

            2004 -> {
                ShareUtils.shareDouyin(this, path, getString(R.string.text_share_video))
                viewModel.reportEvent(StringDecoder.decode("", ""))
            }

            2005 -> {
                if (viewModel.startedFromEdit) {
                    ShareUtils.shareKuaishou(this, path, getString(R.string.text_share_video))
                } else {
                    ShareUtils.shareXiaohongshu(this, path, getString(R.string.text_share_video))
                }
                viewModel.reportEvent(StringDecoder.decode("", ""))
            }

            2008 -> {
                if (viewModel.startedFromEdit) {
                    ShareUtils.shareSystemVideo(this, path, getString(R.string.text_share_video))
                } else {
                    ShareUtils.shareSystemImage(this, path, getString(R.string.text_share_video))
                }
            }

            else -> {}
        }
    }

    override fun handleBack() {
        if (!AdConfigManager.isAdEnabled()) {
            super.handleBack()
            return
        }
        if (UserManager.isVip()) {
            super.handleBack()
            return
        }
        if (viewModel.isPublicFileExists()) {
            super.handleBack()
            return
        }
        TemplatePreviewRetainDialog(this, {
            val intent = Intent().apply {
                putExtra(StringDecoder.decode("", ""), true)
            }
            setResult(RESULT_CANCELED, intent)
            super.handleBack()
        }, {
            onSaveClicked()
        }).showPopupWindow()
    }

    private fun checkShowInteractiveAd() {
        if (!UserManager.isLogin()) return
        ActivityUtils.getTopActivity().also {
            val interactiveAdHelper =
                NiceTempAdHelper(it, StringDecoder.decode("", ""))
            AnalyticsTracker.report(
                StringDecoder.decode("", ""),
                StringDecoder.decode(
                    "",
                    ""
                ) + it
            )
            interactiveAdHelper.setFilter {
                true
            }
            interactiveAdHelper.setOnResult {
                interactiveAdHelper.show()
            }
        }
    }

    private fun saveDirectly() {
        viewModel.submitSceneEvent(StringDecoder.decode("", ""))
        ReportManager.getTrackInfo()?.let {
            ReportManager.report(
                StringDecoder.decode(
                    "",
                    ""
                ),
                it,
                null
            )
        }
        viewModel.exportToDcim()
    }


    private fun onSaveClicked() {
        if (AdConfigManager.isAdEnabled() && !UserManager.isVip()) {
            saveAdHelper.setOnSaveResult {
                if (it) {
                    ToastHelper.show(
                        StringDecoder.decode("", ""),
                        this
                    )
                } else {
                    ToastHelper.show(
                        StringDecoder.decode(
                            "",
                            ""
                        ),
                        this
                    )
                }
                true
            }
            saveAdHelper.showAd()
        } else {
            saveDirectly()
        }
    }


    private fun handleWallpaperResult(success: Boolean) {
        if (success) {
            ToastHelper.show(
                StringDecoder.decode("", ""),
                AppContext.appContext
            )
            ReportManager.reportWallpaper(viewModel.sceneId)
            AdStateHolder.setExporting(false)
            performExport()
        } else {
            ToastHelper.show(
                StringDecoder.decode("", ""),
                AppContext.appContext
            )
        }
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_PATH = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_FROM_EDIT = StringDecoder.decode("", "")
        fun start(activity: Activity, path: String, isEdit: Boolean, isShowAd: Boolean = false, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, PhotoSingPreviewActivity::class.java).also {
                it.putExtra(StringDecoder.decode("", ""), path)
                it.putExtra(StringDecoder.decode("", ""), isEdit)
                it.putExtra(StringDecoder.decode("", ""), isShowAd)
            }, requestCode)
        }
    }
}
