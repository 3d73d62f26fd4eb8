package com.quaronia.finevideo.module.main.play_ways.adapter

import android.widget.ImageView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.play_ways.bean.Banner
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import unnamed.ImageLoader

class PlayWaysBannerAdapter(
    @JvmField val listener: BannerClickListener?
) : BaseBannerAdapter<Banner>() {

    override fun bindData(
        holder: BaseViewHolder<Banner>,
        data: Banner,
        position: Int,
        pageSize: Int
    ) {
        val ivImage = holder.findViewById<ImageView>(R.id.iv_banner_image)
        ivImage.let {
            ImageLoader.loadImage(
                holder.itemView.context, data.picUrl, it
            )
        }

        holder.itemView.setOnClickListener {
            listener?.onBannerClick(data)
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_banner

    interface BannerClickListener {
        fun onBannerClick(banner: Banner)
    }
}
