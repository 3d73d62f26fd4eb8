package com.quaronia.finevideo.module.main.image_matting.gudie.adapter

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MattingAdapter : BaseBannerAdapter<VideoItem>() {

    private var selectedPosition = 0

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_matting_guide
    }

    override fun bindData(
        holder: BaseViewHolder<VideoItem>,
        data: VideoItem,
        position: Int,
        pageSize: Int
    ) {
        val transformation = RoundedCornersTransformation(16, 0)
        val imageView = holder.itemView.findViewById<ImageView>(R.id.iv_image)
        if (data.coverUrl == null && data.coverGifUrl != null) {
            Glide.with(holder.itemView.context)
                .load(data.coverGifUrl)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .placeholder(R.mipmap.img_placeholder)
                .transform(transformation)
                .transform(
                    WebpDrawable::class.java,
                    WebpDrawableTransformation(transformation)
                ) // 动图同样应用圆角变换
                .into(imageView)
        } else {
            Glide.with(holder.itemView.context)
                .load(data.coverUrl)
                .transform(transformation)
                .into(imageView)
        }
        if (selectedPosition != position) {
            val color = imageView.context.getColor(R.color.white_70)
            val foregroundDrawable = ColorDrawable(color)
            imageView.foreground = foregroundDrawable
        } else {
            imageView.foreground = null
        }

    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

}
