package com.quaronia.finevideo.module.user.vip.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemVipSubscribePlanFullPageBinding
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanItem
import org.json.JSONObject
import unnamed.ColorHelper
import unnamed.DensityUtils
import unnamed.FullPageSelectedBackground
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TextViewHelper

/**
 * 会员套餐列表适配器
 */
class FullPageVipSubscribePlanListAdapter :
    BaseQuickAdapter<VIPSubscribePlanItem, BaseViewHolder>(R.layout.item_vip_subscribe_plan_full_page) {

    /**
     * 已选中的下标
     */
    private var selectedPosition = 0

    fun bindPriceText(
        showAmountStr: String?,
        tvPlanCustomPriceRmbUnitPrefix: TextView,
        tvPlanCustomPrice: TextView,
        tvPlanCustomPriceSuffix: TextView
    ) {
        try {
            showAmountStr?.run {
                if (isEmpty()) return@run
                // 首字符为前缀，其后到分隔符之前为价格，分隔符及之后为后缀
                val unitSignIdx = indexOf(StringDecoder.decode("", ""), 0, false)
                tvPlanCustomPriceRmbUnitPrefix.text = showAmountStr.first().toString()
                val subPrice: String = showAmountStr.substring(1, unitSignIdx)
                tvPlanCustomPrice.text = subPrice
                TextViewHelper.applyStyle(
                    context,
                    tvPlanCustomPrice,
                    false,
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
                val subUnit: String =
                    showAmountStr.substring(unitSignIdx, showAmountStr.length)
                tvPlanCustomPriceSuffix.text = subUnit
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindPriceJson(
        configJson: String?, showDayAmountStr: String?, priceRmb: TextView,
        priceUnit: TextView, priceUnitSuffix: TextView
    ) {
        if (StringUtils2.isNotEmpty(configJson)) {
            try {
                val jsonObject = JSONObject(configJson)
                val priceRmbStr: String =
                    jsonObject.optString(StringDecoder.decode("", ""))
                val priceUnitStr: String =
                    jsonObject.optString(StringDecoder.decode("", ""))
                val priceUnitSuffixStr: String =
                    jsonObject.optString(StringDecoder.decode("", ""))
                priceRmb.setText(priceRmbStr)
                priceUnit.setText(priceUnitStr)
                TextViewHelper.applyStyle(
                    context,
                    priceUnit,
                    false,
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
                priceUnitSuffix.text = priceUnitSuffixStr
            } catch (e: Exception) {
                bindPriceText(showDayAmountStr, priceRmb, priceUnit, priceUnitSuffix)
            }
        } else {
            // configJson 为空 , 均使用 showDayAmountStr 来显示套餐价格
            bindPriceText(showDayAmountStr, priceRmb, priceUnit, priceUnitSuffix)
        }
    }


    fun setSelectedPosition(selectedPosition: Int) {
        if (selectedPosition == this.selectedPosition) return
        val oldSelectedPosition = this.selectedPosition
        this.selectedPosition = selectedPosition
        notifyItemChanged(oldSelectedPosition)
        notifyItemChanged(this.selectedPosition)
    }

    override fun convert(holder: BaseViewHolder, item: VIPSubscribePlanItem) {
        if (data.isEmpty()) return
        val binding = ItemVipSubscribePlanFullPageBinding.bind(holder.itemView)
        item.countDown?.toLong()
        val clItemVipSubscribePlan = binding.clItemVipSubscribePlan
        clItemVipSubscribePlan.layoutParams.width =
            DensityUtils.floatDpToPx(107.333336f, clItemVipSubscribePlan.context)
        if (holder.layoutPosition == selectedPosition) {
            binding.viewSelected.background = FullPageSelectedBackground(true)
            // 底部文案颜色
            binding.tvBottomPriceStr.setTextColor(ColorHelper.parseColor(StringDecoder.decode("", "")))
        } else {
            binding.viewSelected.background = FullPageSelectedBackground(false)
            // 底部文案颜色
            binding.tvBottomPriceStr.setTextColor(ColorHelper.parseColor(StringDecoder.decode("", "")))
        }
        // 套餐名
        binding.tvPlanName.text = item.commodityName
        // 显示的套餐配置
        val configJson: String? = item.configJson
        val showDayAmountStr: String? = item.showDayAmountStr
        bindPriceJson(
            configJson,
            showDayAmountStr,
            binding.tvPlanCustomPriceRmbUnitPrefix,
            binding.tvPlanCustomPrice,
            binding.tvPlanCustomPriceSuffix
        )

        // 套餐上方辅助信息、特殊标签
        if (StringUtils2.isNotEmpty(item.showDoc)) {
            if (item.specialTag == 1) {
                // 显示审核标签
                binding.ivImgApproval.visibility = View.VISIBLE
                binding.tvTopTag.setPadding(
                    DensityUtils.dpToPx(31, holder.itemView.context),
                    binding.tvTopTag.paddingTop, binding.tvTopTag.paddingRight,
                    binding.tvTopTag.paddingBottom
                )
            } else {
                binding.ivImgApproval.visibility = View.INVISIBLE
                binding.tvTopTag.setPadding(
                    DensityUtils.dpToPx(8, holder.itemView.context),
                    binding.tvTopTag.paddingTop, binding.tvTopTag.paddingRight,
                    binding.tvTopTag.paddingBottom
                )
            }
            binding.tvTopTag.text = item.showDoc
            binding.tvTopTag.visibility = View.VISIBLE
        } else {
            binding.tvTopTag.visibility = View.INVISIBLE
            binding.ivImgApproval.visibility = View.INVISIBLE
        }
        // 套餐底部信息
        item.showTotalAmountStr?.let {
            binding.tvBottomPriceStr.text = it
        }
    }
}
