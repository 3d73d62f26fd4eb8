package com.quaronia.finevideo.module.vip.evaluation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The list of the VIP page's evaluations. Not in the first commit: its one caller
 * (`ui.activity.EvaluationAdapterProvider`) only makes it, so each evaluation is its text in a plain row.
 */
class VipSubscribeEvaluationAdapter : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(android.R.id.text1, item)
    }
}
