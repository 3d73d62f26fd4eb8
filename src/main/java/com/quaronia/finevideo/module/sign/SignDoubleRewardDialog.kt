package com.quaronia.finevideo.module.sign

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ToastUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogSignDoubleRewardBinding
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.sign.bean.SignConfig

import razerdp.basepopup.BasePopupWindow

import unnamed.AnimRes
import unnamed.AnimationBuilder
import unnamed.Analytics
import unnamed.DensityUtils
import unnamed.SignManager
import unnamed.StringDecoder

class SignDoubleRewardDialog(
    val activity: FragmentActivity,
    val popupSource: String,
    val reward: String,
    private val signConfig: SignConfig
) : BasePopupWindow(activity) {

    private lateinit var binding: DialogSignDoubleRewardBinding
    private var trackPage = StringDecoder.decode("", "")

    // Counts the prize pool text up while running
    private val prizePoolAnimator: ValueAnimator by lazy {
        ValueAnimator().apply {
            duration = 1000L
            addUpdateListener {
                binding.tvTotalPrizePool.text = String.format(StringDecoder.decode("", ""), it.animatedValue)
            }
        }
    }

    init {
        setContentView(createPopupById(R.layout.dialog_sign_double_reward))
        setOutSideDismiss(true)
        setBackPressEnable(true)
        setOverlayStatusbar(true)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationBuilder.create()
            .withConfig(AnimRes.SHOW)
            .build()
    }

    fun startPrizePoolAnimation() {
        try {
            val round = signConfig.signMoney.toFloat()
            val packet = reward.toFloat()
            val first = round - packet
            prizePoolAnimator.cancel()
            binding.tvTotalPrizePool.text = first.toString()
            prizePoolAnimator.setFloatValues(first, round)
            prizePoolAnimator.start()
        } catch (e: NumberFormatException) {
            ToastUtils.showShort(StringDecoder.decode("", ""))
        }
    }

    override fun onBeforeShow(): Boolean {
        Analytics.trackPopupExposure(trackPage, popupSource, null)
        return super.onBeforeShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        prizePoolAnimator.cancel()
        ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(MainVM::class.java).setSignConfig(
            signConfig
        )
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogSignDoubleRewardBinding.bind(contentView)
        binding.flBtnBottomBtn.setOnClickListener {
            Analytics.trackClickEvent(trackPage, StringDecoder.decode("", ""), null, popupSource)
            dismiss()
        }
        binding.ivBtnClose.setOnClickListener {
            Analytics.trackClickEvent(trackPage, StringDecoder.decode("", ""), null, popupSource)
            dismiss()
        }
        binding.tvCongratulation.text = String.format(
            StringDecoder.decode("", ""),
            reward
        )
        startPrizePoolAnimation()
        binding.tvMoneyRight.text = SignManager.getMoneyText(7, signConfig)
        binding.tvMoneySeventh.text =  SignManager.getMoneyText(7, signConfig)

        if (signConfig.signDay < 6) {
            binding.tvPbLeft.text = String.format(StringDecoder.decode("", ""), signConfig.signDay + 1)
            binding.tvMoneyLeft.text = SignManager.getDayText(signConfig.signDay)
            binding.tvMoneyRight.text = SignManager.getMoneyText(7, signConfig)
        } else {
            binding.groupRedpacketLeft.visibility = View.GONE
            if (signConfig.signDay == 7) {
                binding.groupPb.visibility = View.GONE
                binding.groupRedpacketRight.visibility = View.GONE
                binding.groupRedpacketSeventh.visibility = View.VISIBLE
            } else {
                val ivBgRedpacketRightLayoutParams = binding.ivBgRedpacketRight.layoutParams as ConstraintLayout.LayoutParams
                ivBgRedpacketRightLayoutParams.marginEnd = DensityUtils.dpToPx(116, activity)
                binding.ivBgRedpacketRight.layoutParams = ivBgRedpacketRightLayoutParams
                binding.pbSign.progress = 4
                val ivIndicatorLayoutParams = binding.ivIndicator.layoutParams as ConstraintLayout.LayoutParams
                ivIndicatorLayoutParams.marginStart = DensityUtils.dpToPx(46, activity)
                binding.ivIndicator.layoutParams = ivIndicatorLayoutParams
            }
        }
    }
}
