package com.quaronia.finevideo.module.splashad

import android.view.View
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivitySplashAdBinding
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import me.jessyan.autosize.internal.CancelAdapt
import unnamed.AdError
import unnamed.AdListenerAdapter
import unnamed.AdLoaderManager
import unnamed.AdRequestBuilder
import unnamed.AdRequestConfig
import unnamed.AdStateStore
import unnamed.LogUtil
import unnamed.StringDecoder
import java.util.concurrent.TimeUnit

/**
 * 开屏广告展示
 *
 * @property productId String
 * @property splashAdManager AdLoaderManager?
 */
@Route(path = "/app/AppSplashAdActivity")
class SplashAdActivity : BaseVBActivity<ActivitySplashAdBinding, ViewModel>(), CancelAdapt {
    /**
     * 广告产品id
     */
    private var productId: String = AdProductIdConst.SPLASH_HOT_START
    private var splashAdManager: AdLoaderManager? = null

    //超时一直没关闭广告，10秒后主动关闭
    var timeoutDisposable: Disposable? = null

    override fun initData() {
        if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            productId = AdProductIdConst.SPLASH_HOT_START_SHARE
        }
        if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            productId = AdProductIdConst.SPLASH_HOT_START_WALLPAPER
        }
        loadSplashAd()
    }

    override fun initView() {
    }

    override fun initListener() {

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentBar()
            .init()
    }

    private fun loadSplashAd() {
        val adRequestBuilder = AdRequestBuilder()
        adRequestBuilder.setAdContainer(binding.flStartAdContainer)
        splashAdManager = AdLoaderManager(
            this,
            AdRequestConfig(productId),
            adRequestBuilder,
            adListener
        )
        splashAdManager?.initialize()
        splashAdManager?.load()
        scheduleTimeout()
    }

    private val adListener = object : AdListenerAdapter() {
        override fun onAdLoaded() {
            timeoutDisposable?.dispose()
            splashAdManager?.show(this@SplashAdActivity)
        }

        override fun onAdSkipped() {
            finish()
        }

        override fun onAdExposure() {
            AdStateStore.Companion.setLastSplashAdShowTime(System.currentTimeMillis())
        }

        override fun onAdLoadError(adError: AdError?) {
            finish()
        }

        override fun onAdClosed() {
            AdStateStore.Companion.setSplashAdClosed(true)
            LogUtil.d(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            finish()
        }

        override fun onAdFailed(message: String?) {
            finish()
        }
    }

    private fun scheduleTimeout() {
        timeoutDisposable?.dispose()
        timeoutDisposable =
            Observable.timer(10000, TimeUnit.MILLISECONDS).subscribe { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        splashAdManager?.destroy()
        timeoutDisposable?.dispose()
    }

    companion object {
        val TAG = StringDecoder.decode("", "")
    }
}
