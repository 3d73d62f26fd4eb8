package com.quaronia.finevideo.module.newuser

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogCommonCashRewardBinding
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import com.robinhood.ticker.TickerView
import razerdp.basepopup.BasePopupWindow
import unnamed.Analytics
import unnamed.AnimRes
import unnamed.AnimationBuilder
import unnamed.ClickGuard
import unnamed.DelayUtil
import unnamed.StringDecoder
import unnamed.TickerCharset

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
        g(fgK(R.layout.dialog_common_cash_reward))
        K(false)
        iGAg(false)
        M(true)
        binding.ivBtnClose.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            animator?.cancel()
            Analytics.trackPopupClick(
                pageName,
                StringDecoder.decode("", ""),
                rewardTitle
            )
            listener(false)
            x6aP()
        }
        binding.ivBtnDoubleReceive.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            animator?.cancel()
            Analytics.trackPopupClick(
                pageName,
                StringDecoder.decode("", ""),
                rewardTitle
            )
            listener(true)
        }
    }

    override fun vPO(contentView: View) {
        super.vPO(contentView)
        binding = DialogCommonCashRewardBinding.bind(contentView)
        binding.tvMoney.setCharacterLists(
            TickerCharset.numberList()
        )
    }

    override fun CXW(): Boolean {
        Analytics.trackPopupShow(
            pageName,
            rewardTitle
        )
        binding.lavBackground.W0P()
        showCloseButtonDelayed()
        binding.clMain.setBackgroundResource(R.mipmap.bg_new_user_cash_main_updated)
        binding.tvMoney.apply {
            animationDuration = 1500
            animationDelay = 500
            setPreferredScrollingDirection(TickerView.ScrollingDirection.UP)
            text = getRewardMoney()
        }
        binding.lavGuide.visibility = View.VISIBLE
        binding.lavGuide.W0P()
        return super.CXW()
    }

    override fun onDismiss() {
        super.onDismiss()
        animator?.cancel()
    }

    fun dismissDialog() {
        x6aP()
    }

    override fun D3F(): Animation {
        return AnimationBuilder.create().withConfig(AnimRes.SHOW_DEFAULT).toAnimation()
    }

    // The close button only appears a few seconds after the dialog is shown
    fun showCloseButtonDelayed() {
        DelayUtil.runDelayed({
            binding.ivBtnClose.visibility = View.VISIBLE
        }, 3000L)
    }

    fun getRewardMoney(): String {
        return money
    }
}
