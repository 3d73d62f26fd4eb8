/*
 * Binds AgeChangeBean items to two row layouts chosen by itemType, and highlights the row whose
 * layout position equals selectedPosition. Type 1 rows get their icon and text filled in. Every
 * row, of either type, has its tvInfo background and imgSelect visibility set from that position
 * check. Because selectedPosition has a plain setter, changing it restyles rows only when they are
 * bound again.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.ColorHelper
import unnamed.StringDecoder

class AgeListAdapter :
    BaseMultiItemQuickAdapter<AgeChangeBean, BaseViewHolder>(null) {

    // Layout position of the highlighted item
    var selectedPosition: Int = 0

    /**
     * Registers type 0 and type 1 layouts; any itemType other than these two has no layout
     * registered here.
     */
    init {
        addItemType(0, R.layout.item_age_list_adapter_0)
        addItemType(1, R.layout.item_age_list_adapter)
    }

    override fun convert(holder: BaseViewHolder, item: AgeChangeBean) {

        // This is the layout position, so selectedPosition must count rows the same way, including
        // any rows placed before the data.
        val pos = holder.layoutPosition

        when (item.itemType) {
            1 -> {
                holder.itemView.findViewById<ImageView>(R.id.imgPhoto)
                    .setImageResource(item.icon)

                holder.itemView.findViewById<TextView>(R.id.tvInfo)
                    .text = item.des
            }
        }

        // Both branches set the colour and the visibility, so a recycled view never keeps the
        // highlight from an earlier row.
        if (pos == selectedPosition) {

            holder.itemView
                .findViewById<TextView>(R.id.tvInfo)
                .setBackgroundColor(ColorHelper.parseColor(StringDecoder.decode("F3MAAAF5cA==")))

            holder.itemView
                .findViewById<ImageView>(R.id.imgSelect)
                .visibility = View.VISIBLE

        } else {

            holder.itemView.findViewById<TextView>(R.id.tvInfo)
                .setBackgroundColor(ColorHelper.parseColor(StringDecoder.decode("F3N+dwJ8cA==")))

            holder.itemView.findViewById<ImageView>(R.id.imgSelect)
                .visibility = View.GONE
        }
    }

}
