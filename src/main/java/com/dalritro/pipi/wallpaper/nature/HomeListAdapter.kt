package com.dalritro.pipi.wallpaper.nature

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.ImageLoader4
import unnamed.NatureItem

/**
List-item adapter for the nature home grid.
Binds a preview image and title from the item model.
@see item_nature_home_list_1
@see NatureItem
 */
class HomeListAdapter : BaseQuickAdapter<NatureItem, BaseViewHolder>(R.layout.item_nature_home_list_1) {

    override fun convert(holder: BaseViewHolder, item: NatureItem) {
        // If the layout lacks either view, the row is left unbound rather than failing.
        val ivThumb = holder.getViewOrNull<ImageView>(R.id.ivThumb) ?: return
        // The title id is taken from the utils module's R class, not this app's R.
        val tvTitle = holder.getViewOrNull<TextView>(com.dalritro.pipi.wallpaper.utils.R.id.tvTitle) ?: return

        ImageLoader4.with(context)
            .load(item.imageRes)
            .into(ivThumb)

        tvTitle.text = item.title
    }
}
