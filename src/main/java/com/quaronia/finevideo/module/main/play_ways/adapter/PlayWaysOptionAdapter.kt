package com.quaronia.finevideo.module.main.play_ways.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import unnamed.ColorHelper
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.StringUtils2

class PlayWaysOptionAdapter(
    data: MutableList<FaceIcon>,
    @JvmField val listener: OptionClickListener?
) : BaseQuickAdapter<FaceIcon, BaseViewHolder>(R.layout.item_play_ways_option, data) {


    fun createBackground(backgroundColor: String): GradientDrawable {
        val radius12 = SizeUtils.dp2px(12f)
        val radius0 = 0
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.parseColor(backgroundColor))
            // 左上和右下圆角
            cornerRadii = floatArrayOf(
                radius12.toFloat(),
                radius12.toFloat(), // top-left
                radius0.toFloat(),
                radius0.toFloat(), // top-right
                radius12.toFloat(),
                radius12.toFloat(), // bottom-right
                radius0.toFloat(),
                radius0.toFloat()
            ) // bottom-left
        }
    }

    override fun convert(holder: BaseViewHolder, item: FaceIcon) {
        val context = holder.itemView.context
        val iconImageView = holder.getView<ImageView>(R.id.iv_image)
        loadIcon(context, iconImageView, item)
        val clItemContainer = holder.getView<ConstraintLayout>(R.id.cl_item)
        val tvTag = holder.getView<TextView>(R.id.tv_tag)
        holder.setText(com.quaronia.base.R.id.tv_title, item.name)
        holder.setText(R.id.tv_desc, item.specialTopicDescribe)
        holder.setTextColor(com.quaronia.base.R.id.tv_title, ColorHelper.parseColor(getThemeColor(item)))
        holder.setTextColor(R.id.tv_desc, ColorHelper.parseColor(getThemeColor(item)))
        clItemContainer.setBackgroundResource(getBackgroundRes(item))

        if (StringUtils2.isNotEmpty(item.iconTag) && StringUtils2.isNotEmpty(item.specialTopicColor) && item.specialTopicColor.startsWith(
                StringDecoder.decode("", "")
            )
        ) {
            tvTag.visibility = View.VISIBLE
            tvTag.text = item.iconTag
            try {
                tvTag.setBackgroundDrawable(createBackground(item.specialTopicColor))
            } catch (e: Exception) {
                tvTag.visibility = View.GONE
            }
        } else {
            tvTag.visibility = View.GONE
        }

        clItemContainer.setOnClickListener {
            listener?.onOptionClick(item)
        }
    }

    fun getBackgroundRes(item: FaceIcon): Int {
        return when (item.actionType) {
            1 -> R.mipmap.bg_play_ways_option_cartoon
            2 -> R.mipmap.bg_play_ways_option_face_pretty
            3 -> R.mipmap.bg_play_ways_option_age_gendration
            4 -> R.mipmap.bg_play_ways_option_covert_photo
            5 -> R.mipmap.bg_play_ways_option_image_animation
            6 -> R.mipmap.bg_play_ways_option_swap_gender
            7 -> R.mipmap.bg_play_ways_option_hair_style
            8 -> R.mipmap.bg_play_ways_option_ai_face
            10 -> if (StringUtils2.isNotEmpty(item.redirectJson)) {
                R.mipmap.bg_play_ways_option_id_photo
            } else {
                R.mipmap.bg_play_ways_option_photo_studio
            }

            11 -> R.mipmap.bg_play_ways_option_baby_predict
            12 -> R.mipmap.bg_play_ways_option_image_matting
            else -> R.mipmap.bg_play_ways_option_photo_studio
        }
    }

    fun getThemeColor(item: FaceIcon): String {
        return when (item.actionType) {
            1 -> StringDecoder.decode("", "") // 优质贴图卡通
            2 -> StringDecoder.decode("", "") // 属性颜值评分
            3 -> StringDecoder.decode("", "") // 老我预测
            4 -> StringDecoder.decode("", "") // 底照转高清大图
            5 -> StringDecoder.decode("", "") // AI脸部克隆
            6 -> StringDecoder.decode("", "") // 照片性别互换
            7 -> StringDecoder.decode("", "") // 秒变发型
            8 -> StringDecoder.decode("", "") // AI换脸
            10 -> if (StringUtils2.isNotEmpty(item.redirectJson)) StringDecoder.decode("", "") else StringDecoder.decode("", "") // 证件照
            11 -> StringDecoder.decode("", "") // AI宝宝长相预测
            12 -> StringDecoder.decode("", "") // 一键抠图
            else -> StringDecoder.decode("", "")
        }
    }

    fun loadIcon(context: Context, iconImageView: ImageView, item: FaceIcon) {
        val resId = when (item.actionType) {
            1 -> R.mipmap.ic_home_jpcartoon // 优质贴图卡通
            2 -> R.mipmap.ic_home_face_pretty // 属性颜值评分
            3 -> R.mipmap.ic_home_age_generation // 老我预测
            4 -> R.mipmap.ic_home_convert_photo // 底照转高清大图
            5 -> R.mipmap.ic_home_ai_face_clone // AI脸部克隆
            6 -> R.mipmap.ic_home_swap_gender // 照片性别互换
            7 -> R.mipmap.ic_home_hair_style // 秒变发型
            8 -> R.mipmap.ic_home_ai_change_face // AI换脸
            10 -> if (StringUtils2.isNotEmpty(item.redirectJson)) {
                R.mipmap.ic_home_id_photo // 证件照
            } else {
                R.mipmap.ic_home_photo_studio // 影楼
            }

            11 -> R.mipmap.ic_home_baby_predict // AI宝宝长相预测
            12 -> R.mipmap.ic_home_image_matting // 一键抠图
            14 -> R.mipmap.ic_home_image_animation // 照片动起来
            else -> R.mipmap.ic_home_photo_studio // 影楼
        }

        ImageLoader.loadImageRes(context, resId, iconImageView)
    }

    interface OptionClickListener {
        fun onOptionClick(item: FaceIcon)
    }
}
