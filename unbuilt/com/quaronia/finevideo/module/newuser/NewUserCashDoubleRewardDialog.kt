package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation

import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashDoubleRewardBinding

import razerdp.basepopup.BasePopupWindow

import unnamed.Analytics
import unnamed.StringDecoder
import unnamed.g84
import unnamed.qb

class NewUserCashDoubleRewardDialog(
    context: Context,
    private val money: String,
    private val listener: ((confirmed: Boolean) -> Unit)
) : BasePopupWindow(context) {
    private lateinit var binding: DialogNewUserCashDoubleRewardBinding
    private val trackPage = StringDecoder.decode("", "")
    private val trackSource = StringDecoder.decode("", "")

    init {
        g(fgK(R.layout.dialog_new_user_cash_double_reward))
        K(true)
        iGAg(true)
        M(true)
        binding.ivBtnClose.setOnClickListener {
            Analytics.trackClick(trackPage, StringDecoder.decode("", ""), trackSource)
            listener.invoke(false)
            x6aP()
        }
        binding.tvBtnConfirm.setOnClickListener {
            Analytics.trackClick(trackPage, binding.tvBtnConfirm.text.toString(), trackSource)
            listener.invoke(true)
            x6aP()
        }

        binding.lavBackground.setOnClickListener {
            Analytics.trackClick(trackPage, StringDecoder.decode("", ""), trackSource)
            listener.invoke(false)
            x6aP()
        }
    }

    override fun CXW(): Boolean {
        Analytics.trackDialog(trackPage, trackSource)
        binding.lavBackground.W0P()
        return super.CXW()
    }

    override fun vPO(contentView: View) {
        super.vPO(contentView)
        binding = DialogNewUserCashDoubleRewardBinding.bind(contentView)
        binding.tvMoney.text = money
        binding.tvBtnConfirm.text = StringDecoder.decode("", "")
    }

    override fun wyx(): Boolean {
        Analytics.trackClick(trackPage, StringDecoder.decode("", ""), trackSource)
        return super.wyx()
    }

    override fun D3F(): Animation {
        return qb.ODJg().aqv(g84.OFA).OrP()
    }
}
