package com.quaronia.finevideo.ui.adapter

import android.util.LongSparseArray
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.TextFont

/**
 * The fonts a template's text can take, the selected one framed: a font to download shows whether it
 * is ready (by its id in the states given), being downloaded, or still to download.
 */
class TextFontAdapter(data: MutableList<TextFont>, private var fontStates: LongSparseArray<Boolean>) :
    BaseQuickAdapter<TextFont, BaseViewHolder>(R.layout.item_text_font, data) {

    private var selected = 0
    private var downloading = -1

    fun setSelected(position: Int) {
        selected = position
        notifyDataSetChanged()
    }

    /** The font at [position] is being downloaded. */
    fun setMaterialReady(position: Int) {
        downloading = position
        notifyDataSetChanged()
    }

    fun setFontStates(states: LongSparseArray<Boolean>) {
        fontStates = states
        downloading = -1
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: TextFont) {
        val position = holder.bindingAdapterPosition
        holder.setText(R.id.tv_font_name, item.name ?: "")
        holder.itemView.isSelected = position == selected
        val state = when {
            item.fontUrl.isNullOrEmpty() || fontStates.get(item.id, false) -> 0
            position == downloading -> R.string.text_font_downloading
            else -> R.string.text_font_download
        }
        holder.setGone(R.id.tv_font_state, state == 0)
        if (state != 0) holder.setText(R.id.tv_font_state, state)
    }
}
