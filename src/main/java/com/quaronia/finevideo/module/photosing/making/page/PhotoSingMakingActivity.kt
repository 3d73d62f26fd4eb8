package com.quaronia.finevideo.module.photosing.making.page

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityPhotoSingMakingBinding
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.completed.CompletedActivity
import com.quaronia.finevideo.module.photosing.making.vm.PhotoSingMakingVM
import com.quaronia.finevideo.module.photosing.preview.page.PhotoSingPreviewActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.widget.dialog.ExitTemplateMakingDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import unnamed.AdLoaderManager
import unnamed.AdRequestBuilder
import unnamed.AdRequestConfig
import unnamed.AdListenerAdapter
import unnamed.AdError
import unnamed.AdStateHolder
import unnamed.ToastHelper
import unnamed.ReportManager
import unnamed.AnalyticsTracker
import unnamed.StringDecoder
import unnamed.hasContent
import unnamed.MessageBus
import unnamed.Event
import unnamed.UserManager
import unnamed.ImageLoader

class PhotoSingMakingActivity : BaseVBActivity<ActivityPhotoSingMakingBinding,PhotoSingMakingVM>() {
    private var exitDialog: ExitTemplateMakingDialog? = null
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    private var progressTimer: Disposable? = null

    // 广告管理器
    private var bannerAd: AdLoaderManager? = null
    private var interstitialAd: AdLoaderManager? = null
    private var autoPlayBlocked = false
    private var rewardAd: AdLoaderManager? = null

    // 激励广告状态
    private var pendingShow = false
    private var adStateHolder: AdStateHolder = AdStateHolder()

    // 播放器生命周期观察者
    private val playerLifecycleObserver by lazy {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> binding.videoView.releasePlayer()
                Lifecycle.Event.ON_PAUSE -> binding.videoView.pausePlay()
                Lifecycle.Event.ON_RESUME -> binding.videoView.resumePlay()
                else -> {}
            }
        }
    }
    /**
     * 进度条动画
     */
    private var progressAnimator: ValueAnimator? = null
    private var vipProgressAnimator: ValueAnimator? = null
    private var vipRepeated = false

    override fun initData() {
        // 加载广告
        loadBannerAd()        // Banner 广告
        loadRewardAd()        // 激励广告
        loadInterstitialAd()  // 插屏广告
        mViewModel.initFromIntent(intent)
        ReportManager.getTrackInfo()?.also {
            ReportManager.report(StringDecoder.decode("", ""), it)
        }
    }

    override fun initListener() {
        MessageBus.getInstance().post(Event(20001))
        progressTimer = Observable.interval(3, 3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onMakingTipRotate(it)
            }
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.tvBtnSpeedUp.setOnClickListener { onSpeedUpClick(it) }
        binding.ivBtnVipSpeedUp.setOnClickListener { onVipSpeedUpClick(it) }
        mViewModel.playResponseLiveData.observe(this) {
            onPlayAuthReceived(it)
        }
        mViewModel.videoPathLiveData.observe(this) {
            onTemplateImageChanged(it)
        }
        mViewModel.errorLiveData.observe(this) {
            onMakingFailed(it)
        }
        mViewModel.messageLiveData.observe(this) {
            onMakingStatusChanged(it)
        }
        mViewModel.progressLiveData.observe(this) {
            onCompleteResult(it)
        }
        if (!UserManager.isVipEntryEnabled()) {
            binding.ivBtnVipSpeedUp.visibility = View.GONE
        }
        startProgressAnimations()
    }

    companion object {
        const val makingDuration = 10000L
        const val vipProgressDuration = 2000L
        @JvmField
        val logTagMain = StringDecoder.decode("", "")
        @JvmField
        val logTagAlt = StringDecoder.decode("", "")
        const val previewRequestCode = 10086

        fun start(
            activity: Activity,
            jobId: String,
            fromHistory: Boolean,
            isAdSkipped: Boolean = false,
            isPreview: Boolean = false,
        ) {
            activity.startActivityForResult(Intent().apply {
                putExtra(StringDecoder.decode("", ""), jobId)
                putExtra(StringDecoder.decode("", ""), fromHistory)
                putExtra(StringDecoder.decode("", ""), isAdSkipped)
                putExtra(StringDecoder.decode("", ""), isPreview)
                setClass(activity, PhotoSingMakingActivity::class.java)
            }, 1040)
        }
    }

    private fun startProgressAnimations() {
        progressAnimator = ValueAnimator.ofInt(30, binding.pbMaking.max).apply {
            duration = makingDuration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(::onProgressUpdate)
        }.also {
            it.start()
        }
        if (UserManager.isVip()) {
            binding.ivBtnVipSpeedUp.visibility = View.GONE
            binding.pbMakingVip.visibility = View.GONE
        } else {
            vipProgressAnimator = ValueAnimator.ofInt(30, binding.pbMakingVip.max).apply {
                duration = vipProgressDuration
                interpolator = AccelerateDecelerateInterpolator()
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener(::onVipProgressUpdate)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        vipRepeated = true
                    }
                })
            }.also {
                it.start()
            }
        }
    }

    private fun onProgressUpdate(animator: ValueAnimator) {
        binding.pbMaking.progress = animator.animatedValue as Int
    }

    private fun onVipProgressUpdate(animator: ValueAnimator) {
        binding.pbMakingVip.progress = animator.animatedValue as Int
        if (!vipRepeated) {
            binding.pbMakingVip.secondaryProgress =
                binding.pbMakingVip.max.coerceAtMost(binding.pbMakingVip.progress * 2)
        }
    }

    private fun onMakingTipRotate(tick: Long) {
        if (mViewModel.progressPercent < mViewModel.tips.size - 1) {
            mViewModel.progressPercent++
        } else {
            mViewModel.progressPercent = 0
        }
        binding.tvMakingTips.text = mViewModel.tips[mViewModel.progressPercent]
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onSpeedUpClick(view: View) {
        mViewModel.trackEventDefault(StringDecoder.decode("", ""))
        showRewardAdOrWait()
    }

    private fun onVipSpeedUpClick(view: View) {
        mViewModel.trackEventDefault(StringDecoder.decode("", ""))
        VipActivity.start(
            this, StringDecoder.decode("", ""),
            PhotoSingMakingActivity.makingDuration.toInt(),
            mViewModel.faceInfo?.templateName,
            mViewModel.faceInfo?.templateType ?: -1,
            mViewModel.faceInfo?.id,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    private fun onPlayAuthReceived(playResponse: PlayResponse) {
        binding.videoView.visibility = View.VISIBLE
        lifecycle.addObserver(playerLifecycleObserver)
        // 初始化阿里播放器播放视频预览信息
        val aliyunPlayAuth = AliyunPlayAuth.AliyunPlayAuthBuilder().apply {
            setVid(mViewModel.faceInfo?.videoId!!)
            setPlayAuth(playResponse.playAuth)
        }
        binding.videoView.setAutoPlay(!autoPlayBlocked)
        binding.videoView.prepare(aliyunPlayAuth.build())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val isAdSkipped = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
        if (requestCode == previewRequestCode) {
            setResult(RESULT_OK, Intent().apply {
                putExtra(StringDecoder.decode("", ""), isAdSkipped)
            })
        }
        finish()
    }

    private fun onTemplateImageChanged(imagePath: String) {
        binding.ivTemplate.visibility = View.VISIBLE
        ImageLoader.load(this, 0, imagePath, imagePath, binding.ivTemplate)
    }

    private fun onMakingFailed(message: String) {
        ToastHelper.show(message, AppContext.getInstance())
        finish()
    }

    private fun onMakingStatusChanged(status: String) {
        interstitialAd?.destroy()
        binding.videoView.pausePlay()
        finishMaking()
    }

    private fun finishMaking() {
        binding.pbMaking.progress = binding.pbMaking.max
        val faceInfo = mViewModel.faceInfoToJson()
        if (faceInfo.hasContent()) {
            mViewModel.trackEventDefault(StringDecoder.decode("", ""))
            PhotoSingPreviewActivity.start(
                this,
                faceInfo,
                mViewModel.playAfterLoad,
                mViewModel.fromHistory,
                previewRequestCode,
            )
            setResult(RESULT_OK)
        } else {
            val message = StringDecoder.decode("", "")
            mViewModel.trackEvent(StringDecoder.decode("", ""), message)
            ToastHelper.show(message, AppContext.getInstance())
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun onCompleteResult(result: String) {
        val faceInfo = mViewModel.faceInfoToJson()
        if (faceInfo.hasContent()) {
            mViewModel.trackEventDefault(StringDecoder.decode("", ""))
            // 制作完成后跳转到完成页面
            CompletedActivity.start(this, faceInfo, mViewModel.playAfterLoad)
            setResult(RESULT_OK)
            finish()
        } else {
            val message = StringDecoder.decode("", "")
            mViewModel.trackEvent(StringDecoder.decode("", ""), message)
            ToastHelper.show(message, AppContext.getInstance())
            finish()
        }
    }

    private fun showInteractiveAd() {
        if (!UserManager.canShowInteractiveAd()) return
        val topActivity = ActivityUtils.getTopActivity()
        val helper = NiceTempAdHelper(topActivity, StringDecoder.decode("", ""))
        AnalyticsTracker.report(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + topActivity
        )
        helper.show { true }
    }

    /**
     * 加载Banner广告
     */
    private fun loadBannerAd() {
        val config = AdRequestConfig(AdProductIdConst.TEMPLATE_MAKING_FLOW_AD)
        val customView = AdRequestBuilder().apply {
            setContainer(binding.flAdContainer)
        }
        bannerAd = AdLoaderManager(this@PhotoSingMakingActivity, config, customView, object : AdListenerAdapter() {
            override fun onAdLoaded() {
                binding.flAdContainer.also {
                    it.removeAllViews()
                    it.visibility = View.VISIBLE
                }
                bannerAd?.show(this@PhotoSingMakingActivity)
            }

            override fun onAdClosed() {
                binding.flAdContainer.also {
                    it.removeAllViews()
                    it.visibility = View.GONE
                }
            }

            override fun onAdFailed(message: String?) {
                mViewModel.trackTemplateEvent(StringDecoder.decode("", ""), message)
                binding.flAdContainer.visibility = View.GONE
            }

            override fun onAdError(error: AdError?) {
                mViewModel.trackTemplateEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + error?.code + StringDecoder.decode("", "") + error?.message
                )
                binding.flAdContainer.visibility = View.GONE
            }
        })
        bannerAd?.load()
        bannerAd?.prepareShow()
    }

    /**
     * 加载插屏广告
     */
    private fun loadInterstitialAd() {
        val config = AdRequestConfig(StringDecoder.decode("", ""))
        val customView = AdRequestBuilder()
        interstitialAd = AdLoaderManager(
            this, config, customView,
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    val message = mViewModel.messageLiveData.value
                    if (!isFinishing && !isDestroyed && !message.hasContent()) {
                        interstitialAd?.show(this@PhotoSingMakingActivity)
                        autoPlayBlocked = true
                    }
                }

                override fun onAdClosed() {
                    // 释放插屏广告资源
                    interstitialAd?.destroy()
                    interstitialAd = null
                    binding.videoView.setAutoPlay(true)
                    // 播放阿里视频
                    if (lifecycle.currentState != Lifecycle.State.RESUMED) return
                    // 制作已完成时不再重播
                    if (mViewModel.messageLiveData.value.hasContent()) return
                    binding.videoView.resumePlay()
                }

                override fun onAdFailed(message: String?) {
                    // 释放插屏广告资源
                    interstitialAd?.destroy()
                    interstitialAd = null
                }
            }
        )
        interstitialAd?.load()
    }

    /**
     * 加载激励视频广告
     */
    private fun loadRewardAd() {
        rewardAd?.destroy()  // 释放旧广告
        val customView = AdRequestBuilder().apply {
            setDescription(StringDecoder.decode("", ""))
        }
        adStateHolder.updateState(AdState.PREPARING)
        rewardAd = AdLoaderManager(
            this@PhotoSingMakingActivity,
            AdRequestConfig(AdProductIdConst.TEMPLATE_MAKING_SPEED_UP_VIDEO_AD),
            customView,
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    adStateHolder.updateState(AdState.LOADED)
                    if (pendingShow) {
                        pendingShow = false
                        rewardAd?.show(this@PhotoSingMakingActivity)
                    }
                }

                override fun onAdShown() {
                    adStateHolder.updateState(AdState.SHOWED)
                    showInteractiveAd()
                }

                override fun onSkippedVideo() {
                    adStateHolder.setVideoSkipped(true)
                }

                override fun onAdClosed() {
                    adStateHolder.updateState(AdState.CLOSED)
                }

                override fun onAdFailed(message: String?) {
                    adStateHolder.updateState(AdState.LOAD_FAILED)
                }

                override fun onAdError(error: AdError?) {
                }
            }
        )
        adStateHolder.updateState(AdState.LOADING)
        rewardAd?.load()
    }

    /**
     * 展示激励视频广告或提示
     */
    private fun showRewardAdOrWait() {
        rewardAd?.prepareShow()
        if (adStateHolder.currentState() == AdState.LOADED) {
            rewardAd?.show(this)
            return
        }
        pendingShow = true
        val tips = if (adStateHolder.currentState() == AdState.LOADING) {
            getString(R.string.loading_plz_wait)
        } else {
            // 如果广告未加载完成，重新加载广告
            val failedTips = getString(R.string.ad_load_failed_reloading_plz_wait) // 广告加载失败
            loadRewardAd()
            failedTips
        }
        ToastUtils.showShort(tips)
    }

    /**
     * 页面销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        bannerAd?.destroy()
        progressTimer?.dispose()
        progressAnimator?.cancel()
        vipProgressAnimator?.cancel()
        interstitialAd?.destroy()
        rewardAd?.destroy()
        rewardAd = null
    }

    /**
     * 返回按键
     */
    override fun onBackPressed() {
        if (exitDialog == null) {
            exitDialog = ExitTemplateMakingDialog(this, mViewModel.playAfterLoad) {
                mViewModel.cancelTCVideoFaceFusionJob()
            }
        }
        exitDialog?.showPopupWindow()
        ReportManager.getTrackInfo()?.also {
            ReportManager.report(StringDecoder.decode("", ""), it, null)
        }
    }

}
