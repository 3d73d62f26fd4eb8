package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation

import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashMakeDoubleRewardBinding

import razerdp.basepopup.BasePopupWindow

import unnamed.Analytics
import unnamed.StringDecoder
import unnamed.g84
import unnamed.qb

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
        g(fgK(R.layout.dialog_new_user_cash_make_double_reward))
        K(true)
        iGAg(true)
        M(true)
        binding.ivBtnClose.setOnClickListener {
            Analytics.trackClick(trackPage, StringDecoder.decode("", ""), "")
            x6aP()
        }
        binding.ivBtnGoToMake.setOnClickListener {
            Analytics.trackClick(trackPage, StringDecoder.decode("", ""), "")
            listener.onConfirm()
            x6aP()
        }

        binding.lavBackground.setOnClickListener {
            Analytics.trackClick(trackPage, StringDecoder.decode("", ""), "")
            x6aP()
        }
    }

    override fun CXW(): Boolean {
        Analytics.trackDialog(trackPage, "")
        binding.lavBackground.W0P()
        return super.CXW()
    }

    override fun vPO(contentView: View) {
        super.vPO(contentView)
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

    override fun wyx(): Boolean {
        Analytics.trackClick(trackPage, StringDecoder.decode("", ""), "")
        return super.wyx()
    }

    override fun D3F(): Animation {
        return qb.ODJg().aqv(g84.OFA).OrP()
    }
}
