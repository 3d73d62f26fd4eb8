package com.quaronia.finevideo.module.adfocuseduser.wheel.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 轮盘配置
 * @param configValue 奖品的配置
 * @param imgUrl 奖品图片
 * @param name 奖品名称
 * @param position 位置
 * @param type 类型
 */
@Keep
data class AdFocusedUserWheelLotteryResponse(
        val configValue: String? = null,
        val imgUrl: String? = null,
        val name: String,
        val position: Int,
        val type: Int
) : Serializable
