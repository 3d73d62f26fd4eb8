package com.quaronia.finevideo.module.adfocuseduser.wheel.ui

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogAdFocusedUserWheelMultiRewardBinding
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelReward
import razerdp.basepopup.BasePopupWindow
import unnamed.ColorHelper
import unnamed.Analytics
import unnamed.AnimRes
import unnamed.AnimationBuilder
import unnamed.StringDecoder
import unnamed.TextViewHelper

/**
 * 多倍奖励弹窗
 **/

class AdFocusedUserWheelMultiRewardDialog(
    context: Context,
    private val reward: AdFocusedUserWheelReward,
    private val listener: () -> (Unit),
    source: String
) :
    BasePopupWindow(context) {
    private val trackEventName = StringDecoder.decode("", "")

    // Assigned in onViewCreated, which runs while the content view is set
    private lateinit var binding: DialogAdFocusedUserWheelMultiRewardBinding


    init {
        setContentView(createPopupById(R.layout.dialog_ad_focused_user_wheel_multi_reward))
        setOutSideTouchable(false)
        setOutSideDismiss(true)

        binding.ivBtnConfirm.setOnClickListener {
            listener.invoke()
            Analytics.trackClickEvent(
                trackEventName, StringDecoder.decode("", ""), null, source
            )
            dismiss()
        }
    }

    override fun onBeforeShow(): Boolean {
        binding.lavBackground.playAnimation()
        binding.tvMultiCardRewardTimes.apply {
            text = String.format(
                StringDecoder.decode("", ""),
                (reward.awardNum * reward.multiple)
            )
            TextViewHelper.setFontTypeFace(
                this@AdFocusedUserWheelMultiRewardDialog.context, this,isNumberFont = false,
                StringDecoder.decode("", "")
            )
        }
        updateCongratulationText()
        return super.onBeforeShow()
    }

    private fun updateCongratulationText() {
        val number = reward.multiple.toString()
        val content = StringDecoder.decode("", "") + number + "倍"
        val textColor = ColorHelper.parseColor(StringDecoder.decode("", ""))
        val spannableString = SpannableString(content).apply {
            setSpan(
                AbsoluteSizeSpan(32, true),
                content.indexOf(number),
                content.indexOf(number) + number.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(
                    textColor
                ), content.indexOf(number),
                content.indexOf(number) + number.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvCongratulation.text = spannableString
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogAdFocusedUserWheelMultiRewardBinding.bind(contentView)

    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationBuilder.create().withConfig(AnimRes.SHOW).build()

    }
}
