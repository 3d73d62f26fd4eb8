package com.quaronia.finevideo.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.quaronia.finevideo.R

/** Asks the user to agree to the user agreement and privacy policy; agreeing tells the listener. */
class ReadAgreementDialog(context: Context, private val listener: OnAgreeListener) : Dialog(context) {

    interface OnAgreeListener {
        fun onAgree()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_read_agreement)
        findViewById<View>(R.id.tv_agreement_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_agreement_agree).setOnClickListener {
            dismiss()
            listener.onAgree()
        }
    }
}
