package com.quaronia.finevideo.module.detail.image_matting.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import unnamed.ImageLoader

/** The backgrounds of a category, by their covers. Written from its provider (not in the first commit). */
class ImageMattingDetailImageAdapter :
    BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_image_matting_detail_image) {

    override fun convert(holder: BaseViewHolder, item: VideoItem) {
        ImageLoader.load(context, 0, item.coverUrl, null, holder.getView<ImageView>(R.id.iv_image))
    }
}
