package com.quaronia.finevideo.module.newuser

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogCommonCashRewardBinding
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerView
import razerdp.basepopup.BasePopupWindow
import unnamed.Analytics
import unnamed.AnimRes
import unnamed.AnimationBuilder
import unnamed.DoubleClickGuard
import unnamed.StringDecoder

class CommonCashRewardDialog(
    context: Context,
    private val rewardType: NewUserCashRewardType,
    private val money: String,
    private val listener: (doubleReward: Boolean) -> Unit
) :
    BasePopupWindow(context) {
    private var animator: ValueAnimator? = null
    private lateinit var binding: DialogCommonCashRewardBinding
    private var pageName: String = StringDecoder.decode("", "")
    private var rewardTitle = ""

    init {
        pageName =
            if (rewardType == NewUserCashRewardType.NEW_USER) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        rewardTitle = when (rewardType) {
            NewUserCashRewardType.NEW_USER -> StringDecoder.decode("", "")
            NewUserCashRewardType.RECEIVE_REDPACKET_WITHDRAW -> StringDecoder.decode("", "")
            NewUserCashRewardType.HUNDRED_CASH -> StringDecoder.decode("", "")
            NewUserCashRewardType.WALLPAPER_FLOAT_BALL -> StringDecoder.decode("", "")
            NewUserCashRewardType.MSG_PUSH_NOTIFICATION -> StringDecoder.decode("", "")
            NewUserCashRewardType.PUSH_DIALOG -> StringDecoder.decode("", "")
            NewUserCashRewardType.PINNED_NOTIFICATION -> StringDecoder.decode("", "")
            else -> ""
        }
        setContentView(createPopupById(R.layout.dialog_common_cash_reward))
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOverlayStatusbar(true)
        binding.ivBtnClose.setOnClickListener {
            if (DoubleClickGuard.isFastClick()) return@setOnClickListener
            animator?.cancel()
            Analytics.trackPopupButtonClick(
                pageName,
                StringDecoder.decode("", ""),
                null,
                rewardTitle,
                null
            )
            listener(false)
            dismiss()
        }
        binding.ivBtnDoubleReceive.setOnClickListener {
            if (DoubleClickGuard.isFastClick()) return@setOnClickListener
            animator?.cancel()
            Analytics.trackPopupButtonClick(
                pageName,
                StringDecoder.decode("", ""),
                null,
                rewardTitle,
                null
            )
            listener(true)
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogCommonCashRewardBinding.bind(contentView)
        binding.tvMoney.setCharacterLists(
            TickerUtils.provideNumberList()
        )
    }

    override fun onBeforeShow(): Boolean {
        Analytics.trackPopupExposure(
            pageName,
            rewardTitle,
            null
        )
        binding.lavBackground.playAnimation()
        showCloseButtonDelayed()
        binding.clMain.setBackgroundResource(R.mipmap.bg_new_user_cash_main_updated)
        binding.tvMoney.apply {
            setAnimationDuration(1500)
            setAnimationDelay(500)
            setPreferredScrollingDirection(TickerView.ScrollingDirection.UP)
            text = getRewardMoney()
        }
        binding.lavGuide.visibility = View.VISIBLE
        binding.lavGuide.playAnimation()
        return super.onBeforeShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        animator?.cancel()
    }

    fun dismissDialog() {
        dismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationBuilder.create().withConfig(AnimRes.SHOW).build()
    }

    // The close button only appears a few seconds after the dialog is shown
    fun showCloseButtonDelayed() {
        binding.ivBtnClose.postDelayed({
            binding.ivBtnClose.visibility = View.VISIBLE
        }, 3000L)
    }

    fun getRewardMoney(): String {
        return money
    }
}
