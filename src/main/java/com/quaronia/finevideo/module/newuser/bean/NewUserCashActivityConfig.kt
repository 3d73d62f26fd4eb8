/*
 * Carries a new user's cash-activity settings: per-feature status flags, a task target and
 * completion count, and cash amounts held as Double.
 */
package com.quaronia.finevideo.module.newuser.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Serializable, so the whole config can be written out with Java serialization.
 */
@Keep
data class NewUserCashActivityConfig(
    val indexCashStatus: Int,
    val materialCashStatus: Int,
    val taskCash: Double,
    val taskTargetNum: Int,
    val userCashMoney: Double,
    val userCompleteTaskNum: Int,
    val userStatus: Int,
    val userDesktopUnloadToolCashStatus: Int,//卸载任务工具
    val userLevitatedSphereCashStatus: Int,//悬浮球
    val userFixedPushCashStatus: Int,//固定资金推送
    val userDesktopPushPopWindowCashStatus: Int,//悬浮窗推送
    val userMsgPushCashStatus: Int//消息推送
) : Serializable
