package com.quaronia.finevideo.module.main.main.bean

import androidx.annotation.Keep

/**
 * 模版素材承载位
 */
@Keep
data class MaterialCarryResponse(
    /**
     * 图片
     */
    val img: String?,
    /**
     * 跳转类型
     */
    val redirectType: Int,
    /**
     * 跳转地址
     */
    val redirectUrl: String?,
    /**
     * 是否显示
     */
    val showState: Int,
    /**
     * 标题
     */
    val title: String?,

    val lockType: Int
)
