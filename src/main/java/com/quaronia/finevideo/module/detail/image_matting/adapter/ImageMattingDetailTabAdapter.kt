package com.quaronia.finevideo.module.detail.image_matting.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem

/**
 * The background categories of the image-matting page, by name; the selected one shows bold and
 * dark. Written from its provider (not in the first commit).
 */
class ImageMattingDetailTabAdapter :
    BaseQuickAdapter<ImageMattingTabItem, BaseViewHolder>(R.layout.item_image_matting_detail_tab) {

    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: ImageMattingTabItem) {
        val name = holder.getView<TextView>(R.id.tv_name)
        val selected = holder.bindingAdapterPosition == selectedPosition
        name.text = item.name
        name.paint.isFakeBoldText = selected
        name.setTextColor(if (selected) Color.BLACK else Color.GRAY)
    }
}
