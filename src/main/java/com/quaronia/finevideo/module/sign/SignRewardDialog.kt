package com.quaronia.finevideo.module.sign

import android.animation.ValueAnimator
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.DialogSignRewardBinding
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.adloading.CashAdLoadingAnimationDialog
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.sign.bean.SignConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import unnamed.AdError
import unnamed.AdListenerAdapter
import unnamed.AdLoaderManager
import unnamed.AdRequestConfig
import unnamed.AdRequestBuilder
import unnamed.AdStateHolder
import unnamed.AdTipConfig
import unnamed.AnimRes
import unnamed.AnimationBuilder
import unnamed.DensityUtils
import unnamed.DoubleClickGuard
import unnamed.LogHelper
import unnamed.CenterTipViewHelper
import unnamed.ReportManager
import unnamed.SignManager
import unnamed.StringDecoder
import unnamed.TipWindowManager
import unnamed.ToastHelper
import unnamed.UserManager

/**
 * @Description: 签到结果展示
 */
class SignRewardDialog(
    val activity: FragmentActivity, val popupSource: String, val reward: String, private val signConfig: SignConfig
    ) : BasePopupWindow(activity) {

    private lateinit var binding: DialogSignRewardBinding
    private var adController: AdLoaderManager? = null
    private var adLoaded = false
    private var doubleRewardDialog: SignDoubleRewardDialog? = null
    private var cashAdLoadingDialog: CashAdLoadingAnimationDialog? = null
    private var pageSource = StringDecoder.decode("", "")

    private val prizePoolAnimator by lazy {
        ValueAnimator().apply {
            duration = 1000
            addUpdateListener {
                binding.tvTotalPrizePool.text = String.format(StringDecoder.decode("", ""), it.animatedValue)
            }
        }
    }

    private var adStateHolder = AdStateHolder()

    init {
        setContentView(createPopupById(R.layout.dialog_sign_reward))
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOverlayStatusbar(true)
    }

    override fun onBeforeShow(): Boolean {
        ReportManager.reportPage(pageSource, popupSource, null)
        return super.onBeforeShow()
    }

    // 检测是否弹出交互品广告
    private fun checkShowInteractiveAd() {
        if (!UserManager.canShowInteractiveAd()) {
            return
        }
        val topActivity = ActivityUtils.getTopActivity()
        val channelId = StringDecoder.decode("", "")
        val interactiveAdHelper =
            NiceTempAdHelper(topActivity, channelId)
        LogHelper.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + topActivity)
        interactiveAdHelper.setShowCondition {
            true
        }
        interactiveAdHelper.loadAd {
            interactiveAdHelper.showAd()
        }
    }

    private fun dismissCashAdLoadingDialog(success: Boolean) {
        cashAdLoadingDialog?.finishLoading(success)
        cashAdLoadingDialog = null
    }

    private fun closeAllDialogs() {
        dismissCashAdLoadingDialog(false)
        doubleRewardDialog?.dismiss()
        dismiss()
    }

    private fun loadRewardAd() {
        adController?.apply {
            destroy()
        }
        adController = AdLoaderManager(
            context, AdRequestConfig(StringDecoder.decode("", "")), AdRequestBuilder().apply { setSource(pageSource) }, object : AdListenerAdapter() {
                override fun onAdSkipped() {
                    showHeaderRewardTip(true)
                }

                override fun onAdShowFailed(errorMsg: AdError?) {
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    adStateHolder.updateState(AdState.SHOW_FAILED)
                    showCenterRewardTip(true)
                    showSideRewardTip(true)
                    showHeaderRewardTip(true)
                }

                override fun onAdLoaded() {
                    LogHelper.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    adStateHolder.updateState(AdState.LOADED)
                    if (adLoaded) {
                        adLoaded = false
                        dismissCashAdLoadingDialog(true)
                        adController?.show(activity)
                    }
                }

                override fun onAdComplete() {
                    showCenterRewardTip(true)
                    showSideRewardTip(true)
                    showHeaderRewardTip(true)
                }

                override fun onAdShown() {
                    showCenterRewardTip(false)
                    showSideRewardTip(false)
                    showHeaderRewardTip(false)
                    checkShowInteractiveAd()
                }

                override fun onAdClosed() {
                    showCenterRewardTip(true)
                    showSideRewardTip(true)
                    showHeaderRewardTip(true)
                    adStateHolder.updateState(AdState.CLOSED)
                    adController?.let {
                        it.destroy()
                    }
                    adController = null
                    receiveReward()
                }

                override fun onAdFailed(errorMsg: String?) {
                    dismissCashAdLoadingDialog(false)
                    adController?.let {
                        it.destroy()
                    }
                    adController = null
                    adStateHolder.updateState(AdState.LOAD_FAILED)
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    LogHelper.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorMsg)
                }
            })
        adStateHolder.updateState(AdState.LOADING)
        adController?.load()
        LogHelper.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    // 显示头部分悬浮广告
    private fun showHeaderRewardTip(isAdClosed: Boolean) {
        if (!AdTipConfig.isHeaderTipEnabled()) {
            return
        }
        activity.lifecycleScope.launch {
            val tag = this@SignRewardDialog.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipWindowManager.dismiss(tag)
            } else {
                TipWindowManager.showHeaderTip(tag)
            }
        }
    }

    // 显示中间悬浮广告
    private fun showCenterRewardTip(isAdClosed: Boolean) {
        val tipTxt = StringDecoder.decode("", "")
        activity.lifecycleScope.launch {
            val tag = this@SignRewardDialog.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipWindowManager.dismiss(tag)
            } else {
                val params = CenterTipViewHelper.createLayoutParams(activity)
                val tipView = CenterTipViewHelper.createTipView(LayoutInflater.from(ActivityUtils.getTopActivity()), tipTxt)
                TipWindowManager.show(tag, tipView, params)
                try {
                    delay(2500)
                } finally {
                    TipWindowManager.dismiss(tag)
                }
            }
        }
    }

    // 显示侧边悬浮广告
    private fun showSideRewardTip(isAdClosed: Boolean) {
        activity.lifecycleScope.launch {
            val tag = this@SignRewardDialog.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipWindowManager.dismiss(tag)
            } else {
                TipWindowManager.show(tag, ImageView(activity).apply {
                    setImageResource(R.mipmap.img_ad_focused_user_draw_vip_ad_side_tip)
                    adjustViewBounds = true
                }, WindowManager.LayoutParams().apply {
                    format = -2
                    width = DensityUtils.dp2px(175, this@SignRewardDialog.context)
                    height = DensityUtils.dp2px(28, this@SignRewardDialog.context)
                    y = DensityUtils.dp2px(80, ActivityUtils.getTopActivity())
                    x = DensityUtils.dp2px(16, ActivityUtils.getTopActivity())
                    gravity = Gravity.START or Gravity.TOP
                    windowAnimations = 0
                    flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    type = WindowManager.LayoutParams.TYPE_APPLICATION
                })
            }
        }
    }

    private fun showDoubleRewardDialog(reward: String, signConfig: SignConfig) {
        doubleRewardDialog = SignDoubleRewardDialog(activity, "", reward, signConfig)
        doubleRewardDialog?.showPopupWindow()
    }

    private fun showCashAdLoadingDialog(isAdClosed: Boolean = false, callback: () -> Unit = {}) {
        dismissCashAdLoadingDialog(false)
        cashAdLoadingDialog = CashAdLoadingAnimationDialog(context, isAdClosed, callback)
        cashAdLoadingDialog?.showPopupWindow()
    }

    private fun showAd() {
        adController?.apply {
            prepareShow()
        }
        // 广告没有加载好，弹窗加载浮标，弹出toast
        if (adStateHolder.currentState() == AdState.LOADED) {
            LogHelper.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            showCashAdLoadingDialog(true) {
                adController?.show(context as Activity)
            }
        } else {
            adLoaded = true
            showCashAdLoadingDialog()
            val message = if (adStateHolder.currentState() == AdState.LOADING) {
                context.getString(R.string.loading_plz_wait)
            } else {
                val text = context.getString(R.string.ad_load_failed_reloading_plz_wait)
                loadRewardAd()
                text
            }
            ToastHelper.showToast(message, context)
        }
    }

    private fun updatePrizePool() = try {
        val oldValue = signConfig.signMoney.toFloat()
        val reward = oldValue - this.reward.toFloat()
        prizePoolAnimator.cancel()
        binding.tvTotalPrizePool.text = reward.toString()
        prizePoolAnimator.setFloatValues(reward, oldValue)
        prizePoolAnimator.start()
    } catch (e: NumberFormatException) {
        ToastUtils.showShort(StringDecoder.decode("", ""))
    }

    private fun receiveReward() {
        activity.lifecycleScope.launch {
            val reward = SignManager.requestSignReward(true)
            val signConfig = SignManager.fetchSignConfig()
            if (reward == null) {
                ToastUtils.showShort(StringDecoder.decode("", ""))
            } else if (signConfig == null) {
                ToastUtils.showShort(StringDecoder.decode("", ""))
            } else {
                showDoubleRewardDialog(reward, signConfig)
                dismiss()
            }
        }
    }

    override fun onCreateShowAnimation(): Animation = AnimationBuilder.create().withConfig(AnimRes.DEFAULT).build()

    override fun onDismiss() {
        super.onDismiss()
        adController?.let {
            it.destroy()
        }
        prizePoolAnimator.cancel()
        ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(MainVM::class.java).setSignConfig(signConfig)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogSignRewardBinding.bind(contentView)
        loadRewardAd()
        binding.flBtnBottomBtn.setOnClickListener {
            if (!DoubleClickGuard.isFastClick()) {
                ReportManager.reportClick(pageSource, StringDecoder.decode("", ""), null, popupSource, null)
                showAd()
            }
        }
        binding.ivBtnClose.setOnClickListener {
            ReportManager.reportClick(pageSource, StringDecoder.decode("", ""), null, popupSource, null)
            dismiss()
        }
        binding.tvCongratulation.text = String.format(StringDecoder.decode("", ""), reward)

        updatePrizePool()

        binding.tvMoneyRight.text = SignManager.getDayMoneyText(7, signConfig)
        binding.tvMoneySeventh.text = SignManager.getDayMoneyText(7, signConfig)

        if (signConfig.signDay < 6) {
            binding.tvPbLeft.text = String.format(StringDecoder.decode("", ""), signConfig.signDay + 1)
            binding.tvMoneyLeft.text = SignManager.getMoneyText(signConfig.signDay)
        } else {
            binding.groupRedpacketLeft.visibility = View.GONE
            if (signConfig.signDay == 7) {
                binding.groupPb.visibility = View.GONE
                binding.groupRedpacketRight.visibility = View.GONE
                binding.groupRedpacketSeventh.visibility = View.VISIBLE
            }
            else {
                // 调整右侧红包和指示器的位置
                binding.ivBgRedpacketRight.run {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginEnd = DensityUtils.dp2px(116, activity)
                    }.let {
                        layoutParams = it
                    }
                }
                binding.pbSign.progress = 4
                binding.ivIndicator.run {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginStart = DensityUtils.dp2px(46, activity)
                    }.let {
                        layoutParams = it
                    }
                }
            }
        }
    }
}
