package com.quaronia.finevideo.module.babypredict

import android.app.Activity
import android.content.Intent
import android.view.View
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityVipOrAdUnlockPageBinding
import com.quaronia.finevideo.module.adloading.TemplateAdLoadingAnimationDialog
import com.quaronia.finevideo.ui.activity.VipActivity
import unnamed.AdListener
import unnamed.AdLoader
import unnamed.AdProductConfig
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.StringDecoder.decode
import unnamed.ToastHelper
import unnamed.UserManager

/**
 * 宝宝预测: 提示开通 VIP 或观看广告后解锁. Written from its callers (the page is not in the first
 * commit) after module/making/VipOrAdUnLockPageActivity: the reward video or the VIP page unlocks
 * the making; the page answers its caller (request 1041) with the VM's result intent and the
 * gender it was opened for.
 */
class BabyPredictVipOrAdUnLockPageActivity :
    BaseVBActivity<ActivityVipOrAdUnlockPageBinding, BabyPredictVipOrAdUnLockPageVM>() {

    private var adController: AdLoader? = null

    private var loadingDialog: TemplateAdLoadingAnimationDialog? = null

    /** 标记用户是否在等待广告加载完成后直接展示 */
    private var adRequested = false

    private val adStateHolder = AdStateHolder()

    companion object {
        fun start(activity: Activity, selectGirl: Boolean = false) {
            val intent = Intent()
            intent.putExtra(decode("", ""), selectGirl)
            intent.setClass(activity, BabyPredictVipOrAdUnLockPageActivity::class.java)
            activity.startActivityForResult(intent, 1041)
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true).init()
    }

    override fun initData() {
        loadAd()
    }

    override fun initView() {
        binding.apply {
            flBtnWatchAd.setOnClickListener {
                viewModel.reportEvent(decode("", ""))
                showAd()
            }
            tvBtnBuyVip.setOnClickListener {
                viewModel.reportEvent(decode("", ""))
                VipActivity.LAUNCHER.start(this@BabyPredictVipOrAdUnLockPageActivity, "", "", 1041, 0)
            }
            ivBtnBack.setOnClickListener {
                viewModel.reportEvent(decode("", ""))
                finish()
            }
            if (UserManager.isVip()) {
                tvBtnBuyVip.visibility = View.GONE
            }
        }
    }

    override fun reportPageShow() {
        viewModel.reportEvent(decode("", ""))
    }

    private fun showAd() {
        adController?.reset()
        if (adStateHolder.state == AdState.LOADED) {
            showAdLoadingDialog(isAdClosed = true) {
                adController?.show(this)
            }
        } else {
            adRequested = true
            showAdLoadingDialog()
            val message = if (adStateHolder.state != AdState.LOADING) {
                loadAd()
                getString(R.string.ad_load_failed_reloading_plz_wait)
            } else {
                getString(R.string.loading_plz_wait)
            }
            ToastHelper.show(message, this)
        }
    }

    private fun showAdLoadingDialog(isAdClosed: Boolean = false, onDismiss: () -> Unit = {}) {
        dismissAdLoadingDialog(false)
        loadingDialog = TemplateAdLoadingAnimationDialog(this, isAdClosed, onDismiss)
        loadingDialog?.showPopupWindow()
    }

    private fun dismissAdLoadingDialog(isAdReady: Boolean) {
        loadingDialog?.finishLoading(isAdReady)
        loadingDialog = null
    }

    private fun loadAd() {
        adStateHolder.state = AdState.PREPARING
        adController = AdLoader(
            this,
            AdProductConfig(AdProductIdConst.COMMON_VIDEO_AD),
            AdRequest(), object : AdListener() {
                override fun onAdLoaded() {
                    adStateHolder.state = AdState.LOADED
                    if (!adRequested) {
                        return
                    }
                    adRequested = false
                    dismissAdLoadingDialog(true)
                    adController?.show(this@BabyPredictVipOrAdUnLockPageActivity)
                }

                override fun onAdShown() {
                    adStateHolder.state = AdState.SHOWED
                }

                override fun onAdFailed(error: String?) {
                    adStateHolder.state = AdState.LOAD_FAILED
                    dismissAdLoadingDialog(false)
                }

                override fun onAdShowFailed() {
                    adStateHolder.state = AdState.SHOW_FAILED
                }

                override fun onRewardVerified() {
                    adStateHolder.state = AdState.VIDEO_FINISHED
                }

                override fun onVideoCompleted() {
                    adStateHolder.state = AdState.VIDEO_FINISHED
                }

                override fun onAdClosed() {
                    adStateHolder.state = AdState.CLOSED
                    finishWithAdResult()
                }

                override fun onSkippedVideo() {
                    adStateHolder.setSkipped(true)
                }
            }
        )
        adStateHolder.state = AdState.LOADING
        adController?.load()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1041 && resultCode == Activity.RESULT_OK) {
            finishUnlocked(watchedAd = false, subscribedVip = true)
        }
    }

    private fun finishWithAdResult() {
        val adInfo = adController?.getAdInfo()
        val isAdValid = adInfo != null && adInfo.isReady()
        if (!isAdValid && adStateHolder.isAdWatching()) {
            // 广告未看完，提示用户
            ToastHelper.show(getString(R.string.ad_has_not_watch_finished_cannot_use), this)
            loadAd()
        } else {
            finishUnlocked(watchedAd = true, subscribedVip = false)
        }
    }

    /** Answers the caller as unlocked, with the gender the page was opened for. */
    private fun finishUnlocked(watchedAd: Boolean, subscribedVip: Boolean) {
        viewModel.unlocked = true
        val result = Intent().putExtra(decode("", ""), intent.getBooleanExtra(decode("", ""), false))
        result.putExtras(viewModel.buildResultIntent(watchedAd, subscribedVip))
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
