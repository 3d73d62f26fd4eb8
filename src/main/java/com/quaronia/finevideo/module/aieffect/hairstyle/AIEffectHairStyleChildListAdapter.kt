package com.quaronia.finevideo.module.aieffect.hairstyle

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemAiEffectHairStyleChildListBinding
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.noober.background.drawable.DrawableCreator
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import unnamed.ColorHelper
import unnamed.DensityUtils
import unnamed.ImageLoader
import unnamed.StringDecoder

class AIEffectHairStyleChildListAdapter :
    BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_ai_effect_hair_style_child_list) {

    var selectedPosition = -1
        set(value) {
            if (value != field) {
                val oldSelectedPosition = field
                field = value
                notifyItemChanged(oldSelectedPosition)
                if (field != -1) {
                    notifyItemChanged(field)
                }
            }
        }

    override fun convert(holder: BaseViewHolder, item: VideoItem) {
        val binding = ItemAiEffectHairStyleChildListBinding.bind(holder.itemView)
        if (holder.layoutPosition == selectedPosition) {
            binding.viewSelected.visibility = View.VISIBLE
            binding.viewSelected.background = DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dpToPxFloat(7, binding.root.context))
                .setStrokeWidth(DensityUtils.dpToPxFloat(2, binding.root.context))
                .setStrokeColor(ColorHelper.parseColor(StringDecoder.decode("", "")))
                .build()
        } else {
            binding.viewSelected.visibility = View.GONE
        }

        when (item.lockType) {
            1 -> {
                binding.ivVipTag.visibility = View.VISIBLE
                binding.ivVipTag.setImageResource(R.drawable.ic_ai_effect_hair_style_item_tag_ad)
            }

            2, 4 -> {
                binding.ivVipTag.visibility = View.VISIBLE
                binding.ivVipTag.setImageResource(R.drawable.ic_ai_effect_hair_style_item_tag_vip)
            }

            else -> {
                binding.ivVipTag.visibility = View.GONE
            }
        }

        binding.tvStyleName.text = item.name ?: ""

        if (item.id == StringDecoder.decode("", "")) {
            ImageLoader.loadRoundedResource(
                binding.root.context,
                R.drawable.img_ai_effect_hair_style_edit_thumbnail_origin,
                binding.ivStylePreview,
                R.color.color_F6F5F7,
                DensityUtils.dpToPx(8, binding.root.context),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        } else {
            ImageLoader.loadRoundImage(
                binding.root.context,
                item.coverUrl,
                binding.ivStylePreview,
                R.color.color_F6F5F7,
                DensityUtils.dpToPx(8, binding.root.context),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        }
    }
}
