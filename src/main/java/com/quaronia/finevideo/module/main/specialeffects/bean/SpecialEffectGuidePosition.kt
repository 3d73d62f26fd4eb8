package com.quaronia.finevideo.module.main.specialeffects.bean

import androidx.annotation.Keep

/**
 *  特效引导浮层位置
 * @param left 距离左侧距离
 * @param top 距离顶部距离
 * @param width 浮层图片宽度
 * @param height 浮层图片高度
 * @param imageUrl 浮层图片地址
 */
@Keep
data class SpecialEffectGuidePosition(
    val left: Int,
    val top: Int,
    val width: Int,
    val height: Int,
    val imageUrl: String,
)
