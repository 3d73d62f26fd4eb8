package com.quaronia.finevideo.module.sign

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.sign.bean.SignConfig
import com.quaronia.finevideo.module.sign.view.SignDashBoardAdapter
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.SignDayItem
import unnamed.SignManager
import unnamed.ToastHelper

/**
 * The daily sign-in board opened from the pages' sign-in entrance: the prize pool and the reward of
 * each of the seven days ([SignDashBoardAdapter]), the days signed so far ([SignConfig.signDay])
 * marked as received. Signing in (once a day) asks the server for the day's reward and shows it
 * in [SignRewardDialog], which offers to double it for a watched ad.
 */
class SignDialog(
    private val activity: FragmentActivity,
    private val popupSource: String,
    private val signConfig: SignConfig
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sign)
        findViewById<TextView>(R.id.tv_sign_money).text = signConfig.signMoney
        val days = SignManager.dayRewards(signConfig).mapIndexed { index, reward ->
            SignDayItem(index + 1, reward, signConfig.signDay, signConfig.userStatus)
        }
        findViewById<RecyclerView>(R.id.rv_sign_days).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = SignDashBoardAdapter(days.toMutableList())
        }
        val signButton = findViewById<TextView>(R.id.tv_btn_sign)
        signButton.visibility = if (signConfig.userStatus == 1) View.GONE else View.VISIBLE
        signButton.setOnClickListener {
            signButton.isEnabled = false
            activity.lifecycleScope.launch { signIn() }
        }
        findViewById<TextView>(R.id.tv_sign_close).setOnClickListener { dismiss() }
        Analytics.trackPageView(popupSource, "")
    }

    private suspend fun signIn() {
        val reward = SignManager.requestSignReward(false)
        val config = reward?.let { SignManager.fetchSignConfig() }
        if (reward == null || config == null) {
            ToastHelper.showToast(R.string.sign_failed_q2, activity)
            findViewById<TextView>(R.id.tv_btn_sign).isEnabled = true
            return
        }
        dismiss()
        SignRewardDialog(activity, popupSource, reward, config).showPopupWindow()
    }
}
