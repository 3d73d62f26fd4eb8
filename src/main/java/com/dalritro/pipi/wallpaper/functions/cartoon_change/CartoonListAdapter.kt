/*
 * Adapter for the cartoon entries, with layout 0 or 1 chosen by each bean's itemType. Only type 1
 * rows get their icon set into imgPhoto. The row whose position equals selectedPosition shows
 * imgSelect and all others hide it.
 */
package com.dalritro.pipi.wallpaper.functions.cartoon_change

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

class CartoonListAdapter : BaseMultiItemQuickAdapter<CartoonChangeBean, BaseViewHolder>() {
    init {
        addItemType(0, R.layout.item_cartoon_list_adapter_0)
        addItemType(1, R.layout.item_cartoon_list_adapter)
    }

    /**
     * Changing this does not redraw rows, so the caller must notify the adapter.
     */
    public var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: CartoonChangeBean) {
        // layoutPosition is compared, so it must match the indexing used for selectedPosition.
        val position = helper.layoutPosition
        if (item.itemType == 1) {
            helper.itemView.findViewById<ImageView>(R.id.imgPhoto).setImageResource(item.icon)
        }
        if (position == selectedPosition) {
            helper.itemView.findViewById<ImageView>(R.id.imgSelect).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<ImageView>(R.id.imgSelect).visibility = View.GONE
        }
    }
}
