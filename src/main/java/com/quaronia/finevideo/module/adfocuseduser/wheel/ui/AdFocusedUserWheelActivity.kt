package com.quaronia.finevideo.module.adfocuseduser.wheel.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ActivityAdFocusedUserWheelBinding
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelReward
import com.quaronia.finevideo.module.adfocuseduser.wheel.view.AdFocusedUserWheelInnerPanView
import com.quaronia.finevideo.module.adfocuseduser.wheel.vm.AdFocusedUserWheelVM
import kotlinx.coroutines.launch
import unnamed.AdListenerAdapter
import unnamed.AdLoaderManager
import unnamed.AdRequestBuilder
import unnamed.AdRequestConfig
import unnamed.ToastHelper

/**
 * The lucky wheel of ad-focused users, opened from the face detail page's entrance with where it was
 * opened from: the wheel's prizes and draws left come from the server ([AdFocusedUserWheelVM]); a
 * draw spins the wheel to the prize the server picked and then claims it, shown in
 * [AdFocusedUserWheelNormalRewardDialog]; there a watched reward video claims the prize multiplied
 * ([AdFocusedUserWheelMultiRewardDialog]), or the wheel spins once more.
 */
class AdFocusedUserWheelActivity : AppCompatActivity(), AdFocusedUserWheelInnerPanView.OnWheelSpinListener,
    AdFocusedUserWheelNormalRewardDialog.OnButtonClickListener {

    private lateinit var binding: ActivityAdFocusedUserWheelBinding
    private lateinit var viewModel: AdFocusedUserWheelVM
    private var rewardDialog: AdFocusedUserWheelNormalRewardDialog? = null
    private var adLoader: AdLoaderManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdFocusedUserWheelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[AdFocusedUserWheelVM::class.java]
        viewModel.rewardSource = intent.getStringExtra(EXTRA_SOURCE).orEmpty()
        binding.ivBack.setOnClickListener { finish() }
        binding.wheelView.setWheelListener(this)
        binding.tvBtnDraw.setOnClickListener { draw() }
        viewModel.configLiveData.observe(this) { binding.wheelView.updateConfigAsync(it) }
        lifecycleScope.launch { viewModel.fetchConfigs() }
    }

    private fun draw() {
        val config = viewModel.activityConfig
        if (viewModel.spinning) return
        if (config == null || !viewModel.canDraw(config)) {
            ToastHelper.showToast(R.string.wheel_no_draw_q2, this)
            return
        }
        viewModel.reportClick(binding.tvBtnDraw.text.toString())
        viewModel.spinning = true
        binding.wheelView.startRotation()
    }

    override fun onSpinStart() {}

    /** The wheel stopped on the prize: claim it and show it. */
    override fun onSpinEnd() {
        lifecycleScope.launch {
            val drawn = viewModel.activityConfig
            val reward = viewModel.requestReward(false)
            viewModel.spinning = false
            if (reward == null) {
                ToastHelper.showToast(R.string.wheel_reward_failed_q2, this@AdFocusedUserWheelActivity)
                return@launch
            }
            val alreadyDrawn = drawn?.let { it.totalDrawNum - it.remainDraw + 1 } ?: -1
            val toEarnVip = drawn?.let { it.haveNeedVipNum - it.haveVipNum } ?: -1
            rewardDialog = AdFocusedUserWheelNormalRewardDialog(this@AdFocusedUserWheelActivity, reward, toEarnVip,
                alreadyDrawn, this@AdFocusedUserWheelActivity, viewModel.rewardSource).also { it.showPopupWindow() }
        }
    }

    override fun onClose() {
        rewardDialog = null
    }

    /** A reward video watched to its end claims the prize multiplied; one not finished claims nothing more. */
    override fun onMultiTimesClick() {
        adLoader?.destroy()
        var rewarded = false
        adLoader = AdLoaderManager(this, AdRequestConfig(AdProductIdConst.WHEEL_VIDEO_AD), AdRequestBuilder().apply {
            setSource(viewModel.rewardSource)
        }, object : AdListenerAdapter() {
            override fun onAdLoaded() {
                adLoader?.show(this@AdFocusedUserWheelActivity)
            }

            override fun onAdFailed(msg: String?) {
                ToastHelper.showToast(R.string.ad_load_failed_reloading_plz_wait, this@AdFocusedUserWheelActivity)
            }

            override fun onRewardFinish() {
                rewarded = true
            }

            override fun onAdClosed() {
                if (rewarded) claimMultiReward()
                else ToastHelper.showToast(R.string.ad_has_not_watch_finished_cannot_use, this@AdFocusedUserWheelActivity)
            }
        }).also { it.load() }
    }

    private fun claimMultiReward() {
        lifecycleScope.launch {
            val reward: AdFocusedUserWheelReward = viewModel.requestReward(true) ?: run {
                ToastHelper.showToast(R.string.wheel_reward_failed_q2, this@AdFocusedUserWheelActivity)
                return@launch
            }
            rewardDialog?.dismiss()
            rewardDialog = null
            AdFocusedUserWheelMultiRewardDialog(this@AdFocusedUserWheelActivity, reward, {}, viewModel.rewardSource).showPopupWindow()
        }
    }

    override fun onOneMoreTimeClick() {
        rewardDialog?.dismiss()
        rewardDialog = null
        draw()
    }

    override fun onDestroy() {
        adLoader?.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_SOURCE = "source"

        fun start(context: Context, source: String) {
            Intent().apply {
                putExtra(EXTRA_SOURCE, source)
                setClass(context, AdFocusedUserWheelActivity::class.java)
            }.let {
                context.startActivity(it)
            }
        }
    }
}
