package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation

import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashRuleBinding

import razerdp.basepopup.BasePopupWindow

import unnamed.ha
import unnamed.qb

class NewUserCashRuleDialog(
    context: Context,
) : BasePopupWindow(context) {
    private lateinit var binding: DialogNewUserCashRuleBinding

    init {
        g(fgK(R.layout.dialog_new_user_cash_rule))
        K(true)
        iGAg(true)
        M(true)
    }

    override fun vPO(contentView: View) {
        super.vPO(contentView)
        binding = DialogNewUserCashRuleBinding.bind(contentView)
        binding.ivBtnKnown.setOnClickListener {
            x6aP()
        }
    }

    override fun D3F(): Animation {
        return qb.ODJg().CQK(ha.z1qh8).OrP()
    }

    override fun k6rS(): Animation {
        return qb.ODJg().CQK(ha.FFA).OrP()
    }
}
