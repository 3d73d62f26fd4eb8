package com.quaronia.finevideo.module.sign

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.sign.bean.SignConfig
import unnamed.Analytics

/**
 * The daily sign-in board opened from the pages' sign-in entrance: the prize pool and the reward of
 * each of the seven days, the days signed so far ([SignConfig.signDay]) marked as received.
 */
class SignDialog(
    activity: Activity,
    private val popupSource: String,
    private val signConfig: SignConfig
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sign)
        findViewById<TextView>(R.id.tv_sign_money).text = signConfig.signMoney
        val days = findViewById<LinearLayout>(R.id.ll_sign_days)
        val rewards = listOf(
            signConfig.firstDay, signConfig.secondDay, signConfig.thirdDay, signConfig.fourthDay,
            signConfig.fifthDay, signConfig.sixthDay, signConfig.seventhDay
        )
        rewards.forEachIndexed { index, reward ->
            days.addView(TextView(context).apply {
                text = reward
                isSelected = index < signConfig.signDay
                setBackgroundResource(R.drawable.bg_tab_list_item)
                gravity = android.view.Gravity.CENTER
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        findViewById<TextView>(R.id.tv_sign_close).setOnClickListener { dismiss() }
        Analytics.trackPageView(popupSource, "")
    }
}
