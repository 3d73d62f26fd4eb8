/*
 * Holds serializable wheel campaign state: draw counts, VIP counters, the optional prize list and
 * the next-reward config. @Keep keeps the class and its members from removal or renaming by code
 * shrinking.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AdFocusedUserActivityWheelConfig(
        val haveDrawVip: Int,
        val haveNeedVipNum: Int,
        val haveVipNum: Int,
        val lotteryResponses: List<AdFocusedUserWheelLotteryResponse>? = null,
        // 轮盘剩余抽奖次数
        val remainDraw: Int,
        // 总轮盘抽奖次数
        val totalDrawNum: Int,
        val freeUseMaterial: Int,
        val winConfigResponse: AdFocusedUserWheelNextRewardConfig,
        // 新老用户标记
        val newUserStatus: Int
) : Serializable
