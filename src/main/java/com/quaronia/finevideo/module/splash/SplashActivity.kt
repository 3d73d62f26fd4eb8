package com.quaronia.finevideo.module.splash

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.gyf.barlibrary.ImmersionBar
import com.heytap.msp.push.HeytapPushManager
import com.quaronia.ad.SubstituteAdUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivitySplashBinding
import com.quaronia.finevideo.launch.LaunchHandler
import com.quaronia.finevideo.module.splash.vm.SplashVM
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.finevideo.utils.FileUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import me.jessyan.autosize.internal.CancelAdapt
import unnamed.AccountInfo
import unnamed.ActivityStack
import unnamed.ActivityStarter
import unnamed.AdConfig
import unnamed.AdErrorInfo
import unnamed.AdOptions
import unnamed.AdShowRecorder
import unnamed.AdWorker
import unnamed.AppConfig
import unnamed.AppHelper
import unnamed.DeviceUtil
import unnamed.EventTracker
import unnamed.IdResult
import unnamed.LaunchRecorder
import unnamed.LogHelper
import unnamed.LogPrinter
import unnamed.LoginManager
import unnamed.NotificationHelper
import unnamed.PermissionCallback
import unnamed.PermissionManager
import unnamed.ReportInitializer
import unnamed.SPUtil
import unnamed.SdkInitializer
import unnamed.SimpleAdListener
import unnamed.StringDecoder
import unnamed.TagLog
import unnamed.TextUtil
import unnamed.ThirdPartyInitializer
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

@SensorsDataIgnoreTrackAppViewScreen
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseVBActivity<ActivitySplashBinding, SplashVM>(), CancelAdapt {

    companion object {
        const val SPLASH_TIMEOUT_MS = 10000L
    }

    private val logTag = StringDecoder.decode("", "")

    private var playing: Boolean = false

    private val adLoadedFlag = AtomicBoolean(false)

    private var mainAdLoader: AdWorker? = null
    private var splashAdLoader: AdWorker? = null

    private var progressAnimator: ValueAnimator? = null
    private var profileAdLoader: AdWorker? = null

    private var player: ExoPlayer? = null

    private var playVideoRo = false

    /**
     * 开屏视频播放监听
     */
    private val playerListener = object : Player.Listener {

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            if (!playing) {
                EventTracker.trackSplashVideoPlay(false)
                playing = true
            }
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            if (!playing) {
                EventTracker.trackSplashVideoPlay(true)
                playing = true
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (playWhenReady) {
                binding.groupVideo.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!isTaskRoot) {
            val targetExtra = intent?.getStringExtra(
                StringDecoder.decode("", "")
            ) ?: ""
            val sourceExtra = intent?.getStringExtra(
                StringDecoder.decode("", "")
            ) ?: ""
            LogHelper.d(
                logTag,
                StringDecoder.decode("", "") + targetExtra
                        + StringDecoder.decode("", "") + sourceExtra
            )
            if (TextUtil.isNotEmpty(targetExtra)) {
                val forwardIntent = intent
                forwardIntent.setClass(this, MainActivity::class.java)
                startActivity(forwardIntent)
            }
            viewModel.handleLaunchIntent(intent)
            finish()
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        val isFlagSet = SPUtil.getBoolean(
            StringDecoder.decode("", ""),
            false
        )
        if (!isFlagSet) {
            SPUtil.putBoolean(StringDecoder.decode("", ""), true)
        }
        requestPermissions()
        // 预先准备开屏视频
        prepareSplashVideo()

        val toStartPage = intent.action == StringDecoder.decode("", "")
        if (toStartPage) {
            EventTracker.trackLaunchSource(
                StringDecoder.decode("", "")
            )
        } else {
            val fromNotification =
                intent.getBooleanExtra(StringDecoder.decode("", ""), false)
            if (fromNotification) {
                EventTracker.trackEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }
        }
    }

    override fun initObserver() {
        viewModel.loginLiveData.observe(this) {
            onPrivacyAccepted(it)
        }
        viewModel.bannerLiveData.observe(this) {
            onLaunchCountChanged(it)
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white).statusBarDarkFont(false)
            .transparentBar().init()
    }

    override fun initListener() {
    }

    /**
     * 启动次数状态变化回调
     */
    private fun onLaunchCountChanged(b: Boolean?) {
        val launchCount = LaunchRecorder.getCount()
        if (launchCount > 0) {
            LaunchRecorder.consume()
        } else {
            LaunchRecorder.request()
            EventTracker.trackEvent(
                StringDecoder.decode("", "")
            )
            // 延迟后再次比较启动次数
            binding.flStartAdContainer.postDelayed({
                checkLaunchCount(launchCount)
            }, 500)
        }
    }

    private fun checkLaunchCount(count: Int) {
        if (LaunchRecorder.getCount() > count) {
            EventTracker.trackEvent(StringDecoder.decode("", ""))
            SPUtil.putBoolean(
                StringDecoder.decode("", ""),
                true
            )
        }
    }

    /**
     * 播放开屏视频
     */
    private fun playVideoWhenReady() {
        if (viewModel.isCacheFileExists) {
            // 缓存视频已经存在，直接播放
            playSplashVideo()
        } else {
            // 缓存视频不存在，准备完成后再播放
            playVideoRo = true
        }
    }

    private fun requestConsent() {
        LogPrinter.print(
            4, logTag,
            StringDecoder.decode("", ""), null
        )
        AppHelper.fetchIdentifier(1) { consentInfo ->
            handleConsentResult(consentInfo)
        }
    }

    private fun handleConsentResult(consentInfo: IdResult?) {
        if (consentInfo != null && !consentInfo.id.isNullOrEmpty()) {
            TagLog.i(
                logTag,
                StringDecoder.decode(
                    "",
                    ""
                ) + consentInfo.id
                        + StringDecoder.decode("", "")
                        + DeviceUtil.getDeviceInfo(this)
                        + StringDecoder.decode("", "")
                        + consentInfo.code
            )
            LogPrinter.print(
                3, logTag,
                StringDecoder.decode(
                    "",
                    ""
                ) + consentInfo.code,
                null
            )
            AppConfig.setDeviceId(consentInfo.id ?: "")
            AccountInfo.setDeviceId(consentInfo.id ?: "")
            AppConfig.setIdCode(consentInfo.code)

            SdkInitializer.preInit(application, AppConfig.isSupported())
            SdkInitializer.init(application)

            ThirdPartyInitializer.init()
            ReportInitializer.init()
            startSplashFlow()
            EventTracker.trackConsent(StringDecoder.decode("", ""))
            return
        }
        val localDeviceId = AppConfig.getLocalDeviceId(this)
        AppConfig.setDeviceId(localDeviceId)

        TagLog.w(
            logTag,
            StringDecoder.decode("", "") + consentInfo
                    + StringDecoder.decode("", "") + AppConfig.getDeviceId()
                    + StringDecoder.decode("", "")
        )
        startSplashFlow()
        EventTracker.trackConsent(StringDecoder.decode("", ""))
    }

    /**
     * 请求权限
     */
    private fun requestPermissions() {
        if (TextUtil.isNotEmpty(AppConfig.getDeviceId())
            && PermissionManager.getInstance()
                .hasAllPermissions()
        ) {
            startSplashFlow()
            return
        }
        LogPrinter.print(
            3, logTag,
            StringDecoder.decode(
                "",
                ""
            ),
            null
        )
        AppHelper.requestPermissions(
            this,
            object : PermissionCallback {
                override fun onStateChanged(state: Int) {
                    when (state) {
                        0 -> {
                            EventTracker
                                .trackPermissionDialogShow()
                        }

                        1 -> {
                            EventTracker
                                .trackPermissionResult(true)
                        }

                        2 -> {
                            EventTracker
                                .trackPermissionResult(false)
                        }
                    }
                }

                override fun onGranted() {
                    LogPrinter.print(
                        3, logTag,
                        StringDecoder.decode("", ""), null
                    )
                    AppHelper.setPermissionDialogEnabled(application, false)
                    // 第三方SDK初始化
                    LaunchHandler.initAllSdk()
                    requestConsent()
                }
            }
        )
    }

    /**
     * 开屏视频进度条充满
     */
    private fun fillProgressBar() {
        if (progressAnimator == null) return
        lifecycleScope.launch(Dispatchers.Main) {
            progressAnimator?.cancel()
            progressAnimator = null

            binding.pbProgress.progress = 10000
        }
    }

    private fun loadSplashAd() {
        if (SPUtil.getBoolean(
                StringDecoder.decode("", ""),
                false
            )
        ) {
            return
        }
        val adNative = this

        val volcanoLoginAdSlot = AdConfig(AdProductIdConst.COMMON_VIDEO_AD)

        val volcanoLoginAdOptions = AdOptions()

        val adListener: SimpleAdListener = object : SimpleAdListener() {
            override fun onAdLoaded() {
                val loader = profileAdLoader
                if (loader != null) {
                    val earnings = loader.getAdInfo()
                    if (earnings != null) {
                        try {
                            val sa = SensorsDataAPI.sharedInstance()
                            sa.profileSetOnce(
                                StringDecoder.decode(
                                    "",
                                    ""
                                ),
                                earnings.getEcpm()
                            )
                            SPUtil.putBoolean(
                                StringDecoder.decode(
                                    "",
                                    ""
                                ),
                                true
                            )
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
        }
        profileAdLoader = AdWorker(
            adNative,
            volcanoLoginAdSlot,
            volcanoLoginAdOptions,
            adListener
        )
        profileAdLoader?.load()
    }

    private fun startSplashFlow() {
        Log.d(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + AppConfig.getLocalDeviceId(this)
        )
        Log.d(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + AppConfig.getDeviceId()
        )
        Log.d(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + AppConfig.isSupported()
        )
        if (AppConfig.isHotLaunch()) {
            showSplashAd()
            return
        }
        createNotificationChannel()
        viewModel
            .loadAppWidgetBannerList()
        viewModel.handleLaunchIntent(intent)
        // 播放启动视频
        playVideoWhenReady()
        if (LoginManager.isLogin()) {
            // 已经登录
            handleSplashBeforeToMain()
        } else {
            // 还未登录, 尝试静默登陆
            viewModel.loginForGuest()
        }
    }

    private fun createNotificationChannel() {
        val openNotificationChannel =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    HeytapPushManager.isSupportPush(
                        this
                    )
        if (openNotificationChannel) {
            val defaultId = StringDecoder.decode("", "")
            val defaultName = AppContext.getInstance()
                .getString(R.string.app_name)
            val defaultChannel = defaultName + StringDecoder.decode("", "")
            NotificationHelper(this).createChannel(
                defaultId,
                defaultChannel,
                NotificationManager.IMPORTANCE_HIGH
            )
        }
    }

    /**
     * 从assets复制开屏视频到缓存目录
     */
    private fun prepareSplashVideo() {
        if (viewModel.isCacheFileExists) return
        lifecycleScope.launch(Dispatchers.IO) {
            val dirPath = FileUtils.getCacheRootPath() + File.separator +
                    StringDecoder.decode("", "")
            val dir = File(dirPath)
            if (!dir.exists()) {
                dir.mkdir()
            }
            val success = ResourceUtils.copyFileFromAssets(
                StringDecoder.decode("", ""),
                dir.absolutePath
            )
            if (!success) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (playVideoRo) {
                    // 之前因缓存未就绪而等待播放, 现在播放
                    playSplashVideo()
                }
            }
        }
    }

    private fun showSplashAd() {

        val substituteAd = SubstituteAdUtils.hasSubstituteAd(
            StringDecoder.decode("", "")
        )

        if (!substituteAd) {
            finishActivity()
            return
        }

        val adNative = this

        val splashAdSlot = AdConfig(StringDecoder.decode("", ""))

        val splashAdOptions = AdOptions()

        splashAdOptions.setContainer(binding.flStartAdContainer)

        val adListener: SimpleAdListener = object : SimpleAdListener() {
            override fun onSkippedVideo() {
                finishActivity()
            }

            override fun onAdFailed(msg: String?) {
                finishActivity()
            }

            override fun onAdLoaded() {
                splashAdLoader?.show(adNative)
            }

            override fun onAdClosed() {
                finishActivity()
            }

            override fun onVideoFinished() {
                finishActivity()
            }

            override fun onAdShowed() {
                binding.surfaceView.visibility = View.GONE
            }
        }
        splashAdLoader = AdWorker(
            adNative,
            splashAdSlot,
            splashAdOptions,
            adListener
        )
        splashAdLoader?.load()

        splashAdLoader?.reportLoad()
    }

    /**
     * 播放开屏活动视频
     */
    private fun playSplashVideo() {
        window.setBackgroundDrawable(
            AppCompatResources.getDrawable(this, R.drawable.bg_black)
        )
        binding.groupVideo.visibility = View.VISIBLE
        startProgressAnimation()
        try {
            player?.release()
            player = ExoPlayer.Builder(this)
                .build()
            val player = player
            if (player != null) {
                player.addListener(playerListener)
                player.setVideoSurfaceView(binding.surfaceView)
                val mediaItem = MediaItem.fromUri(
                    Uri.parse(viewModel.cacheFilePath)
                )
                player.setMediaItem(mediaItem)
                player.setRepeatMode(Player.REPEAT_MODE_ONE)
                player.setVolume(
                    0f
                )
                player.prepare()
                player.setPlayWhenReady(true)
            }
        } catch (e: Exception) {
        }
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.getAnimatedValue()
        binding.pbProgress
            .progress = animatedValue as Int
    }

    private fun onPrivacyAccepted(b: Boolean?) {
        if (!AppConfig.isHotLaunch()) {
            loadSplashAd()
            handleSplashBeforeToMain()
        }
    }

    /**
     * 转到主页面
     */
    private fun goToMain() {
        fillProgressBar()
        val intent = Intent().putExtras(getIntent())
        if (getIntent().action == StringDecoder.decode("", "")) {
            intent.putExtra(StringDecoder.decode("", ""), true)
        }
        intent.setClass(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * 关闭splash页面
     */
    private fun finishActivity() {
        ActivityStarter.start(
            ActivityStack.getTopActivity()
        )
        // 关闭开始页
        finish()
    }

    private fun logAdEvent(adLogTag: String, errMsg: String? = null) {
        EventTracker.trackAdEvent(
            adLogTag, null, null, AdProductIdConst.SPLASH_AD, errMsg
        )
    }

    private fun resumeOnce(ab: AtomicBoolean, continuation: CancellableContinuation<Unit>) {
        if (ab.compareAndSet(false, true)) {
            continuation.resume(Unit)
        }
    }

    private fun handleSplashBeforeToMain() {
        lifecycleScope.launch {
            try {
                val configJob = async {
                    viewModel.setup()
                }
                configJob.await()
                val adJob = async {
                    waitForAdFinish()
                }
                adJob.await()
                goToMain()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                if (AppHelper.isDebug()) {
                    ToastUtils.showLong(
                        StringDecoder.decode(
                            "",
                            ""
                        ) + e.message
                    )
                }
                LogHelper.e(
                    logTag,
                    StringDecoder.decode("", "") + e.message
                )
                goToMain()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mainAdLoader?.destroy()
        splashAdLoader?.destroy()
        profileAdLoader?.destroy()
        player?.release()
    }

    private fun startProgressAnimation() {
        val va = ValueAnimator.ofInt(
            500,
            10000
        )
        va.setDuration(SPLASH_TIMEOUT_MS)
        val decelerator = AccelerateDecelerateInterpolator()
        va.setInterpolator(decelerator)
        va.addUpdateListener(
            ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
                onAnimationUpdate(
                    animation
                )
            }
        )
        progressAnimator = va
        va.start()
    }

    private suspend fun waitForAdFinish() {
        return suspendCancellableCoroutine<Unit> { continuation ->
            val isResumed = AtomicBoolean(false)

            val adNative = this
            val adListener: SimpleAdListener = object : SimpleAdListener() {
                override fun onAdShowed() {
                    AdShowRecorder.setLastShowTime(System.currentTimeMillis())
                    binding.ivBackground.visibility = View.GONE
                }

                override fun onSkippedVideo() {
                    LogHelper.d(logTag, StringDecoder.decode("", ""))
                    resumeOnce(isResumed, continuation)
                }

                override fun onAdShowFailed(info: AdErrorInfo?) {
                    logAdEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + info?.getCode()
                                + StringDecoder.decode("", "") + info?.getMessage()
                    )
                    adLoadedFlag.set(false)
                    resumeOnce(isResumed, continuation)
                }

                override fun onAdFailed(msg: String?) {
                    LogHelper.d(logTag, StringDecoder.decode("", ""))
                    resumeOnce(isResumed, continuation)
                }

                override fun onAdLoaded() {
                    fillProgressBar()
                    LogHelper.d(logTag, StringDecoder.decode("", ""))
                    adLoadedFlag.set(true)
                    mainAdLoader?.show(adNative)
                }

                override fun onAdClosed() {
                    resumeOnce(isResumed, continuation)
                }
            }
            val splashAdOptions = AdOptions()
            splashAdOptions.setContainer(binding.flStartAdContainer)
            mainAdLoader = AdWorker(
                adNative,
                AdConfig(AdProductIdConst.SPLASH_AD),
                splashAdOptions,
                adListener
            )
            mainAdLoader?.load()
            mainAdLoader?.reportLoad()
            logAdEvent(StringDecoder.decode("", ""))
            // 超时仍未加载成功则放弃等待
            lifecycleScope.launch {
                delay(SPLASH_TIMEOUT_MS)
                if (!adLoadedFlag.get()) {
                    mainAdLoader?.destroy()
                    LogHelper.d(logTag, StringDecoder.decode("", ""))
                    resumeOnce(isResumed, continuation)
                }
            }

            continuation.invokeOnCancellation {
                mainAdLoader?.destroy()
            }
        }
    }

}
