package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation

import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashMakeDoubleRewardBinding

import razerdp.basepopup.BasePopupWindow

import unnamed.Analytics
import unnamed.StringDecoder
import unnamed.AnimRes
import unnamed.AnimationBuilder

class NewUserCashMakeDoubleRewardDialog(
    context: Context,
    val money: String,
    val listener: RewardListener
) : BasePopupWindow(context) {
    private lateinit var binding: DialogNewUserCashMakeDoubleRewardBinding

    interface RewardListener {
        fun onConfirm()
    }

    companion object {
        private val trackPage =
            StringDecoder.decode("", "")
    }

    init {
        setContentView(createPopupById(R.layout.dialog_new_user_cash_make_double_reward))
        setOutSideDismiss(true)
        setBackPressEnable(true)
        setOverlayStatusbar(true)
        binding.ivBtnClose.setOnClickListener {
            Analytics.trackClickEvent(trackPage, StringDecoder.decode("", ""), null, "")
            dismiss()
        }
        binding.ivBtnGoToMake.setOnClickListener {
            Analytics.trackClickEvent(trackPage, StringDecoder.decode("", ""), null, "")
            listener.onConfirm()
            dismiss()
        }

        binding.lavBackground.setOnClickListener {
            Analytics.trackClickEvent(trackPage, StringDecoder.decode("", ""), null, "")
            dismiss()
        }
    }

    override fun onBeforeShow(): Boolean {
        Analytics.trackPopupExposure(trackPage, "", null)
        binding.lavBackground.playAnimation()
        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashMakeDoubleRewardBinding.bind(contentView)
        binding.tvMoney.text = money
        val config = NewUserCashActivityMgr.getCachedConfig()
        if (config == null) {
            binding.tvTips.visibility = View.GONE
            return
        } else if (config.materialCashStatus == 1) {
            binding.tvTips.visibility = View.GONE
        } else {
            binding.tvTips.text =
                StringDecoder.decode("", "") +
                    (config.taskTargetNum - config.userCompleteTaskNum) +
                    StringDecoder.decode("", "")
        }
    }

    override fun onBackPressed(): Boolean {
        Analytics.trackClickEvent(trackPage, StringDecoder.decode("", ""), null, "")
        return super.onBackPressed()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationBuilder.create().withConfig(AnimRes.SHOW).build()
    }
}
