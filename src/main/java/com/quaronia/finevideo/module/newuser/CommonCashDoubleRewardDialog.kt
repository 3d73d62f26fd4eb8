package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogCommonCashDoubleRewardBinding
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimRes
import unnamed.Analytics
import unnamed.AnimationBuilder
import unnamed.StringDecoder

class CommonCashDoubleRewardDialog(
    context: Context,
    val rewardType: NewUserCashRewardType,
    private val money: String,
    private val listener: ((Boolean) -> Unit)
) : BasePopupWindow(context) {

    private lateinit var binding: DialogCommonCashDoubleRewardBinding

    private var pageId = StringDecoder.decode("", "")

    private var extraInfo = ""

    init {
        pageId = if (rewardType == NewUserCashRewardType.NEW_USER) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        extraInfo = if (rewardType == NewUserCashRewardType.NEW_USER) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        setContentView(createPopupById(R.layout.dialog_common_cash_double_reward))
        setOutSideDismiss(true)
        setBackPressEnable(true)
        setOverlayStatusbar(true)
        binding.ivBtnClose.setOnClickListener {
            Analytics.trackClickEvent(
                pageId,
                StringDecoder.decode("", ""),
                null,
                extraInfo,
            )
            listener.invoke(false)
            dismiss()
        }
        binding.tvBtnConfirm.setOnClickListener {
            Analytics.trackClickEvent(
                pageId,
                binding.tvBtnConfirm.text.toString(),
                null,
                extraInfo,
            )
            listener.invoke(true)
            dismiss()
        }
        binding.lavBackground.setOnClickListener {
            Analytics.trackClickEvent(
                pageId,
                StringDecoder.decode("", ""),
                null,
                extraInfo,
            )
            listener.invoke(false)
            dismiss()
        }
    }

    override fun onBeforeShow(): Boolean {
        Analytics.trackPopupExposure(pageId, extraInfo, null)
        binding.lavBackground.playAnimation()
        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogCommonCashDoubleRewardBinding.bind(contentView)
        binding.tvMoney.text = money
        if (rewardType == NewUserCashRewardType.NEW_USER) {
            binding.tvBtnConfirm.text = StringDecoder.decode("", "")
        } else {
            val config = NewUserCashActivityMgr.getCachedConfig() ?: return
            binding.tvTips.text = StringDecoder.decode("", "")
            val remainTaskNum = config.taskTargetNum - config.userCompleteTaskNum
            if (remainTaskNum <= 0) return
            binding.tvBtnConfirm.text = StringDecoder.decode("", "")
            binding.tvRemainTemplateMakeTips.visibility = View.VISIBLE
            binding.tvRemainTemplateMakeTips.text =
                StringDecoder.decode("", "") + remainTaskNum +
                    StringDecoder.decode("", "")
        }
    }

    override fun onBackPressed(): Boolean {
        Analytics.trackClickEvent(
            pageId,
            StringDecoder.decode("", ""),
            null,
            extraInfo,
        )
        return super.onBackPressed()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationBuilder.create().withConfig(AnimRes.DEFAULT).build()
    }

    fun close() {
        dismiss()
    }
}
