package com.quaronia.finevideo.module.photosing.detail.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.FragmentPhotoSingDetailBinding
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.adloading.TemplateAdLoadingAnimationDialog
import com.quaronia.finevideo.module.camera.FaceCameraActivity
import com.quaronia.finevideo.module.detail.face.FaceDetailAddPortraitDialog
import com.quaronia.finevideo.module.detail.face.FaceDetailUploadPhotoDialog
import com.quaronia.finevideo.module.making.VipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.photosing.detail.vm.PhotoSingDetailVM
import com.quaronia.finevideo.module.photosing.making.page.PhotoSingMakingActivity
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.utils.FileUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdError
import unnamed.AdListenerAdapter
import unnamed.AdLoader
import unnamed.AdRequest
import unnamed.AdRequestConfig
import unnamed.AdStateHolder
import unnamed.Analytics
import unnamed.CenterTipViewHelper
import unnamed.DoubleClickGuard
import unnamed.RoundedCornersTransformation2
import unnamed.Event
import unnamed.TransitionOptions
import unnamed.FeatureFlags
import unnamed.ImageLoader
import unnamed.LocalFace
import unnamed.PermissionRequester
import unnamed.AdLogger
import unnamed.EventBus
import unnamed.RxSchedulerTransformer
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.TipWindowManager
import unnamed.ToastHelper
import unnamed.UnlockStateManager
import unnamed.UserManager
import unnamed.WebpDrawableTransformation
import unnamed.WheelConfigManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PhotoSingDetailFragment : BaseVBFragment<FragmentPhotoSingDetailBinding, PhotoSingDetailVM>(),
    View.OnClickListener {
    companion object {
        @JvmField
        val TAG = StringDecoder.decode("", "")

        fun newInstance(categoryName: String?, templateId: String): PhotoSingDetailFragment {
            return PhotoSingDetailFragment().apply {
                arguments = Bundle().apply {
                    this.putString(StringDecoder.decode("", ""), templateId)
                    this.putString(StringDecoder.decode("", ""), categoryName)
                }
            }
        }
    }

    private var eventDisposable: Disposable? = null

    private var adHelper: AdLoader? = null

    private var addPortraitDialog: FaceDetailAddPortraitDialog? = null

    private var uploadPhotoDialog: FaceDetailUploadPhotoDialog? = null

    private var adLoadingDialog: TemplateAdLoadingAnimationDialog? = null
    private var adState = AdStateHolder()
    private var waitingForAd = false

    fun dismissAdLoadingDialog(hasPopupAd: Boolean) {
        adLoadingDialog?.finishLoading(hasPopupAd)
        adLoadingDialog = null
    }

    private fun gotoMakingPage() {
        // 没有素材时重新弹出添加头像的视图
        if (!viewModel.hasMaterialFile()) {
            showAddPortraitDialog()
            return
        }
        lifecycleScope.launch {
            // 跳转生成页
            val path = viewModel.material?.path ?: ""
            if (StringUtils.isNotEmpty(path)) {
                PhotoSingMakingActivity.start(
                    requireActivity(), viewModel.buildInfoJson(),
                    viewModel.isTemplateVideo(),
                    viewModel.isVipTemplate,
                    !viewModel.isVipTemplate && viewModel.paidLock
                )
            } else {
                ToastHelper.show(
                    StringDecoder.decode("", ""),
                    requireContext()
                )
            }
            // 清除素材
            viewModel.clearMaterial()
            viewModel.paidLock = false

            Analytics.currentTrackInfo()?.let {
                Analytics.trackEvent(
                    StringDecoder.decode("", ""),
                    it,
                    null
                )
            }
        }
    }

    private fun loadRewardAd() {
        adHelper?.destroy()
        adState.setState(AdState.PREPARING)
        val requestBuilder = AdRequest()
        adHelper = AdLoader(
            context, AdRequestConfig(AdProductIdConst.COMMON_VIDEO_AD), requestBuilder,
            object : AdListenerAdapter() {
                override fun onAdShowed() {
                    adState.setState(AdState.SHOWED)
                    setAdShowCenterTipView()
                    checkShowInteractiveAd()
                }

                override fun onAdClicked() {
                    adState.setState(AdState.VIDEO_FINISHED)
                    setAdShowCenterTipView(true)
                }

                override fun onAdShowFailed() {
                    ToastUtils.showShort(
                        StringDecoder.decode("", "")
                    )
                    adState.setState(AdState.SHOW_FAILED)
                    setAdShowCenterTipView(true)
                }

                override fun onAdClosed() {
                    adState.setState(AdState.CLOSED)
                    onRewardAdClosed()
                    setAdShowCenterTipView(true)
                }

                override fun onAdFailed(msg: String?) {
                    adState.setState(AdState.LOAD_FAILED)
                    dismissAdLoadingDialog(false)
                    AdLogger.log(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    if (!FeatureFlags.isHidden()) {
                        ToastUtils.showShort(
                            StringDecoder.decode("", "")
                        )
                    }
                }

                override fun onAdLoaded() {
                    adState.setState(AdState.LOADED)
                    if (!waitingForAd) {
                        return
                    }
                    waitingForAd = false
                    dismissAdLoadingDialog(true)
                    adHelper?.show(requireActivity())
                }

                override fun onVideoComplete() {
                    adState.setState(AdState.VIDEO_FINISHED)
                    setAdShowCenterTipView(true)
                }

                override fun onAdError(code: AdError?) {
                    dismissAdLoadingDialog(false)
                }

                override fun onSkippedVideo() {
                    adState.setSkippedVideo(true)
                }
            }
        )
        adState.setState(AdState.LOADING)
        adHelper?.load()

        AdLogger.log(
            TAG,
            StringDecoder.decode("", "")
        )
    }

    private fun setAdShowCenterTipView(isAdClosed: Boolean = false) {
        val tipTxt = StringDecoder.decode(
            "",
            ""
        )
        lifecycleScope.launch {
            val tag = PhotoSingDetailFragment::class.java.simpleName +
                StringDecoder.decode("", "")
            if (isAdClosed) {
                TipWindowManager.dismiss(tag)
            } else {
                val params = CenterTipViewHelper.createLayoutParams(requireContext())
                val inflater = LayoutInflater.from(ActivityUtils.getTopActivity())
                TipWindowManager.show(
                    tag,
                    CenterTipViewHelper.createTipView(inflater, tipTxt),
                    params
                )
                try {
                    delay(5000L)
                } finally {
                    TipWindowManager.dismiss(tag)
                }
            }
        }
    }

    private fun updateMakeGuideTip() {
        val tvMakeGuideTip = binding.tvMakeGuideTip
        val config = NewUserCashActivityMgr.getCachedConfig()
        val cashStatus = config?.materialCashStatus ?: -1
        val isFreeCash = cashStatus == 0

        val activityConfig =
            WheelConfigManager.wheelConfig
        val remainPowers = activityConfig?.freeUseMaterial ?: 0
        when {
            // 新客免费中
            isFreeCash -> {
                tvMakeGuideTip.text =
                    StringDecoder.decode("", "")
                tvMakeGuideTip.isVisible = true
            }
            // 配置免费使用次数
            remainPowers > 0 -> {
                tvMakeGuideTip.text = String.format(
                    StringDecoder.decode("", ""),
                    remainPowers
                )
                tvMakeGuideTip.isVisible = true
            }
            else -> {
                tvMakeGuideTip.isVisible = false
            }
        }

        val animatorSet = android.animation.AnimatorSet()
        // 缩放动画
        val growAnimatorScaleX =
            android.animation.ObjectAnimator.ofFloat(
                tvMakeGuideTip,
                StringDecoder.decode("", ""),
                1f,
                1.05f
            )
        growAnimatorScaleX.duration = 300
        growAnimatorScaleX.interpolator = android.view.animation.LinearInterpolator()
        val growAnimatorScaleY =
            android.animation.ObjectAnimator.ofFloat(
                tvMakeGuideTip,
                StringDecoder.decode("", ""),
                1f,
                1.05f
            )
        growAnimatorScaleY.duration = 300
        growAnimatorScaleY.interpolator = android.view.animation.LinearInterpolator()
        //抖动动画
        val shakeAnimatorScaleX =
            android.animation.ObjectAnimator.ofFloat(
                tvMakeGuideTip,
                StringDecoder.decode("", ""),
                0F,
                -5F,
                5F,
                0F
            )
        shakeAnimatorScaleX.repeatCount = 2
        shakeAnimatorScaleX.duration = 300
        shakeAnimatorScaleX.interpolator = android.view.animation.LinearInterpolator()
        shakeAnimatorScaleX.repeatMode = android.animation.ValueAnimator.RESTART
        // 缩放动画恢复
        val growBackAnimatorScaleX =
            android.animation.ObjectAnimator.ofFloat(
                tvMakeGuideTip,
                StringDecoder.decode("", ""),
                1.05f,
                1f
            )
        growBackAnimatorScaleX.duration = 300
        growBackAnimatorScaleX.interpolator = android.view.animation.LinearInterpolator()
        val growBackAnimatorScaleY =
            android.animation.ObjectAnimator.ofFloat(
                tvMakeGuideTip,
                StringDecoder.decode("", ""),
                1.05f,
                1f
            )
        growBackAnimatorScaleY.duration = 300
        growBackAnimatorScaleY.interpolator = android.view.animation.LinearInterpolator()

        //开始组合动画
        animatorSet.playSequentially(
            growAnimatorScaleX,
            shakeAnimatorScaleX,
            growBackAnimatorScaleX
        )
        animatorSet.playTogether(growAnimatorScaleX, growAnimatorScaleY)
        animatorSet.playTogether(growBackAnimatorScaleX, growBackAnimatorScaleY)
        animatorSet.start()
    }

    private fun bindVideoDetail() {
        AdLogger.log(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + viewModel.photoId
        )
        val videoDetail = viewModel.detail ?: return
        val lockType = videoDetail.templateLockType
        val videoType = if (videoDetail.templateType == 1) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        val categoryName = viewModel.categoryName ?: ""
        val templateName = videoDetail.name
        val category = "${viewModel.categoryName}-${videoDetail.name}"
        val templateId = videoDetail.id
        val recordPath = viewModel.pendingPath
        Analytics.updateTrackInfo(
            VideoEffectTrackInfo(
                lockType,
                videoType,
                categoryName,
                templateName,
                category,
                templateId,
                recordPath
            )
        )
        Analytics.currentTrackInfo()?.let {
            Analytics.trackEvent(
                StringDecoder.decode("", ""),
                it
            )
        }

        if (StringUtils.isNotEmpty(videoDetail.userAvatarUrl)) {
            ImageLoader.loadAvatar(
                requireContext(), videoDetail.userAvatarUrl,
                binding.ivAvatar,
                R.mipmap.ic_mine_default_avatar,
                R.mipmap.ic_mine_default_avatar
            )
        } else {
            ImageLoader.loadDefaultAvatar(
                requireContext(), binding.ivAvatar
            )
        }

        binding.tvNickname.text = if (StringUtils.isNotEmpty(videoDetail.userNickname)) {
            videoDetail.userNickname
        } else {
            getString(R.string.app_name)
        }

        binding.ivCollect.setImageResource(
            if (viewModel.collected) {
                R.mipmap.ic_face_detail_collected
            } else {
                R.mipmap.ic_face_detail_uncollect
            }
        )

        ImageLoader.loadCover(
            requireContext(),
            0,
            videoDetail.coverUrl,
            videoDetail.coverGifUrl,
            binding.ivCover
        )

        if (viewModel.isTemplateVideo()) {
            val commonVideoView = binding.cvvVideo
            commonVideoView.setMuteMode(false)
            commonVideoView.setCacheConfig(
                true,
                FileUtils.getVideoCacheDir(),
                3600,
                50L
            )
            commonVideoView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            commonVideoView.setOnFirstFrameStartListener {
                hideCoverOnFirstFrame()
            }
            // 请求播放凭证
            viewModel.requestPlayAuth()
        }

        binding.ivCollect.isVisible = true
        binding.llUserInfo.isVisible = true
        binding.ivIconAd.isVisible = (videoDetail.lockType == 1)

        if (viewModel.isLockedType(videoDetail.lockType) ||
            videoDetail.lockType == 1
        ) {
            loadRewardAd()
        }
        updateMakeGuideTip()
        var btnImagRes = R.mipmap.anim_bg_fragment_face_detail_btn_make_text_same
        if (videoDetail.lockType == 1 ||
            videoDetail.lockType == 2
        ) {
            binding.tvBtnMake.setText(StringDecoder.decode("", ""))
            btnImagRes = R.mipmap.anim_bg_fragment_face_detail_btn_make_text_free
        }
        val cornerTransformation = RoundedCornersTransformation2(context, 0)
        Glide.with(requireContext())
            .load(btnImagRes)
            .transition(TransitionOptions.crossFade(300))
            .placeholder(R.mipmap.img_placeholder)
            .optionalTransform(cornerTransformation)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(cornerTransformation))
            .into(binding.ivBtnMake)
    }

    private fun showAd() {
        if (adState.getState() == AdState.LOADED || adState.getState() == AdState.CLOSED) {
            showAdLoadingDialog(true) {
                adHelper?.show(context as Activity)
            }
            return
        }
        waitingForAd = true
        showAdLoadingDialog()
        val msgRes: String = if (adState.getState() == AdState.LOADING) {
            requireContext().getString(R.string.loading_plz_wait)
        } else {
            val msg = requireContext().getString(R.string.ad_load_failed_reloading_plz_wait)
            loadRewardAd()
            msg
        }

        ToastHelper.show(msgRes, requireContext())
    }

    private fun showAdLoadingDialog(hasPopupAd: Boolean = false, onCompleted: () -> Unit = {}) {
        dismissAdLoadingDialog(false)
        adLoadingDialog = TemplateAdLoadingAnimationDialog(
            requireContext(),
            hasPopupAd,
            onCompleted,
            true
        )
        adLoadingDialog?.showPopupWindow()
    }

    private fun showAddPortraitDialog() {
        viewModel.reportEvent(
            StringDecoder.decode("", "")
        )
        val listener = object : FaceDetailAddPortraitDialog.Listener {
            override fun onUploadClicked() {
                viewModel.reportEvent(
                    StringDecoder.decode("", "")
                )
                showUploadPhotoDialog(true)
            }

            override fun onDismiss() {
                viewModel.reportEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
                addPortraitDialog = null
            }
        }
        addPortraitDialog = FaceDetailAddPortraitDialog(requireContext(), listener)
        addPortraitDialog?.showPopupWindow()
    }

    private fun showUploadPhotoDialog(autoShowCameraTips: Boolean = false) {
        // 上传照片弹窗埋点
        viewModel.reportEvent(
            StringDecoder.decode("", "")
        )
        val listener = object : FaceDetailUploadPhotoDialog.UploadPhotoListener {
            override fun onDismiss() {
                viewModel.reportEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
                uploadPhotoDialog = null
            }

            override fun onSelectFromAlbum() {
                viewModel.reportEvent(
                    StringDecoder.decode("", "")
                )
                selectMaterial()
            }

            override fun onTakePhotoClicked() {
                lifecycleScope.launch {
                    if (checkCameraPermission()) {
                        viewModel.reportEvent(
                            StringDecoder.decode("", "")
                        )
                        FaceCameraActivity.start(this@PhotoSingDetailFragment, false)
                    }
                }
            }
        }
        uploadPhotoDialog =
            FaceDetailUploadPhotoDialog(requireContext(), listener, autoShowCameraTips)
        uploadPhotoDialog?.showPopupWindow()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white) //修改flyme OS状态栏字体颜色
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    override fun initData(savedInstanceState: Bundle?) {
        UserManager.refresh()
        viewModel.photoId = arguments?.getString(StringDecoder.decode("", ""))
        viewModel.categoryName = arguments?.getString(StringDecoder.decode("", ""))
        viewModel.loadDetail()

        viewModel.recordPreview()

        binding.ivBack.setOnClickListener(this)
        binding.ivCollect.setOnClickListener(this)
        binding.flBtnMake.setOnClickListener(this)
        binding.ivBtnMake.setOnClickListener(this)

        eventDisposable = EventBus.getDefault().toObservable(Event::class.java)
            .compose(RxSchedulerTransformer())
            .subscribe { t ->
                handleRxEvent(t)
            }

        viewModel.detailLiveData.observe(this) {
            handleDetailChanged(it)
        }

        viewModel.playLiveData.observe(this) {
            handlePlayAuth(it)
        }

        viewModel.collectLiveData.observe(this) {
            handleCollectState(it)
        }
    }

    override fun onFirstUserVisible(savedInstanceState: Bundle?) {
        super.onFirstUserVisible(savedInstanceState)
        if (viewModel.detail == null) {
            viewModel.photoId = arguments?.getString(StringDecoder.decode("", ""))
            viewModel.categoryName = arguments?.getString(StringDecoder.decode("", ""))
            viewModel.loadDetail()
            return
        }
        val videoDetail = viewModel.detail!!
        if (viewModel.isLockedType(videoDetail.lockType)) {
            loadRewardAd()
        }
        updateMakeGuideTip()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (!isFragmentAlive()) {
            return
        }
        when (requestCode) {
            1028 -> { // 相册选择素材返回
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                intent ?: return
                val material =
                    intent.getSerializableExtra(StringDecoder.decode("", ""))
                        ?: return
                material as LocalFile
                val localFile =
                    LocalFace(path = material.path, createTime = System.currentTimeMillis())
                viewModel.material = localFile
                // 选好照片后关闭两个弹窗，直接跳转生成页
                if (uploadPhotoDialog != null) {
                    addPortraitDialog?.dismiss()
                    uploadPhotoDialog?.dismiss()
                    addPortraitDialog = null
                    uploadPhotoDialog = null
                }
                gotoMakingPage()
            }
            1039 -> { // VIP 页返回
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                gotoMakingPage()
            }
            1040 -> {
                val backToDetail = intent?.getBooleanExtra(
                    StringDecoder.decode("", ""),
                    false
                ) ?: false
                if (backToDetail) {
                    requireActivity().finish()
                }
                viewModel.paidLock = resultCode != Activity.RESULT_OK
            }
            1041 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                val unlockSuccess = intent?.getBooleanExtra(
                    StringDecoder.decode("", ""),
                    false
                ) ?: false
                val clickClose = intent?.getBooleanExtra(
                    StringDecoder.decode("", ""),
                    false
                ) ?: false
                // 有一个为真即可
                if (!unlockSuccess && !clickClose) {
                    return
                }
                if (unlockSuccess) {
                    Analytics.currentTrackInfo()?.videoAdLockType =
                        StringDecoder.decode("", "")
                }
                val eventName = if (unlockSuccess) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }
                Analytics.currentTrackInfo()?.let {
                    Analytics.trackEvent(eventName, it, null)
                }
                if (viewModel.hasMaterialFile()) {
                    gotoMakingPage()
                } else {
                    viewModel.paidLock = true
                    showAddPortraitDialog()
                }
            }
            1042 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                intent ?: return
                val material =
                    intent.getSerializableExtra(StringDecoder.decode("", ""))
                        ?: return
                material as LocalFile
                val localFile =
                    LocalFace(path = material.path, createTime = System.currentTimeMillis())
                viewModel.material = localFile
                if (uploadPhotoDialog != null) {
                    addPortraitDialog?.dismiss()
                    uploadPhotoDialog?.dismiss()
                    addPortraitDialog = null
                    uploadPhotoDialog = null
                }
                gotoMakingPage()
            }
        }
    }

    override fun onClick(v: View?) {
        if (viewModel.detail == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // 短时间内重复点击
        if (DoubleClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when (v?.id) {
            com.daltelix.axxx.R.id.iv_back -> {
                viewModel.reportEvent(
                    StringDecoder.decode("", "")
                )
                requireActivity().finish()
            }

            R.id.iv_collect -> {
                viewModel.toggleCollect()
                Analytics.currentTrackInfo()?.let {
                    Analytics.trackEvent(
                        StringDecoder.decode("", ""),
                        it,
                        null
                    )
                }
            }

            binding.flBtnMake.id, binding.ivBtnMake.id -> {
                viewModel.setMakeClicked(true)
                viewModel.recordPreviewCount()
                Analytics.currentTrackInfo()?.let {
                    Analytics.trackEvent(
                        StringDecoder.decode("", ""),
                        it,
                        null
                    )
                }
                handleMakeAction()
            }

            else -> {

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        eventDisposable?.dispose()
        binding.cvvVideo.releasePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        adHelper?.destroy()
    }

    override fun onPause() {
        super.onPause()
        viewModel.setPageVisible(false)
        if (viewModel.detail != null) {
            if (!binding.cvvVideo.isPaused()) {
                binding.cvvVideo.pausePlay()
            }
            binding.cvvVideo.setCanPlay(false)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.setPageVisible(true)
    }

    // 激励广告关闭后，未看完且跳过了视频则提示并重新加载，否则去制作
    private fun onRewardAdClosed() {
        val rewarded = adHelper?.getAdInfo()?.isRewarded() == true
        if (!rewarded && adState.isSkippedVideo()) {
            AdLogger.log(
                TAG,
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            val msg = getString(R.string.ad_has_not_watch_finished_cannot_use)
            ToastHelper.show(msg, requireContext())
            loadRewardAd()
        } else {
            viewModel.paidLock = true
            gotoMakingPage()
        }
    }

    private suspend fun checkCameraPermission() = suspendCoroutine<Boolean> { continuation ->
        PermissionRequester.requestPermissions(
            requireActivity(),
            listOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            ),
            StringDecoder.decode(
                "",
                ""
            ),
            {
                continuation.resume(true)
            },
            {
                continuation.resume(false)
            },
            true
        )
    }

    private suspend fun checkPermission() = suspendCoroutine<Boolean> { continuation ->
        PermissionRequester.requestPermissions(
            requireActivity(),
            listOf(
                StringDecoder.decode("", "")
            ),
            StringDecoder.decode(
                "",
                ""
            ),
            {
                continuation.resume(true)
            },
            {
                continuation.resume(false)
            },
            true
        )
    }

    private fun handleMakeAction() {
        if (UserManager.isVip() || viewModel.paidLock || UnlockStateManager.isUnlocked()) {
            gotoMakingPage()
            return
        }
        when (viewModel.detail?.lockType) {
            0 -> {
                gotoMakingPage()
            }

            4 -> { // vip 解锁
                if (viewModel.detail == null) {
                    ToastHelper.show(
                        StringDecoder.decode(
                            "",
                            ""
                        ),
                        requireContext()
                    )
                    return
                }
                if (viewModel.checkRestricted()) {
                    showAd()
                    return
                }
                VipActivity.startWithVideoDetail(
                    requireActivity(),
                    viewModel.detail!!,
                    1039,
                    "",
                    ""
                )
            }

            2 -> { // 广告解锁
                if (viewModel.detail == null) {
                    ToastHelper.show(
                        StringDecoder.decode(
                            "",
                            ""
                        ),
                        requireContext()
                    )
                    return
                }
                if (viewModel.checkRestricted()) {
                    showAd()
                    return
                }
                VipOrAdUnLockPageActivity.startWithVideoDetail(
                    requireActivity(),
                    viewModel.detail!!,
                    Analytics.currentTrackInfo(),
                    true
                )
            }

            1 -> {
                showAd()
            }
        }
    }

    private fun selectMaterial(requestCode: Int = 1028) {
        lifecycleScope.launch {
            if (!checkPermission()) return@launch
            // 选择相册素材埋点
            viewModel.reportEvent(
                StringDecoder.decode("", "")
            )
            SelectMaterialActivity.start(
                requireActivity(),
                14,
                requestCode,
                false
            )
        }
    }

    private fun handleCollectState(collect: Boolean) {
        if (!collect) {
            return
        }
        binding.ivCollect.setImageResource(
            if (viewModel.collected) {
                R.mipmap.ic_face_detail_collected
            } else {
                R.mipmap.ic_face_detail_uncollect
            }
        )
        if (viewModel.collected) {
            ToastHelper.show(
                StringDecoder.decode("", ""),
                requireContext()
            )
            viewModel.reportEvent(StringDecoder.decode("", ""))
        } else {
            ToastHelper.show(
                StringDecoder.decode("", ""),
                requireContext()
            )
        }
        EventBus.getDefault().post(Event(10017))
    }

    private fun checkShowInteractiveAd() {
        if (!UserManager.canShowInteractiveAd()) return
        val topActivity = ActivityUtils.getTopActivity()
        val helper = NiceTempAdHelper(topActivity, StringDecoder.decode("", ""))

        AdLogger.log(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + topActivity
        )
        helper.checkShowInteractiveAd {
            true
        }
    }

    private fun handleDetailChanged(videoDetail: VideoDetailResponse?) {
        if (videoDetail != null) {
            bindVideoDetail()
        }
    }

    private fun hideCoverOnFirstFrame() {
        binding.ivCover.isVisible = false
    }

    private fun handlePlayAuth(playResponse: PlayResponse) {
        val builder = AliyunPlayAuth.AliyunPlayAuthBuilder()
        builder.setVid(viewModel.detail?.videoId!!)
        //阿里云VOD创建播放凭证时，接口会返回这个参数信息
        builder.setPlayAuth(playResponse.playAuth)

        binding.cvvVideo.setAutoPlay(viewModel.isPageVisible())
        val auth = builder.build()
        binding.cvvVideo.prepare(auth)

        Analytics.currentTrackInfo()?.let {
            Analytics.trackEvent(
                StringDecoder.decode("", ""),
                it
            )
        }
    }

    private fun handleRxEvent(rxEvent: Event) {
        if (rxEvent.code == 20001) {
            if (viewModel.detail != null) {
                binding.cvvVideo.pausePlay()
                binding.cvvVideo.setCanPlay(false)
            }
        } else if (rxEvent.code == 20002) {
            if (rxEvent.data != null && rxEvent.data is String && rxEvent.data == viewModel.photoId) {
                binding.cvvVideo.resumePlay()
                binding.cvvVideo.setCanPlay(true)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPhotoSingDetailBinding {
        return FragmentPhotoSingDetailBinding.inflate(inflater)
    }
}
