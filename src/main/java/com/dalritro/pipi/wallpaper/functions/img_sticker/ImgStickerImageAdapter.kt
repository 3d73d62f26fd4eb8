/*
 * Lists sticker images, loading each thumbnail and painting a highlight background on the item
 * whose layout position equals selectedPosition; every other item gets a transparent background.
 */
package com.dalritro.pipi.wallpaper.functions.img_sticker

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import unnamed.AdapterModuleProvider
import unnamed.ImageLoader2

class ImgStickerImageAdapter : BaseQuickAdapter<ImgStickerBean, BaseViewHolder>(
    R.layout.item_img_sticker_detail_image, null
), AdapterModuleProvider {

    /**
     * Starts at 0, so the first item is highlighted until a selection is set.
     */
    var selectedPosition: Int = 0


    override fun convert(holder: BaseViewHolder, bean: ImgStickerBean) {
        if (holder.layoutPosition == selectedPosition) {
            holder.itemView.setBackgroundResource(R.drawable.bg_item_img_sticker_select)
        } else {
            holder.itemView.setBackgroundResource(R.color.transparent)
        }
        // A null thumbUrl is passed as an empty string.
        ImageLoader2.loadImage(holder.itemView.findViewById<ImageView>(R.id.ivCover), bean.thumbUrl ?: "")
    }


    /**
     * Rebinds every item, so both the previously and the newly selected rows update their
     * backgrounds.
     */
    fun setSelectedPositionAndNotify(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }
}
