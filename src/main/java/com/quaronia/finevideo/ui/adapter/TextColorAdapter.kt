package com.quaronia.finevideo.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.finevideo.R

/** The colours a template's text can take (as "#RRGGBB"), the selected one framed. */
class TextColorAdapter(layoutResId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    private var selected = 0

    fun setSelected(position: Int) {
        selected = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setBackgroundColor(R.id.v_text_color, Color.parseColor(item))
        holder.itemView.isSelected = holder.bindingAdapterPosition == selected
    }
}
