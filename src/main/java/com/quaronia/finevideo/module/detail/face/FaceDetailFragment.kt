package com.quaronia.finevideo.module.detail.face

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.FragmentFaceDetailBinding
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.adloading.TemplateAdLoadingAnimationDialog
import com.quaronia.finevideo.module.detail.face.adapter.SelectedLocalFaceAdapter
import com.quaronia.finevideo.module.detail.face.remain.FaceDetailRemainDialog
import com.quaronia.finevideo.module.detail.face.vm.FaceDetailVM
import com.quaronia.finevideo.module.making.TemplateMakingActivity
import com.quaronia.finevideo.module.making.VipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.newuser.bean.NewUserCashActivityConfig
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.module.videoeffect.aiface.AIFacePreviewRemoveImgDialog
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdConfigManager
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader
import unnamed.AdLogger
import unnamed.AdProductConfig
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.Analytics
import unnamed.CenterTipViewHelper
import unnamed.ColorHelper
import unnamed.DoubleClickGuard
import unnamed.Event
import unnamed.EventBus
import unnamed.FeatureFlags
import unnamed.ImageLoader
import unnamed.ImageTarget
import unnamed.ImageTransition
import unnamed.LocalFace
import unnamed.PermissionRequester
import unnamed.RoundedCornersTransformation2
import unnamed.RxSchedulerTransformer
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TipWindowManager
import unnamed.ToastHelper
import unnamed.TransitionOptions
import unnamed.UnlockStateManager
import unnamed.UserManager
import unnamed.VideoSizeListener
import unnamed.WebpDrawableTransformation
import unnamed.WheelConfigManager

/**
 * 人像模板详情
 */
class FaceDetailFragment : BaseVBFragment<FragmentFaceDetailBinding, FaceDetailVM>(),
    View.OnClickListener, OnItemClickListener, OnItemLongClickListener,
    OnItemChildClickListener {

    private var disposable: Disposable? = null
    private var adLoader: AdLoader? = null

    private var addPortraitDialog: FaceDetailAddPortraitDialog? = null
    private var uploadPhotoDialog: FaceDetailUploadPhotoDialog? = null

    private var adLoadingDialog: TemplateAdLoadingAnimationDialog? = null

    /** 广告加载完成后是否立即展示 */
    private var showAdOnLoaded: Boolean = false

    private val mSelectedAdapter: SelectedLocalFaceAdapter by lazy(SelectedAdapterFactory::invoke)
    private var adState = AdStateHolder()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFaceDetailBinding {
        return FragmentFaceDetailBinding.inflate(inflater)
    }

    override fun onBackPressed(): Boolean {
        return getViewModel().handleBackPressed()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    override fun onFirstUserVisible(savedInstanceState: Bundle?) {
        UserManager.refresh()
        getViewModel().setTemplateId(arguments?.getString(StringDecoder.decode("", "")))
        getViewModel().setCategoryName(arguments?.getString(StringDecoder.decode("", "")))
        getViewModel().loadVideoDetail()
        getViewModel().loadInitData()
        mSelectedAdapter.setOnItemClickListener(this)
        mSelectedAdapter.setOnItemLongClickListener(this)
        mSelectedAdapter.setOnItemChildClickListener(this)
        getBinding().rvSelectedMaterial.adapter = mSelectedAdapter
        getBinding().ivBack.setOnClickListener(this)
        getBinding().ivCollect.setOnClickListener(this)
        getBinding().flBtnMake.setOnClickListener(this)
        getBinding().llFaceListManage.setOnClickListener(this)
        getBinding().ivBtnMake.setOnClickListener(this)
        disposable = EventBus.getDefault()
            .toObservable(Event::class.java)
            .compose(RxSchedulerTransformer<Event>())
            .subscribe { event ->
                // 20001：暂停播放；20002：请求播放
                if (event.code == 20001 && getViewModel().getVideoDetail() != null) {
                    getBinding().cvvVideo.pausePlay()
                    getBinding().cvvVideo.setCanPlay(false)
                } else if (event.code == 20002 && event.data != null && event.data is String
                    && event.data == getViewModel().getTemplateId()
                ) {
                    //避免两个模板详情同时播放
                    getBinding().cvvVideo.resumePlay()
                    getBinding().cvvVideo.setCanPlay(true)
                }
            }
        getViewModel().videoDetailLiveData().observe(this) { videoDetailResponse ->
            if (videoDetailResponse != null) {
                bindVideoDetail()
            }
        }
        getViewModel().playAuthLiveData().observe(this) {
            val playAuthBuilder = AliyunPlayAuth.AliyunPlayAuthBuilder()
            playAuthBuilder.setVid(getViewModel().getVideoDetail()?.videoId!!)
            playAuthBuilder.setPlayAuth(it.playAuth)
            getBinding().cvvVideo.setAutoPlay(getViewModel().isAutoPlay())
            getBinding().cvvVideo.prepare(playAuthBuilder.build())
            Analytics.trackInfo?.let { it1 ->
                Analytics.trackEvent(
                    StringDecoder.decode("", ""),
                    it1
                )
            }
        }
        getViewModel().collectResultLiveData().observe(this) {
            if (it) {
                getBinding().ivCollect.setImageResource(if (getViewModel().isCollected()) R.mipmap.ic_face_detail_collected else R.mipmap.ic_face_detail_uncollect)
                if (getViewModel().isCollected()) {
                    ToastHelper.show(
                        StringDecoder.decode("", ""),
                        requireContext()
                    )
                    getViewModel().trackEvent(StringDecoder.decode("", ""))
                } else {
                    ToastHelper.show(StringDecoder.decode("", ""), requireContext())
                }
                // 收藏状态变化
                EventBus.getDefault().post(Event(10017))
            }
        }
        getViewModel().selectedFacesLiveData().observe(this) { list ->
            val adapterList: MutableList<LocalFace> = ArrayList()
            if (list.isEmpty()) {
                //没有选人脸
                getViewModel().setSelectedFace(null)
                getBinding().nsvSelectedFaceContainer.visibility = View.INVISIBLE
                getBinding().llFaceListManage.visibility = View.GONE
                mSelectedAdapter.exitManageMode(true)
                return@observe
            }
            adapterList.add(LocalFace(-1L, "", 0L))
            adapterList.addAll(list)
            mSelectedAdapter.setNewData(adapterList)
            getViewModel().setSelectedFace(list[0])
            getBinding().nsvSelectedFaceContainer.visibility = View.VISIBLE
            getBinding().llFaceListManage.visibility = View.VISIBLE
            if (uploadPhotoDialog != null) {
                addPortraitDialog?.dismiss()
                uploadPhotoDialog?.dismiss()
                addPortraitDialog = null
                uploadPhotoDialog = null
                checkUnlockAndMake()
            }
        }

        getViewModel().dualFaceModeLiveData().observe(this) {
            showDualFaceMode()
        }

        getViewModel().dualFaceExamplesLiveData().observe(this) {
            if (it.size < 2) {
                return@observe
            }
            ImageLoader.loadWithBorder(
                requireContext(),
                it[0],
                getBinding().ivDualFaceExample0,
                2f,
                ColorHelper.parseColor(StringDecoder.decode("", ""))
            )
            ImageLoader.loadWithBorder(
                requireContext(),
                it[1],
                getBinding().ivDualFaceExample1,
                2f,
                ColorHelper.parseColor(StringDecoder.decode("", ""))
            )
        }

        getViewModel().showRemainDialogLiveData().observe(this) {
            FaceDetailRemainDialog(
                requireActivity(), FirstUserVisibleAction(this)::invoke
            ).showPopupWindow()
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        if (getViewModel().getVideoDetail() == null) {
            getViewModel().setTemplateId(arguments?.getString(StringDecoder.decode("", "")))
            getViewModel().setCategoryName(arguments?.getString(StringDecoder.decode("", "")))
            getViewModel().loadVideoDetail()
        } else {
            if (getViewModel().needPreloadAd(getViewModel().getVideoDetail()!!.lockType)) {
                loadRewardAd()
            }
            showMakeGuideTip()
        }
    }

    /**
     * 获取摄像头权限。
     *
     * 挂起函数，在调用处使用协程或被其他挂起函数调用才可以运行。
     */
    internal suspend fun checkCameraPermission(): Boolean = suspendCoroutine { continuation ->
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
            { continuation.resume(true) },
            { continuation.resume(false) },
            true
        )
    }

    /**
     * 获取存储权限。
     *
     * 挂起函数，在调用处使用协程或被其他挂起函数调用才可以运行。
     */
    private suspend fun checkPermission(): Boolean = suspendCoroutine { continuation ->
        PermissionRequester.requestPermissions(
            requireActivity(),
            listOf(StringDecoder.decode("", "")),
            StringDecoder.decode(
                "",
                ""
            ),
            { continuation.resume(true) },
            { continuation.resume(false) },
            true
        )
    }

    /**
     * 广告关闭后：奖励未完成则重新加载广告，否则进入制作页
     */
    private fun checkAdRewardAndMake() {
        val rewardVideoAd = adLoader?.getAdInfo()
        if ((adLoader != null && rewardVideoAd?.isRewardVerified() == true) || !adState.isAdShowed()) {
            gotoMakingPage()
        } else {
            AdLogger.log(
                TAG,
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            ToastHelper.show(
                getString(R.string.ad_has_not_watch_finished_cannot_use),
                requireContext()
            )
            loadRewardAd()
        }
    }

    /**
     * 根据模板的解锁方式决定直接制作、看广告或进入解锁页
     */
    private fun checkUnlockAndMake() {
        if (UserManager.isVip() || getViewModel().isTemplateUnlocked() || getViewModel().hasFreeChance() || UnlockStateManager.isUnlocked()) {
            gotoMakingPage()
            return
        }
        when (getViewModel().getVideoDetail()?.lockType) {
            0 -> {
                gotoMakingPage()
            }
            4 -> {
                if (getViewModel().getVideoDetail() == null) {
                    ToastHelper.show(
                        StringDecoder.decode("", ""),
                        this.requireContext()
                    )
                    return
                }
                if (getViewModel().canUnlockByAd()) {
                    showAd()
                } else {
                    VipActivity.startWithVideoDetail(requireActivity(), getViewModel().getVideoDetail()!!, 1039, "", "")
                }
            }
            2 -> {
                if (getViewModel().getVideoDetail() == null) {
                    ToastHelper.show(
                        StringDecoder.decode("", ""),
                        this.requireContext()
                    )
                    return
                }
                if (getViewModel().canUnlockByAd()) {
                    showAd()
                } else {
                    VipOrAdUnLockPageActivity.startWithVideoDetail(
                        requireActivity(),
                        getViewModel().getVideoDetail()!!, Analytics.trackInfo
                    )
                }
            }
            1 -> {
                showAd()
            }
        }
    }

    private fun checkShowInteractiveAd() {
        if (!UserManager.canShowInteractiveAd()) {
            return
        }
        val topActivity = ActivityUtils.getTopActivity()
        val entrance = StringDecoder.decode("", "")
        val adHelper = NiceTempAdHelper(topActivity, entrance)
        AdLogger.log(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + topActivity
        )
        adHelper.showInteractiveAd {
        }
    }

    private fun dismissAdLoadingDialog(success: Boolean) {
        adLoadingDialog?.finishLoading(success)
        adLoadingDialog = null
    }

    private fun gotoMakingPage() {
        lifecycleScope.launch {
            val viewToken = getViewModel().getMakingParams()
            if (StringUtils2.isNotEmpty(viewToken)) {
                TemplateMakingActivity.start(
                    requireActivity(),
                    viewToken,
                    getViewModel().isVideoTemplate(),
                    getViewModel().isDualFace(),
                    if (getViewModel().isDualFace())
                        false
                    else
                        getViewModel().hasFreeChance()
                )
            } else {
                ToastHelper.show(
                    StringDecoder.decode("", ""),
                    requireContext()
                )
            }
            getViewModel().setPendingMake(false)
            Analytics.trackInfo?.let { it1 ->
                Analytics.trackEvent(
                    StringDecoder.decode("", ""),
                    it1,
                    null
                )
            }
        }
    }

    /**
     * 切换为双人脸模式
     */
    private fun showDualFaceMode() {
        with(getBinding()) {
            rvSelectedMaterial.isVisible = false
            llFaceListManage.isVisible = false
            clDualFaceContainer.isVisible = true
            ivDualFaceUser0.setOnClickListener {
                selectMaterial(1032)
            }
            ivDualFaceUser1.setOnClickListener {
                selectMaterial(1033)
            }
        }
    }

    /**
     * 加载激励视频广告
     */
    private fun loadRewardAd() {
        adLoader?.destroy()
        adState.setState(AdState.PREPARING)
        val adRequest = AdRequest()
        adLoader = AdLoader(context, AdProductConfig(AdProductIdConst.COMMON_VIDEO_AD), adRequest, object : AdListener() {
            override fun onAdShowed() {
                adState.setState(AdState.SHOWED)
                setAdShowCenterTipView()
                setAdHeaderRewardTipView()
                checkShowInteractiveAd()
            }

            override fun onReward() {
                adState.setState(AdState.VIDEO_FINISHED)
                setAdShowCenterTipView(true)
                setAdHeaderRewardTipView(true)
            }

            override fun onAdShowFailed() {
                ToastUtils.showShort(StringDecoder.decode("", ""))
                adState.setState(AdState.SHOW_FAILED)
                setAdShowCenterTipView(true)
                setAdHeaderRewardTipView(true)
            }

            override fun onAdClosed() {
                adState.setState(AdState.CLOSED)
                checkAdRewardAndMake()
                setAdShowCenterTipView(true)
                setAdHeaderRewardTipView(true)
            }

            override fun onAdFailed(message: String?) {
                adState.setState(AdState.LOAD_FAILED)
                dismissAdLoadingDialog(false)
                AdLogger.log(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                if (!FeatureFlags.isHidden()) {
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                }
            }

            override fun onAdLoaded() {
                adState.setState(AdState.LOADED)
                if (!showAdOnLoaded) {
                    return
                }
                showAdOnLoaded = false
                dismissAdLoadingDialog(true)
                adLoader?.show(requireActivity())
            }

            override fun onVideoComplete() {
                adState.setState(AdState.VIDEO_FINISHED)
                setAdShowCenterTipView(true)
                setAdHeaderRewardTipView(true)
            }

            override fun onAdClicked() {
                setAdHeaderRewardTipView(true)
            }

            override fun onAdError(error: AdError?) {
                dismissAdLoadingDialog(false)
            }

            override fun onSkippedVideo() {
                adState.setSkipped(true)
            }
        })
        adState.setState(AdState.LOADING)
        adLoader?.load()
        AdLogger.log(TAG, StringDecoder.decode("", ""))
    }

    private fun selectMaterial(requestCode: Int = 1028) {
        lifecycleScope.launch {
            if (!checkPermission()) {
                return@launch
            }
            getViewModel().trackEvent(StringDecoder.decode("", ""))
            SelectMaterialActivity.start(
                requireActivity(),
                10,
                requestCode,
                requestCode == 1028
            )
        }
    }

    private fun setAdHeaderRewardTipView(isAdClosed: Boolean = false) {
        if (!AdConfigManager.isHeaderTipEnabled()) {
            return
        }
        lifecycleScope.launch {
            val key = this@FaceDetailFragment.javaClass.simpleName +
                StringDecoder.decode("", "")
            if (isAdClosed) {
                TipWindowManager.dismiss(key)
            } else {
                TipWindowManager.showHeaderTip(key)
            }
        }
    }

    /**
     * 广告展示时在屏幕中间显示提示，5 秒后自动移除
     */
    private fun setAdShowCenterTipView(isAdClosed: Boolean = false) {
        val tipContent = StringDecoder.decode("", "")
        lifecycleScope.launch {
            val key = this@FaceDetailFragment.javaClass.simpleName +
                StringDecoder.decode("", "")
            if (isAdClosed) {
                TipWindowManager.dismiss(key)
            } else {
                val layoutParams = CenterTipViewHelper.createLayoutParams(requireContext())
                val layoutInflater = LayoutInflater.from(ActivityUtils.getTopActivity())
                val contentContainer = CenterTipViewHelper.createTipView(
                    layoutInflater,
                    tipContent
                )
                TipWindowManager.show(key, contentContainer, layoutParams)
                try {
                    delay(5000L)
                } finally {
                    TipWindowManager.dismiss(key)
                }
            }
        }
    }

    private fun showMakeGuideTip() {
        val tvMakeGuideTip = getBinding().tvMakeGuideTip
        val config: NewUserCashActivityConfig? = NewUserCashActivityMgr.getCachedConfig()
        val isNeedShowMakeGuide = (config?.materialCashStatus ?: -1) == 0
        val config1: AdFocusedUserActivityWheelConfig? = WheelConfigManager.wheelConfig
        val freeModuleNum: Int = config1?.freeUseMaterial ?: 0
        if (isNeedShowMakeGuide) {
            tvMakeGuideTip.text = StringDecoder.decode("", "")
            tvMakeGuideTip.visibility = View.VISIBLE
        } else if (freeModuleNum > 0) {
            tvMakeGuideTip.text = String.format(
                StringDecoder.decode("", ""),
                freeModuleNum
            )
            tvMakeGuideTip.visibility = View.VISIBLE
        } else {
            tvMakeGuideTip.visibility = View.GONE
        }

        val animatorSet = AnimatorSet()
        val scaleXUp = ObjectAnimator.ofFloat(
            tvMakeGuideTip,
            StringDecoder.decode("", ""),
            1.0f,
            1.05f
        )
        scaleXUp.duration = 300L
        scaleXUp.interpolator = LinearInterpolator()
        val scaleYUp = ObjectAnimator.ofFloat(
            tvMakeGuideTip,
            StringDecoder.decode("", ""),
            1.0f,
            1.05f
        )
        scaleYUp.duration = 300L
        scaleYUp.interpolator = LinearInterpolator()
        val shake = ObjectAnimator.ofFloat(
            tvMakeGuideTip,
            StringDecoder.decode("", ""),
            0f,
            -5f,
            5f,
            0f
        )
        shake.repeatCount = 2
        shake.duration = 300L
        shake.interpolator = LinearInterpolator()
        shake.repeatMode = ValueAnimator.RESTART
        val scaleXDown = ObjectAnimator.ofFloat(
            tvMakeGuideTip,
            StringDecoder.decode("", ""),
            1.05f,
            1.0f
        )
        scaleXDown.duration = 300L
        scaleXDown.interpolator = LinearInterpolator()
        val scaleYDown = ObjectAnimator.ofFloat(
            tvMakeGuideTip,
            StringDecoder.decode("", ""),
            1.05f,
            1.0f
        )
        scaleYDown.duration = 300L
        scaleYDown.interpolator = LinearInterpolator()
        animatorSet.playSequentially(scaleXUp, shake, scaleXDown)
        animatorSet.playTogether(scaleXUp, scaleYUp)
        animatorSet.playTogether(scaleXDown, scaleYDown)
        animatorSet.start()
    }

    private fun bindVideoDetail() {
        val tmpBean = getViewModel().getVideoDetail() ?: return
        val listFrom = if (tmpBean.templateType == 1) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        Analytics.trackInfo =
            VideoEffectTrackInfo(
                tmpBean.templateLockType,
                listFrom,
                getViewModel().getCategoryName() ?: "",
                tmpBean.name,
                "${getViewModel().getCategoryName()}-${tmpBean.name}",
                tmpBean.id,
                getViewModel().getFromInfo()
            )
        Analytics.trackInfo?.let {
            Analytics.trackEvent(
                StringDecoder.decode("", ""), it
            )
        }
        if (StringUtils2.isNotEmpty(tmpBean.userAvatarUrl)) {
            ImageLoader.loadAvatar(
                requireContext(),
                tmpBean.userAvatarUrl,
                getBinding().ivAvatar,
                R.mipmap.ic_mine_default_avatar,
                R.mipmap.ic_mine_default_avatar
            )
        } else {
            ImageLoader.loadDefaultAvatar(requireContext(), getBinding().ivAvatar)
        }
        getBinding().tvNickname.text = if (StringUtils2.isNotEmpty(tmpBean.userNickname))
            tmpBean.userNickname
        else getString(R.string.app_name)
        getBinding().ivCollect.setImageResource(if (getViewModel().isCollected()) R.mipmap.ic_face_detail_collected else R.mipmap.ic_face_detail_uncollect)
        ImageLoader.loadCover(
            requireContext(),
            0,
            tmpBean.coverUrl,
            tmpBean.coverGifUrl,
            getBinding().ivCover
        )
        loadCoverSize()

        if (getViewModel().isVideoTemplate()) {
            getBinding().cvvVideo.apply {
                setMuteMode(false)
                setMVideoSizeListener(object : VideoSizeListener {
                    override fun onVideoSizeChanged(width: Int, height: Int) {
                        getViewModel().setVideoSize(width to height)
                    }
                })
                setCacheConfig(true, FileUtils.getVideoCacheDir(), 3600, 50L)
                setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                setOnFirstFrameStartListener {
                    getBinding().ivCover.isVisible = false
                }
            }
            getViewModel().requestPlayAuth()
        } else {
            (requireActivity() as? FaceDetailActivity)?.showGuide()
        }
        getBinding().ivCollect.isVisible = true
        getBinding().llUserInfo.isVisible = true
        getBinding().ivIconAd.isVisible = tmpBean.lockType == 1
        if (
            getViewModel().needPreloadAd(tmpBean.lockType)
            || tmpBean.lockType == 1
        ) {
            loadRewardAd()
        }
        showMakeGuideTip()

        @DrawableRes
        var btnMakeBg = R.mipmap.anim_bg_fragment_face_detail_btn_make_text_same
        when (tmpBean.lockType) {
            1, 2 -> {
                getBinding().tvBtnMake.text = StringDecoder.decode("", "")
                btnMakeBg = R.mipmap.anim_bg_fragment_face_detail_btn_make_text_free
            }
        }
        val roundedCornersTransformation = RoundedCornersTransformation2(context, 0)

        Glide.with(requireContext()).load(btnMakeBg)
            .transition(
                TransitionOptions.crossFade(300)
            ).placeholder(R.mipmap.img_placeholder).transform(roundedCornersTransformation)
            .optionalTransform(
                WebpDrawable::class.java, WebpDrawableTransformation(roundedCornersTransformation)
            )
            .into(getBinding().ivBtnMake)
    }

    /**
     * 如果加载到广告类型将做播放处理，如果加载失败将做重新加载处理
     */
    private fun showAd() {
        adLoader?.prepareShow()
        if (adState.getState() == AdState.LOADED) {
            showAdLoadingDialog(true) {
                adLoader?.show(context as Activity)
            }
            return
        }
        showAdOnLoaded = true
        showAdLoadingDialog()
        val tip: String
        if (adState.getState() == AdState.LOADING) {
            tip = requireContext().getString(R.string.loading_plz_wait)
        } else {
            tip = requireContext().getString(R.string.ad_load_failed_reloading_plz_wait)
            loadRewardAd()
        }
        ToastHelper.show(tip, requireContext())
    }

    /**
     * 显示广告加载全屏遮罩
     */
    private fun showAdLoadingDialog(
        hasAd: Boolean = false,
        onAdShowAction: () -> Unit = {}
    ) {
        dismissAdLoadingDialog(false)
        adLoadingDialog = TemplateAdLoadingAnimationDialog(requireContext(), hasAd, onAdShowAction)
        adLoadingDialog!!.showPopupWindow()
    }

    private fun showAddPortraitDialog() {
        getViewModel().trackEvent(StringDecoder.decode("", ""))
        addPortraitDialog = FaceDetailAddPortraitDialog(
            requireContext(),
            object : FaceDetailAddPortraitDialog.Listener {
                override fun onUploadClicked() {
                    getViewModel().trackEvent(StringDecoder.decode("", ""))
                    showUploadPhotoDialog(true)
                }

                override fun onDismiss() {
                    getViewModel().trackEvent(StringDecoder.decode("", ""))
                    addPortraitDialog = null
                }
            })
        addPortraitDialog!!.showPopupWindow()
    }

    private fun showUploadPhotoDialog(isSetDualFaceMode: Boolean = false) {
        getViewModel().trackEvent(StringDecoder.decode("", ""))
        uploadPhotoDialog = FaceDetailUploadPhotoDialog(
            requireContext(),
            object : FaceDetailUploadPhotoDialog.UploadPhotoListener {
                override fun onTakePhotoClicked() {
                    lifecycleScope.launch {
                        takePhotoClicked(this@FaceDetailFragment)
                    }
                }

                override fun onSelectFromAlbum() {
                    getViewModel().trackEvent(StringDecoder.decode("", ""))
                    selectMaterial()
                }

                override fun onDismiss() {
                    getViewModel().trackEvent(StringDecoder.decode("", ""))
                    uploadPhotoDialog = null
                }
            },
            isSetDualFaceMode)
        uploadPhotoDialog!!.showPopupWindow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!isFragmentAlive()) {
            return
        }
        when (requestCode) {
            1028, 1042 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                getViewModel().loadInitData()
                mSelectedAdapter.setSelectedPosition(1)
            }
            1032 -> {
                if (data == null || !data.hasExtra(StringDecoder.decode("", ""))) {
                    return
                }
                val file = data.getSerializableExtra(StringDecoder.decode("", "")) as LocalFile
                if (StringUtils2.isEmpty(file.path)) {
                    return
                }
                getBinding().ivDualFaceReplaceIcon0.isVisible = true
                if (getBinding().lavDualFaceUser0.isVisible) {
                    getBinding().lavDualFaceUser0.cancelAnimation()
                    getBinding().lavDualFaceUser0.isVisible = false
                }
                ImageLoader.loadWithBorder(
                    requireContext(),
                    file.path,
                    getBinding().ivDualFaceUser0,
                    2f,
                    ColorHelper.parseColor(StringDecoder.decode("", ""))
                )
                getViewModel().setDualFaces(file.path to getViewModel().getDualFaces().second)
            }
            1033 -> {
                if (data == null || !data.hasExtra(StringDecoder.decode("", ""))) {
                    return
                }
                val file = data.getSerializableExtra(StringDecoder.decode("", "")) as LocalFile
                if (StringUtils2.isEmpty(file.path)) {
                    return
                }
                getBinding().ivDualFaceReplaceIcon1.isVisible = true
                if (getBinding().lavDualFaceUser1.isVisible) {
                    getBinding().lavDualFaceUser1.cancelAnimation()
                    getBinding().lavDualFaceUser1.isVisible = false
                }
                ImageLoader.loadWithBorder(
                    requireContext(),
                    file.path,
                    getBinding().ivDualFaceUser1,
                    2f,
                    ColorHelper.parseColor(StringDecoder.decode("", ""))
                )
                getViewModel().setDualFaces(getViewModel().getDualFaces().first to file.path)
            }
            1039 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                gotoMakingPage()
            }
            1040 -> {
                if (data?.getBooleanExtra(StringDecoder.decode("", ""), false) == true) {
                    requireActivity().finish()
                }
                getViewModel().setPendingMake(resultCode != Activity.RESULT_OK)
            }
            1041 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                val unlockByAd = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
                val unlockByReward = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
                if (!unlockByAd && !unlockByReward) {
                    return
                }
                if (unlockByAd) {
                    Analytics.trackInfo?.videoAdLockType =
                        StringDecoder.decode("", "")
                }
                val eventId = if (unlockByAd) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }
                Analytics.trackInfo?.let {
                    Analytics.trackEvent(eventId, it, null)
                }
                if (getViewModel().hasSelectedFace()) {
                    gotoMakingPage()
                } else {
                    getViewModel().setPendingMake(true)
                    showAddPortraitDialog()
                }
            }
            else -> {}
        }
    }

    override fun onClick(v: View?) {
        if (getViewModel().getVideoDetail() == null || DoubleClickGuard.isFastClick()) {
            return
        }
        when (v?.id) {
            com.daltelix.axxx.R.id.iv_back -> {
                getViewModel().trackEvent(StringDecoder.decode("", ""))
                if (!getViewModel().handleBackPressed()) {
                    requireActivity().finish()
                }
            }
            R.id.iv_collect -> {
                getViewModel().toggleCollect()
                Analytics.trackInfo?.let {
                    Analytics.trackEvent(
                        StringDecoder.decode("", ""), it, null
                    )
                }
            }
            getBinding().flBtnMake.id, getBinding().ivBtnMake.id -> {
                getViewModel().setMakeClicked(true)
                getViewModel().onMakeClick()
                Analytics.trackInfo?.let { it1 ->
                    Analytics.trackEvent(
                        StringDecoder.decode("", ""), it1, null
                    )
                }
                if (getViewModel().hasSelectedFace()) {
                    checkUnlockAndMake()
                    return
                }
                if (getViewModel().isLoading()) {
                    ToastHelper.show(
                        StringDecoder.decode("", ""),
                        requireContext()
                    )
                    return
                }
                if (UnlockStateManager.isUnlocked()) {
                    showAddPortraitDialog()
                } else {
                    if (getViewModel().isHighQuality()) {
                        VipOrAdUnLockPageActivity.startWithVideoDetail(
                            requireActivity(),
                            getViewModel().getVideoDetail()!!, Analytics.trackInfo, true
                        )
                    } else {
                        showAddPortraitDialog()
                    }
                }
                Analytics.trackInfo?.let { it1 ->
                    Analytics.trackEvent(
                        StringDecoder.decode("", ""), it1, null
                    )
                }
            }
            getBinding().llFaceListManage.id -> {
                mSelectedAdapter.switchManageMode()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (position == 0) {
            showUploadPhotoDialog()
            Analytics.trackInfo?.let {
                Analytics.trackEvent(
                    StringDecoder.decode("", ""), it, null
                )
            }
        } else {
            mSelectedAdapter.setSelectedPosition(position)
            getViewModel().setSelectedFace(mSelectedAdapter.getSelectedFace())
        }
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        AIFacePreviewRemoveImgDialog(requireContext(), View.OnClickListener {
            onRemoveFaceClicked(adapter, position)
        }).showPopupWindow()
        return true
    }

    private fun onRemoveFaceClicked(
        adapter: BaseQuickAdapter<*, *>?,
        position: Int
    ) {
        (adapter?.getItem(position)).apply {
            if (this is LocalFace) {
                getViewModel().removeFace(this)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view?.id) {
            R.id.iv_remove -> {
                (adapter?.getItem(position)).apply {
                    if (this is LocalFace) {
                        getViewModel().removeFace(this)
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
        adLoader?.destroy()
        adLoader = null
        getBinding().cvvVideo.releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        getViewModel().setResumed(false)
        if (getViewModel().getVideoDetail() != null) {
            if (!getBinding().cvvVideo.isPaused()) {
                getBinding().cvvVideo.pausePlay()
            }
            getBinding().cvvVideo.setCanPlay(false)
        }
    }

    override fun onResume() {
        super.onResume()
        getViewModel().setResumed(true)
    }

    /**
     * 通过封面图尺寸获取视频宽高
     */
    private fun loadCoverSize() {
        getViewModel().getVideoDetail()?.let { it ->
            val url = if (StringUtils2.isEmpty(it.coverGifUrl)) {
                it.coverUrl
            } else {
                it.coverGifUrl
            }
            Glide.with(requireContext()).asBitmap()
                .load(url).into(object : ImageTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
                        getViewModel().setVideoSize(resource.width to resource.height)
                    }

                    override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}
                })
        }
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")

        internal fun gotoMakingPageOf(fragment: FaceDetailFragment) = fragment.gotoMakingPage()

        internal fun openAddPortrait(fragment: FaceDetailFragment) = fragment.showAddPortraitDialog()

        fun newInstance(categoryName: String?, templateId: String) = FaceDetailFragment().apply {
            val args = Bundle()
            args.putString(StringDecoder.decode("", ""), templateId)
            args.putString(StringDecoder.decode("", ""), categoryName)
            arguments = args
        }
    }
}
