package com.quaronia.finevideo.module.sign.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemSignDashBoardNormalBinding
import com.quaronia.finevideo.databinding.ItemSignDashBoardNormalReceivedBinding
import com.quaronia.finevideo.databinding.ItemSignDashBoardSeventhDayBinding
import com.quaronia.finevideo.databinding.ItemSignDashBoardSeventhDayReceivedBinding
import com.noober.background.drawable.DrawableCreator
import unnamed.ColorHelper
import unnamed.DensityUtils
import unnamed.SignDayItem
import unnamed.StringDecoder

class SignDashBoardAdapter(signInfoList: MutableList<SignDayItem>) :
    BaseMultiItemQuickAdapter<SignDayItem, BaseViewHolder>(signInfoList) {

    var animatorSet: AnimatorSet? = null


    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_NORMAL_RECEIVED = 11
        const val TYPE_SEVENTH_DAY = 2
        const val TYPE_SEVENTH_DAY_RECEIVED = 21
    }

    init {
        addItemType(TYPE_NORMAL, R.layout.item_sign_dash_board_normal)
        addItemType(TYPE_NORMAL_RECEIVED, R.layout.item_sign_dash_board_normal_received)
        addItemType(TYPE_SEVENTH_DAY, R.layout.item_sign_dash_board_seventh_day)
        addItemType(TYPE_SEVENTH_DAY_RECEIVED, R.layout.item_sign_dash_board_seventh_day_received)
    }


    fun getDayTitle(info: SignDayItem): String {
        return when {
            info.signStatus == 0 && info.signedDays == info.day - 1 -> StringDecoder.decode("", "")
            info.signStatus == 1 && info.day == info.signedDays -> StringDecoder.decode("", "")
            else -> {
                when (info.day) {
                    1, 2, 3, 4, 5, 6, 7 -> "第${info.day}天"
                    else -> ""
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: SignDayItem) {
        when (item.itemType) {
            TYPE_NORMAL -> {
                ItemSignDashBoardNormalBinding.bind(holder.itemView).apply {
                    tvMoney.text = item.money
                    val dayTitle = getDayTitle(item)
                    tvTitleDay.text = dayTitle
                    tvTitleDay.text = dayTitle
                    val bgColor = if (dayTitle == StringDecoder.decode("", "")) {
                        ColorHelper.parseColor(StringDecoder.decode("", ""))
                    } else {
                        ColorHelper.parseColor(StringDecoder.decode("", ""))
                    }
                    val textColor = if (dayTitle != StringDecoder.decode("", "")) {
                        ColorHelper.parseColor(StringDecoder.decode("", ""))
                    } else {
                        Color.WHITE
                    }
                    val radius = DensityUtils.dpToPxFloat(4, holder.itemView.context)
                    tvTitleDay.setTextColor(textColor)
                    tvTitleDay.background = DrawableCreator.Builder()
                        .setCornersRadius(0f, 0f, radius, radius)
                        .setSolidColor(bgColor)
                        .build()
                }
            }

            TYPE_NORMAL_RECEIVED ->
                ItemSignDashBoardNormalReceivedBinding.bind(holder.itemView).apply {
                    tvMoney.text = item.money
                    tvTitleDay.text = getDayTitle(item)
                }

            TYPE_SEVENTH_DAY -> {
                ItemSignDashBoardSeventhDayBinding.bind(holder.itemView).apply {
                    tvMoney.text = item.money
                    val dayTitle = getDayTitle(item)
                    tvTitleDay.text = dayTitle
                    val bgColor = if (dayTitle == StringDecoder.decode("", "")) {
                        ColorHelper.parseColor(StringDecoder.decode("", ""))
                    } else {
                        ColorHelper.parseColor(StringDecoder.decode("", ""))
                    }
                    val textColor = if (dayTitle != StringDecoder.decode("", "")) {
                        ColorHelper.parseColor(StringDecoder.decode("", ""))
                    } else {
                        Color.WHITE
                    }
                    val radius = DensityUtils.dpToPxFloat(4, holder.itemView.context)
                    tvTitleDay.setTextColor(
                       textColor
                    )
                    tvTitleDay.background = DrawableCreator.Builder()
                        .setCornersRadius(0f, 0f, radius, radius)
                        .setSolidColor(bgColor)
                       .build()
                    startPulseAnimation(clRedpacket)
                }
            }

            TYPE_SEVENTH_DAY_RECEIVED ->
                ItemSignDashBoardSeventhDayReceivedBinding.bind(holder.itemView).apply {
                    tvMoney.text = item.money
                    tvTitleDay.text = getDayTitle(item)
                }
        }
    }

    fun startPulseAnimation(container: View) {
        // 初始化动画集合
        animatorSet?.cancel()
        animatorSet = AnimatorSet()

        val firstAnimator = ObjectAnimator.ofFloat(container, StringDecoder.decode("", ""), 1.05f, 1f)
        firstAnimator.apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            duration = 300L
        }

        val secondAnimator = ObjectAnimator.ofFloat(container, StringDecoder.decode("", ""), 1.05f, 1f)
        secondAnimator.apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            duration = 300L
        }

        // 同时执行两个动画
        animatorSet?.playTogether(firstAnimator, secondAnimator)
        animatorSet?.start()
    }

}
