package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation

import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashRuleBinding

import razerdp.basepopup.BasePopupWindow

import unnamed.AnimRes
import unnamed.AnimationBuilder

class NewUserCashRuleDialog(
    context: Context,
) : BasePopupWindow(context) {
    private lateinit var binding: DialogNewUserCashRuleBinding

    init {
        setContentView(createPopupById(R.layout.dialog_new_user_cash_rule))
        setOutSideDismiss(true)
        setBackPressEnable(true)
        setOverlayStatusbar(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashRuleBinding.bind(contentView)
        binding.ivBtnKnown.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationBuilder.create().withConfig(AnimRes.SHOW).build()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationBuilder.create().withConfig(AnimRes.DISMISS).build()
    }
}
