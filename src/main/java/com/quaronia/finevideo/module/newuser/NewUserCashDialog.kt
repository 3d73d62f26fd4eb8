package com.quaronia.finevideo.module.newuser

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashBinding
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import com.quaronia.finevideo.ui.activity.MainActivity
import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import unnamed.Analytics
import unnamed.AdLogger
import unnamed.DoubleClickGuard
import unnamed.StringDecoder
import unnamed.ToastHelper
import unnamed.UserManager

class NewUserCashDialog(private val activity: MainActivity) : BasePopupWindow(activity) {

    private var animator: ValueAnimator? = null
    private var doubleRewardDialog: NewUserCashDoubleRewardDialog? = null
    var dismissed = false

    private val pageName: String = StringDecoder.decode("", "")
    private val pageId: String = StringDecoder.decode("", "")
    private lateinit var binding: DialogNewUserCashBinding

    private val mainAdHelper: NiceAdHelper by lazy {
        NiceAdHelper(activity, AdProductIdConst.NEW_USER_DRAW_VIDEO_AD)
    }

    private val fullScrAdHelper: NiceAdHelper by lazy {
        NiceAdHelper(activity, StringDecoder.decode("", ""))
    }

    private val splashAdHelper: NiceAdHelper by lazy {
        NiceAdHelper(activity, StringDecoder.decode("", ""))
    }

    private val doubleRewardAdHelper: NiceAdHelper by lazy {
        NiceAdHelper(activity, AdProductIdConst.NEW_USER_DRAW_VIDEO_AD)
    }

    // Per ad id, whether that ad has finished; the reward is requested once all have.
    private val adLoadedStates: HashMap<String, Boolean> = HashMap()

    init {
        setContentView(createPopupById(R.layout.dialog_new_user_cash))
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOverlayStatusbar(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashBinding.bind(contentView)
        binding.tvMoney.setCharacterLists(TickerUtils.provideNumberList())
        binding.ivBtnClose.setOnClickListener(this::onCloseClick)
        binding.ivBtnDoubleReceive.setOnClickListener(this::onDoubleReceiveClick)
    }


    override fun onBeforeShow(): Boolean {
        Analytics.trackPageView(pageName, pageId)
        setLoadingVisible(true)
        initAllAd()
        return super.onBeforeShow()
    }

    private fun fillProgressToMax() {
        val progress = binding.pbProgress.progress
        if (progress == binding.pbProgress.max) {
            return
        }
        animator?.cancel()
        binding.pbProgress.progress = binding.pbProgress.max
    }

    private fun onAdLoaded(helper: NiceAdHelper) {
        if (adLoadedStates[helper.adId] == true) {
            return
        }
        adLoadedStates[helper.adId] = true
        if (!isAllAdsLoaded()) {
            AdLogger.logWarning(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + helper.adId + StringDecoder.decode("", "")
            )
        } else {
            AdLogger.logInfo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            receiveReward()
        }
    }

    private fun handleExtraAd() {
        if (!UserManager.isLogin()) {
            return
        }
        fullScrAdHelper.also { helper ->
            helper.setAutoShow(true)
            helper.onAdLoaded {
                onAdLoaded(helper)
            }
            helper.onAdClosed {
                onAdLoaded(helper)
            }
        }
        splashAdHelper.also { helper ->
            helper.show()
            activity.setAdCloseCallback {
                onAdLoaded(helper)
            }
            helper.onAdSkipped {
                activity.launchSplashAd()
            }
            helper.onAdLoaded {
                onAdLoaded(helper)
            }
        }
        NiceTempAdHelper(ActivityUtils.getTopActivity(), StringDecoder.decode("", "")).show(true)
    }

    private fun initAllAd() {
        adLoadedStates[AdProductIdConst.NEW_USER_DRAW_VIDEO_AD] = false
        if (UserManager.isLogin()) {
            adLoadedStates[StringDecoder.decode("", "")] = false
            adLoadedStates[StringDecoder.decode("", "")] = false
        }

        mainAdHelper.also { helper ->
            helper.resolveAdId(
                StringDecoder.decode(
                    "",
                    ""
                )
            ).also { resolvedId ->
                helper.setAdUnit(resolvedId, helper.getPlacement())
            }
            helper.load()
            helper.setAutoShow(true)
            helper.onAdLoaded {
                onAdLoaded(helper)
                handleExtraAd()
            }
            helper.onAdClosed {
                onAdLoaded(helper)
            }
            helper.onAdSkipped {
                fillProgressToMax()
            }
            helper.onAdFailed {
                onAdLoaded(helper)
                handleExtraAd()
            }
        }

    }

    override fun onDismiss() {
        super.onDismiss()
        mainAdHelper.destroy()
        doubleRewardAdHelper.destroy()
        if (UserManager.isLogin()) {
            fullScrAdHelper.destroy()
            splashAdHelper.destroy()
        }
        animator?.cancel()
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View?) {
        if (DoubleClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        Analytics.trackClickEvent(pageName,
            StringDecoder.decode("", ""),
            null,
            pageId,
        )
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun closeDialog() {
        dismissed = true
        doubleRewardDialog?.dismiss()
        dismiss()
    }

    private fun isAllAdsLoaded(): Boolean {
        for (it in adLoadedStates.values) {
            if (!it) {
                return false
            }
        }
        return true
    }

    @SensorsDataInstrumented
    private fun onDoubleReceiveClick(view: View?) {
        if (DoubleClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        Analytics.trackClickEvent(pageName,
            StringDecoder.decode("", ""),
            null,
            pageId,
        )
        doubleRewardAdHelper.also { helper ->
            helper.load()
            helper.setAutoShow(true)
            helper.onAdLoaded {
                ToastHelper.showToast(StringDecoder.decode("", ""), activity)
            }
            helper.onAdClosed {
                receiveDoubleReward()
            }
            helper.onAdFailed {
                NiceTempAdHelper(
                    ActivityUtils.getTopActivity(),
                    StringDecoder.decode("", "")
                ).show(true)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun receiveDoubleReward() {
        if (dismissed) {
            return
        }
        activity.lifecycleScope.launch {
            val rewardMoney = NewUserCashActivityMgr.requestReward(NewUserCashRewardType.NEW_USER, true)
            if (rewardMoney == null) {
                ToastHelper.showToast(StringDecoder.decode("", ""), activity)
                dismiss()
                return@launch
            }
            binding.flContainer.setVisibility(View.GONE)
            doubleRewardDialog = NewUserCashDoubleRewardDialog(
                activity,
                rewardMoney,
                {
                    dismiss()
                }
            )
            doubleRewardDialog?.showPopupWindow()
        }

    }

    private fun setLoadingVisible(visible: Boolean) {
        if (!visible) {
            binding.clLoading.setVisibility(View.GONE)
            return
        }
        binding.clLoading.setVisibility(View.VISIBLE)
        startProgressAnimation()
    }

    private fun showRewardMoney(rewardMoney: String) {
        binding.clMain.setVisibility(View.VISIBLE)
        binding.lavBackground.playAnimation()
        scheduleShowCloseButton()
        binding.tvMoney.also {
            it.setAnimationDuration(1500L)
            it.setAnimationDelay(500L)
            it.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP)
            it.setText(rewardMoney)
        }
        binding.lavGuide.also {
            it.setVisibility(View.VISIBLE)
            it.playAnimation()
        }
    }

    private fun startProgressAnimation() {
        animator?.cancel()
        animator = ValueAnimator.ofInt(1000, binding.pbProgress.max).also {
            it.duration = 5000
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener(this::onProgressUpdate)
        }
        animator?.start()
    }

    private fun onProgressUpdate(animator: ValueAnimator) {
        binding.pbProgress.progress = animator.animatedValue as Int
    }

    private fun receiveReward() {
        activity.lifecycleScope.launch {
            val rewardMoney = NewUserCashActivityMgr.requestReward(NewUserCashRewardType.NEW_USER)
            if (rewardMoney == null) {
                ToastHelper.showToast(StringDecoder.decode("", ""), activity)
                dismiss()
                return@launch
            }
            setLoadingVisible(false)
            showRewardMoney(rewardMoney)
        }

    }

    private fun showCloseButton() {
        binding.ivBtnClose.setVisibility(View.VISIBLE)
    }

    private fun scheduleShowCloseButton() {
        binding.ivBtnClose.postDelayed(this::showCloseButton, 3000)
    }
}
