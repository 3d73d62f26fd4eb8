package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.widget.TextView
import com.quaronia.finevideo.R
import razerdp.basepopup.BasePopupWindow

/** Tells a new user the cash amount a made template earned; its button closes it. */
class NewUserCashMakeRewardDialog(context: Context, private val amount: String) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.dialog_new_user_cash_make_reward))
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.findViewById<TextView>(R.id.tv_amount).text = amount
        contentView.findViewById<View>(R.id.tv_confirm).setOnClickListener { dismiss() }
    }
}
