package com.quaronia.finevideo.module.adfocuseduser.wheel.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogAdFocusedUserWheelNormalRewardBinding
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelReward
import com.quaronia.finevideo.module.adfocuseduser.wheel.type.AdFocusedUserWheelRewardType
import razerdp.basepopup.BasePopupWindow
import unnamed.ColorHelper
import unnamed.AnimRes
import unnamed.Analytics
import unnamed.AnimationBuilder
import unnamed.StringDecoder
import unnamed.TextViewHelper

class AdFocusedUserWheelNormalRewardDialog(
    context: Context,
    val reward: AdFocusedUserWheelReward,
    private val remainTimesToEarnVip: Int = -1,
    private val alreadyDrawTimes: Int = -1,
    val btnListener: OnButtonClickListener,
    val source: String
) : BasePopupWindow(context) {
    private val pageName = StringDecoder.decode(
        "",
        ""
    )
    private var animatorSet: AnimatorSet? = null

    interface OnButtonClickListener {
        fun onClose()
        fun onMultiTimesClick()
        fun onOneMoreTimeClick()
    }

    init {
        setContentView(createPopupById(R.layout.dialog_ad_focused_user_wheel_normal_reward))
        setOutSideDismiss(false)
        setOverlayStatusbar(true)
        binding.ivBtnClose.setOnClickListener {
            Analytics.trackClickEvent(
                pageName,
                "0OSUKpjN\n".let {
                    StringDecoder.decode(
                        it,
                        ""
                    )
                },
                source,
                alreadyDrawTimes.toString()
            )
            btnListener.onClose()
            dismiss()
        }

        binding.ivBtnMultiTimes.setOnClickListener {
            Analytics.trackClickEvent(
                pageName,
                "WF0kwyuuPeA5BxCw\n".let { StringDecoder.decode(it, "") },
                source,
                alreadyDrawTimes.toString()
            )
            btnListener.onMultiTimesClick()
        }

        binding.ivBtnOneMoreTime.setOnClickListener {
            Analytics.trackClickEvent(
                pageName,
                "Z3lcMpQu/eMCGX11\n".let {
                    StringDecoder.decode(
                        it,
                        ""
                    )
                },
                source,
                alreadyDrawTimes.toString()
            )
            btnListener.onOneMoreTimeClick()
        }
    }

    private fun updateRewardTimesText() {
        val rewardType = reward.type
        val realTimes = when {
            rewardType == AdFocusedUserWheelRewardType.THREE_TIMES_CARD.type -> 3
            rewardType == AdFocusedUserWheelRewardType.TWICE_TIMES_CARD.type -> 2
            rewardType == AdFocusedUserWheelRewardType.SINGLE_TIME_CARD.type -> 1
            else -> 1
        }
        binding.tvRewardTimes.text = "5yL+\n".let {
            String.format(
                StringDecoder.decode(
                    it,
                    ""
                ), realTimes
            )
        }

        TextViewHelper.setGradientText(
            context,
            binding.tvRewardTimes,
            needCenterv = false,
            textGradientRangeColor = "UhvYpJNWRPtdFteygVRV4nwB34SJVEf4WBCYpJQf\n".let {
                StringDecoder.decode(
                    it,
                    ""
                )
            }
        )
    }

    override fun onBeforeShow(): Boolean {
        binding.lavBackground.playAnimation()
        updateCongratulationText()
        if (reward.remainNum <= 0) {
            binding.ivBtnOneMoreTime.visibility = View.GONE
            binding.tvRemainTimesTag.visibility = View.GONE
        } else {
            binding.ivBtnOneMoreTime.visibility = View.VISIBLE
            startBreathingAnimation()
            binding.tvRemainTimesTag.let { remainTimesTagTextView ->
                if (remainTimesToEarnVip <= 0) {
                    remainTimesTagTextView.visibility = View.GONE
                } else {
                    remainTimesTagTextView.text = "uPlHE65APp6702sQm3j+RMqbdm/BbIM=\n".let {
                        String.format(
                            StringDecoder.decode(
                                it,
                                ""
                            ), remainTimesToEarnVip
                        )
                    }
                    remainTimesTagTextView.visibility = View.VISIBLE
                }
            }
        }
        updateRewardTimesText()
        Analytics.trackPopupExposure(pageName, source, null)
        return super.onBeforeShow()
    }

    override fun onBeforeDismiss(): Boolean {
        animatorSet?.cancel()
        return super.onBeforeDismiss()
    }

    private lateinit var binding: DialogAdFocusedUserWheelNormalRewardBinding
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogAdFocusedUserWheelNormalRewardBinding.bind(contentView)
    }

    // Pulses the "one more time" button by scaling it back and forth
    private fun startBreathingAnimation() {
        val animatorX = ObjectAnimator.ofFloat(
            binding.ivBtnOneMoreTime,
            "Sg7f9A9C\n".let {
                StringDecoder.decode(
                    it,
                    ""
                )
            },
            1.05f,
            1.0f
        )
        animatorX.repeatMode = ValueAnimator.REVERSE
        animatorX.repeatCount = ValueAnimator.INFINITE
        animatorX.duration = 300
        val animatorY = ObjectAnimator.ofFloat(
            binding.ivBtnOneMoreTime,
            "kf2DqpG2\n".let {
                StringDecoder.decode(
                    it,
                    ""
                )
            },
            1.05f,
            1.0f
        )
        animatorY.repeatMode = ValueAnimator.REVERSE
        animatorY.repeatCount = ValueAnimator.INFINITE
        animatorY.duration = 300
        animatorSet = AnimatorSet().apply {
            playTogether(animatorX, animatorY)
        }
        animatorSet?.start()
    }

    private fun updateCongratulationText() {
        val text0 =
            "43xeLXoYVnSlFX1/CTol\n".let { StringDecoder.decode(it, "") }
        val text1 =
            "4uM3BQO4NJuMjgdQ\n".let { StringDecoder.decode(it, "") }
        val text2 = "KLTy0bnC\n".let { StringDecoder.decode(it, "") }
        val spannableStringBuilder = SpannableStringBuilder().apply {
            append(text0)
            append(text1)
            append(text2)
            setSpan(
                ForegroundColorSpan(
                    ColorHelper.parseColor("D0rhRJ8lPQ==\n".let {
                        StringDecoder.decode(
                            it,
                            ""
                        )
                    })
                ), text0.length, text0.length + text1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvCongratulation.text = spannableStringBuilder
    }

    override fun onCreateShowAnimation(): Animation =
        AnimationBuilder.create()
            .withConfig(AnimRes.SHOW)
            .build()
}
