package com.dalritro.pipi.wallpaper.functions.art_filter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.ArtFilter

class ArtFilterListAdapter : BaseMultiItemQuickAdapter<ArtFilter, BaseViewHolder>() {
    init {
        addItemType(0, R.layout.item_art_filter_0)

        addItemType(1, R.layout.item_art_filter_1)
        addItemType(2, R.layout.item_art_filter_1)
        addItemType(3, R.layout.item_art_filter_1)
        addItemType(4, R.layout.item_art_filter_1)
    }

    // 选中的下标
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: ArtFilter) {
        val bindingAdapterPosition = holder.layoutPosition

        if (item.itemType != 0) {
            holder.itemView.findViewById<ImageView>(R.id.imgPhoto)
                .setImageResource(item.imageRes())
            holder.itemView.findViewById<TextView>(R.id.tvInfo).text = item.text()
        }

        if (bindingAdapterPosition == selectedPosition) {
            holder.itemView.findViewById<View>(R.id.imgSelect)
                .setVisibility(View.VISIBLE)
            holder.itemView.findViewById<ImageView>(R.id.imgSelect2)
                .setVisibility(View.VISIBLE)
        } else {
            holder.itemView.findViewById<View>(R.id.imgSelect)
                .setVisibility(View.GONE)
            holder.itemView.findViewById<ImageView>(R.id.imgSelect2)
                .setVisibility(View.GONE)
        }
    }
}
