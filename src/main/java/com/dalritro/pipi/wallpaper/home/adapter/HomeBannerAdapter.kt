/*
 * Binds home banner rows, each showing either a Lottie animation loaded from the thumbnail URL or
 * a static image. The choice depends on whether the lowercased URL starts with a decoded prefix.
 * Every row holds both views, so each branch hides the other.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.HomeBannerBean
import java.util.Locale
import unnamed.ImageLoader4
import unnamed.StringDecoder

class HomeBannerAdapter: BaseQuickAdapter<HomeBannerBean, BaseViewHolder>(R.layout.item_home_top_banner_list) {

    override fun convert(holder: BaseViewHolder, item: HomeBannerBean) {
        val cover = item.thumbUrl
        // Locale.ROOT keeps the lowercasing the same whatever the device language.
        if (cover.lowercase(Locale.ROOT).startsWith(StringDecoder.decode("Gl9LWlw="))) {
            holder.getView<LottieAnimationView>(R.id.animCover).apply {
                setAnimationFromUrl(cover)
                visibility = View.VISIBLE
                playAnimation()
            }
            holder.getView<ImageView>(R.id.ivCover).apply {
                visibility = View.GONE
            }
        } else {
            // Cancelling stops an animation left running by a recycled row that showed an animated
            // banner.
            holder.getView<LottieAnimationView>(R.id.animCover).apply {
                cancelAnimation()
                visibility = View.GONE
            }
            holder.getView<ImageView>(R.id.ivCover).apply {
                visibility = View.VISIBLE
                // The image is loaded using the adapter's context.
                ImageLoader4.with(this@HomeBannerAdapter.context).load(cover).into(this)
            }
        }
    }
}
