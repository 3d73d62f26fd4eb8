package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation

import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashDoubleRewardBinding

import razerdp.basepopup.BasePopupWindow

import unnamed.Analytics
import unnamed.StringDecoder
import unnamed.AnimRes
import unnamed.AnimationBuilder

class NewUserCashDoubleRewardDialog(
    context: Context,
    private val money: String,
    private val listener: ((confirmed: Boolean) -> Unit)
) : BasePopupWindow(context) {
    private lateinit var binding: DialogNewUserCashDoubleRewardBinding
    private val trackPage = StringDecoder.decode("", "")
    private val trackSource = StringDecoder.decode("", "")

    init {
        setContentView(createPopupById(R.layout.dialog_new_user_cash_double_reward))
        setOutSideDismiss(true)
        setBackPressEnable(true)
        setOverlayStatusbar(true)
        binding.ivBtnClose.setOnClickListener {
            Analytics.trackClickEvent(trackPage, StringDecoder.decode("", ""), null, trackSource)
            listener.invoke(false)
            dismiss()
        }
        binding.tvBtnConfirm.setOnClickListener {
            Analytics.trackClickEvent(trackPage, binding.tvBtnConfirm.text.toString(), null, trackSource)
            listener.invoke(true)
            dismiss()
        }

        binding.lavBackground.setOnClickListener {
            Analytics.trackClickEvent(trackPage, StringDecoder.decode("", ""), null, trackSource)
            listener.invoke(false)
            dismiss()
        }
    }

    override fun onBeforeShow(): Boolean {
        Analytics.trackPopupExposure(trackPage, trackSource, null)
        binding.lavBackground.playAnimation()
        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashDoubleRewardBinding.bind(contentView)
        binding.tvMoney.text = money
        binding.tvBtnConfirm.text = StringDecoder.decode("", "")
    }

    override fun onBackPressed(): Boolean {
        Analytics.trackClickEvent(trackPage, StringDecoder.decode("", ""), null, trackSource)
        return super.onBackPressed()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationBuilder.create().withConfig(AnimRes.SHOW).build()
    }
}
