package com.quaronia.finevideo.module.making

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityVipOrAdUnlockPageBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.adloading.TemplateAdLoadingAnimationDialog
import com.quaronia.finevideo.module.making.vm.VipOrAdUnLockPageVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.ui.activity.VipActivity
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
import unnamed.CenterTipViewHelper
import unnamed.DensityUtils
import unnamed.Event
import unnamed.EventBus
import unnamed.LogHelper
import unnamed.StringDecoder.decode
import unnamed.ToastHelper
import unnamed.UserManager

/**
 * 提示开通 VIP 或观看广告后解锁
 *
 */
class VipOrAdUnLockPageActivity :
    BaseVBActivity<ActivityVipOrAdUnlockPageBinding, VipOrAdUnLockPageVM>() {



    private var adController: AdLoader?=null

    var loadingDialog: TemplateAdLoadingAnimationDialog? = null

    /**
     * 标记用户是否在等待广告加载完成后直接展示
     */
    private var adRequested = false

    private val adStateHolder = AdStateHolder()

    companion object {
        private val logTag = decode("", "")
        fun start(
            activity: FragmentActivity,
            pageTag: String,
            pageIndex: Int,
            trackInfo: VideoEffectTrackInfo?,
            auto:Boolean = false
        ) {
            val intent = Intent()
            intent.putExtra(decode("", ""), pageTag)
            intent.putExtra(decode("", ""), pageIndex)
            intent.putExtra(decode("", ""), auto)
            if (trackInfo != null) {
                intent.putExtra(decode("", ""), trackInfo)
            }
            intent.setClass(activity, VipOrAdUnLockPageActivity::class.java)
            activity.startActivityForResult(intent, 1041)
        }

        fun startWithVideoDetail(
            activity: FragmentActivity,
            videoDetailResponse: VideoDetailResponse,
            trackInfo: VideoEffectTrackInfo?,
            auto:Boolean = false
        ) {
            val intent = Intent()
            intent.putExtra(
                decode("", ""),
                videoDetailResponse
            )
            intent.putExtra(decode("", ""), auto)
            intent.putExtra(decode("", ""), 8)
            if (trackInfo != null) {
                intent.putExtra(decode("", ""), trackInfo)
            }
            intent.setClass(activity, VipOrAdUnLockPageActivity::class.java)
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
        viewModel.parseIntent(intent)

        loadAd()
    }

    override fun initView() {
        binding.apply {
            tvBtnWatchAd.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourceUtils.getDrawable(R.mipmap.ic_vip_or_ad_unlock_page_watch_ad),
                null,
                null,
                null
            )
            tvBtnWatchAd.compoundDrawablePadding = DensityUtils.dpToPx(5, tvBtnWatchAd.context)
            EventBus.getDefault().post(Event(20001))
            flBtnWatchAd.setOnClickListener {
                viewModel.reportUnlock(decode("", ""))

                showAd()
            }
            tvBtnBuyVip.setOnClickListener {
                viewModel.reportUnlock(decode("", ""))
                val serializable =
                    intent.getSerializableExtra(decode("", ""))

                if (serializable != null && serializable is VideoDetailResponse) {
                    VipActivity.LAUNCHER.startWithVideoDetail(
                        this@VipOrAdUnLockPageActivity,
                        serializable,
                        1041,
                        "",
                        ""
                    )
                } else {
                    VipActivity.LAUNCHER.start(
                        this@VipOrAdUnLockPageActivity,
                        "",
                        "",
                        1041,
                        viewModel.position
                    )
                }
            }
            ivBtnBack.setOnClickListener {
                viewModel.reportUnlock(decode("", ""))
                finish()
            }


            if (!UserManager.isVip()) {
                tvBtnBuyVip.visibility = View.GONE
            }

            if(intent.getBooleanExtra(decode("", ""),false)){
                tvMakingTips.visibility = View.GONE
            }
        }
    }

    private fun showAd() {
        //  重置
        adController?.reset()
        //  广告已加载则直接展示
        if (adStateHolder.state == AdState.LOADED) {

            showAdLoadingDialog(isAdClosed = true) {
                adController?.show(this@VipOrAdUnLockPageActivity )
            }
        } else {
            adRequested = true
            // 显示加载动画
            showAdLoadingDialog()
            // 正在加载则提示等待，否则重新加载广告
            val message = if (adStateHolder.state != AdState.LOADING) {
                loadAd()
                getString(R.string.ad_load_failed_reloading_plz_wait)
            } else {
                getString(R.string.loading_plz_wait)
            }
            ToastHelper.show(message, this)
        }
    }

    /**
     * 显示广告加载动画
     */
    private fun showAdLoadingDialog(
        isAdClosed: Boolean = false,
        onDismiss: () -> Unit = {}
    ) {
        dismissAdLoadingDialog(false)
        loadingDialog = TemplateAdLoadingAnimationDialog(this, isAdClosed, onDismiss)
        loadingDialog?.showPopupWindow()
    }

    /**
     * 关闭广告加载动画
     */
    private fun dismissAdLoadingDialog(isAdReady: Boolean) {
        loadingDialog?.finishLoading(isAdReady)
        loadingDialog = null
    }

    private fun loadAd(){
        adStateHolder.state  = AdState.PREPARING
        adController = AdLoader(
            this,
            AdProductConfig(AdProductIdConst.COMMON_VIDEO_AD),
            AdRequest(),  object : AdListener() {
                override fun onAdLoaded() {
                    AdLogger.logEvent(decode("", ""), decode("", ""))
                    adStateHolder.state = AdState.LOADED
                    if(!adRequested){
                        return
                    }
                    adRequested = false
                    dismissAdLoadingDialog(true)
                    adController?.show(this@VipOrAdUnLockPageActivity)
                }

                override fun onAdShown() {
                    AdLogger.logEvent(decode("", ""), decode("", ""))
                    adStateHolder.state = AdState.SHOWED
                    setAdShowSideTipView(isAdClosed = false)
                    setAdShowCenterTipView(isAdClosed = false)
                    setAdHeaderRewardTipView(isAdClosed = false)
                    checkShowInteractiveAd()
                }

                override fun onAdFailed(error: String?) {
                    AdLogger.logEvent(decode("", ""), decode("", "") + error)
                    adStateHolder.state = AdState.LOAD_FAILED
                    dismissAdLoadingDialog(false)
                }

                override fun onAdShowFailed() {
                    AdLogger.logEvent(decode("", ""), decode("", ""))
                    ToastUtils.showShort(decode("", ""))
                    adStateHolder.state = AdState.SHOW_FAILED
                }

                override fun onAdError(error: AdError?) {
                    setAdShowSideTipView(isAdClosed = true)
                    setAdShowCenterTipView(isAdClosed = true)
                    setAdHeaderRewardTipView(isAdClosed = true)
                }

                override fun onRewardVerified() {
                    AdLogger.logEvent(decode("", ""), decode("", ""))
                    adStateHolder.state = AdState.VIDEO_FINISHED

                    setAdShowSideTipView(isAdClosed = true)
                    setAdShowCenterTipView(isAdClosed = true)
                    setAdHeaderRewardTipView(isAdClosed = true)
                }

                override fun onVideoCompleted() {
                    AdLogger.logEvent(decode("", ""), decode("", ""))
                    adStateHolder.state = AdState.VIDEO_FINISHED

                    setAdShowSideTipView(isAdClosed = true)
                    setAdShowCenterTipView(isAdClosed = true)
                    setAdHeaderRewardTipView(isAdClosed = true)
                }

                override fun onAdClosed() {
                    AdLogger.logEvent(decode("", ""), decode("", ""))
                    adStateHolder.state = AdState.CLOSED

                    setAdShowSideTipView(isAdClosed = true)
                    setAdShowCenterTipView(isAdClosed = true)
                    setAdHeaderRewardTipView(isAdClosed = true)
                    finishWithAdResult()

                }
                override fun onSkippedVideo() {
                    adStateHolder.setSkipped(true)
                    AdLogger.logEvent(decode("", ""), decode("", ""))
                }

            }
        )
        adStateHolder.state = AdState.LOADING
        adController?.load()

    }
    private fun setAdHeaderRewardTipView(isAdClosed: Boolean) {

        if (AdConfigManager.isHeaderTipEnabled().not()) {
            return
        }
        lifecycleScope.launch {
            val pageId = this@VipOrAdUnLockPageActivity::class.java.simpleName + decode("", "")
            if (isAdClosed) {
                LogHelper.dismissTip(pageId)
            } else {
                LogHelper.showTip(pageId)
            }
        }
    }


    private fun setAdShowCenterTipView(isAdClosed: Boolean) {

        lifecycleScope.launch {
            val pageId =
                this@VipOrAdUnLockPageActivity::class.java.simpleName + decode("", "")
            if (isAdClosed) {
                LogHelper.dismissTip(pageId)
            } else {
                val lp = CenterTipViewHelper.createLayoutParams(this@VipOrAdUnLockPageActivity)
                val inflater = LayoutInflater.from(ActivityUtils.getTopActivity())
                val tipView = CenterTipViewHelper.createTipView(inflater, decode("", ""))
                LogHelper.showCenterTip(pageId, tipView, lp)
                try {
                    delay(5000)
                } finally {
                    LogHelper.dismissTip(pageId)
                }
            }

        }
    }

    private fun setAdShowSideTipView(isAdClosed: Boolean) {

        lifecycleScope.launch {
            val pageId =
                this@VipOrAdUnLockPageActivity::class.java.simpleName + decode("", "")
            if (isAdClosed) {
                LogHelper.dismissTip(pageId)
            } else {
                LogHelper.showSideTip(decode("", ""), pageId)
            }
        }

    }


    override fun reportPageShow() {
        super.reportPageShow()
        viewModel.reportUnlock(decode("", ""))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1041 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, viewModel.buildResultIntent(false, true))
            finish()
        }
    }

    private fun checkShowInteractiveAd(){
        if (UserManager.canShowInteractiveAd().not()) {
            return
        }
        val pageId = ActivityUtils.getTopActivity()
        val scene = decode("", "")
        val helper = NiceTempAdHelper(pageId, scene)
        AdLogger.logEvent(decode("", ""), decode("", "") + pageId)

        helper.setFilter(filter = {
            true
        })
        helper.setOnResult(onResult = {
            helper.showInteractiveAd()
        })

    }


    private fun finishWithAdResult() {
        val adController = this.adController
        val adInfo = adController?.getAdInfo()
        var isAdValid = false
        if (adInfo != null && adInfo.isReady()) {
            isAdValid = true
        }
        if (!isAdValid && adStateHolder.isAdWatching()) {
            // 广告未看完，提示用户
            AdLogger.logWarning(
                logTag,
                decode("", "")
            )
            val toast = getString(R.string.ad_has_not_watch_finished_cannot_use)
            ToastHelper.show(toast, this)
            // 尝试重新加载广告
            loadAd()
        } else {
            // 返回解锁成功结果
            setResult(Activity.RESULT_OK, viewModel.buildResultIntent(true))
            finish()
        }
    }
}
