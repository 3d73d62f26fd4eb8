package com.quaronia.finevideo.module.newuser

import androidx.lifecycle.ViewModel

import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityNewUserCashSplashAdBinding

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader
import unnamed.AdProductConfig
import unnamed.AdRequest
import unnamed.LogUtil
import unnamed.StringDecoder

class NewUserCashSplashAdActivity : BaseVBActivity<ActivityNewUserCashSplashAdBinding, ViewModel>() {

    private var adSlotId = StringDecoder.decode("", "")
    private var adManager: AdLoader? = null

    var timerDisposable: Disposable? = null

    companion object {
        private val pageName =
            StringDecoder.decode("", "")
    }

    override fun initData() {
        loadAd()
    }

    override fun initListeners() {
    }

    override fun onAfterLayout() {
    }


    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentBar()
            .init()
    }

    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }

    private fun loadAd() {
        adManager = AdLoader(
            this@NewUserCashSplashAdActivity,
            AdProductConfig(adSlotId), AdRequest().apply {
                setContainer(binding.flStartAdContainer)
            }, adListener
        )
        adManager?.prepare()
        adManager?.load()
        startTimeout()
    }

    // Closes the page when no ad has loaded within 10 seconds
    private fun startTimeout() {
        timerDisposable?.dispose()
        timerDisposable =
            Observable.timer(10000, TimeUnit.MILLISECONDS)
                .subscribe {
                    finish()
                }
    }

    private val adListener = object : AdListener() {
        override fun onAdLoaded() {
            timerDisposable?.dispose()
            adManager?.show(this@NewUserCashSplashAdActivity)
        }

        override fun onAdError(adError: AdError?) {
            finish()
        }

        override fun onAdExposed() {
        }

        override fun onAdSkipped() {
            finish()
        }

        override fun onAdClosed() {
            LogUtil.d(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            finish()
        }

        override fun onAdFailed(msg: String?) {
            finish()
        }
    }

    override fun onDestroy() {
        timerDisposable?.dispose()
        super.onDestroy()
        adManager?.destroy()
    }
}
