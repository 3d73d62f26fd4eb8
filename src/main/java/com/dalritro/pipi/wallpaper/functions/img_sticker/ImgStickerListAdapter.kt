/*
 * Binds each sticker in the grid to a cover image loaded from its thumbnail URL. It implements
 * LoadMoreModule, which gives the fragment a loadMoreModule to page through.
 */
package com.dalritro.pipi.wallpaper.functions.img_sticker

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean

import unnamed.ImageLoader2
import unnamed.LoadMoreModule

class ImgStickerListAdapter : BaseQuickAdapter<ImgStickerBean, BaseViewHolder>(R.layout.item_list_img_sticker),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ImgStickerBean) {
        val ivCover: ImageView = holder.itemView.findViewById(R.id.ivCover)
        // A null thumbUrl is passed to the loader as an empty string.
        ImageLoader2.loadImage(ivCover, item.thumbUrl ?: "")
    }
}
