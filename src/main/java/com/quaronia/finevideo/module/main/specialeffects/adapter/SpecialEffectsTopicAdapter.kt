/*
 * Binds each special-effects banner config to a topic item view: it loads the config's picture,
 * forwards item taps to an optional listener, and gives a 16dp right margin only to the final
 * position.
 */
package com.quaronia.finevideo.module.main.specialeffects.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import unnamed.ImageLoader

class SpecialEffectsTopicAdapter(
    data: MutableList<SpecialEffectTopBannerConfig>,
    @JvmField val listener: OnTopicClickListener?
) : BaseQuickAdapter<SpecialEffectTopBannerConfig, BaseViewHolder>(
    R.layout.item_special_effects_topic,
    data
) {
    interface OnTopicClickListener {
        fun onTopicClick(info: SpecialEffectTopBannerConfig)
    }

    override fun convert(holder: BaseViewHolder, item: SpecialEffectTopBannerConfig) {
        val imageView = holder.getView<ImageView>(R.id.iv_special_effects_topic_image)
        ImageLoader.load(holder.itemView.context, 0, item.picUrl, item.picUrl, imageView)
        // Set on every bind, so a recycled item view reports the config it currently shows.
        holder.itemView.setOnClickListener {
            listener?.onTopicClick(item)
        }
        (imageView.layoutParams as FrameLayout.LayoutParams).apply {
            // The last item gets extra spacing on the right edge
            rightMargin = if (holder.adapterPosition == itemCount - 1) {
                SizeUtils.dp2px(16f)
            } else {
                // Reset to zero so a view recycled from the last position doesn't keep its margin.
                0
            }
            // Assigning the params back makes the view apply the changed margin.
            imageView.layoutParams = this
        }
    }
}
