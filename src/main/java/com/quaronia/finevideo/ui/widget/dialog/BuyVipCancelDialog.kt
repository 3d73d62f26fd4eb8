package com.quaronia.finevideo.ui.widget.dialog

import android.app.AlertDialog
import android.content.Context
import com.quaronia.finevideo.R

/**
 * Asked when a VIP purchase was left unpaid: go on buying (the listener hears true) or give up
 * (false).
 */
class BuyVipCancelDialog(private val context: Context, private val listener: OnChoiceListener) {

    interface OnChoiceListener {
        fun onChoice(confrim: Boolean)
    }

    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setMessage(R.string.vip_cancel_title_q2)
        .setPositiveButton(R.string.vip_cancel_retry_q2) { _, _ -> listener.onChoice(true) }
        .setNegativeButton(R.string.vip_cancel_give_up_q2) { _, _ -> listener.onChoice(false) }
        .show()
}
